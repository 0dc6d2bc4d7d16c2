/*
 * Gives Moxy the one presenter of LoadingFragment, which the fragment's providePresenter builds
 * and bind stores on it.
 */
package ru.obretec.mobile.ebs.ui.loading

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.loading.LoadingPresenter

class `LoadingFragment$$PresentersBinder` : moxy.PresenterBinder<LoadingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LoadingFragment>> {
        // The list's element type is taken from the declared return type, so it holds this one
        // inner field.
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<LoadingFragment>("presenter", null, LoadingPresenter::class.java) {

        @Suppress("UNCHECKED_CAST")
        override fun bind(view: LoadingFragment, presenter: MvpPresenter<*>) {
            view.presenter = presenter as LoadingPresenter
        }

        override fun providePresenter(view: LoadingFragment): MvpPresenter<*> {
            return view.providePresenter()
        }

    }
}
