/*
 * Tells moxy about IdpListFragment's single "presenter" field, which has a null tag.
 * providePresenter supplies the fragment's injected IdpListPresenter, and bind stores moxy's
 * instance back into that field.
 */
package ru.obretec.mobile.ebs.ui.loading

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.loading.IdpListPresenter

class `IdpListFragment$$PresentersBinder` : moxy.PresenterBinder<IdpListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in IdpListFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<IdpListFragment>("presenter", null, IdpListPresenter::class.java) {

        @Suppress("UNCHECKED_CAST")
        override fun bind(view: IdpListFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not an IdpListPresenter makes this cast throw.
            view.presenter = presenter as IdpListPresenter
        }

        override fun providePresenter(view: IdpListFragment): MvpPresenter<*> {
            return view.getPresenterForBinder()
        }

    }
}
