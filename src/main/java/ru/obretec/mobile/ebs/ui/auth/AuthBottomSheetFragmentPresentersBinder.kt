/*
 * Tells Moxy how to reach the bottom sheet's single presenter field. getPresenterFields lists one
 * PresenterField: its providePresenter hands Moxy the Dagger-injected instance, and its bind
 * writes the presenter Moxy keeps back into the fragment.
 */
package ru.obretec.mobile.ebs.ui.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.obretec.mobile.ebs.presentation.auth.AuthBottomSheetPresenter

/**
 * Связывает поле presenter фрагмента с Moxy
 */
class `AuthBottomSheetFragment$$PresentersBinder` :
    moxy.PresenterBinder<AuthBottomSheetFragment>() {

    override fun getPresenterFields():
            MutableList<PresenterField<in AuthBottomSheetFragment>> {
        val presenterFields =
            ArrayList<PresenterField<in AuthBottomSheetFragment>>(1)

        presenterFields.add(PresenterBinder())

        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<AuthBottomSheetFragment>(
            "presenter",
            null,
            AuthBottomSheetPresenter::class.java
        ) {

        override fun bind(
            target: AuthBottomSheetFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because this field is declared for AuthBottomSheetPresenter only.
            target.presenter = presenter as AuthBottomSheetPresenter
        }

        override fun providePresenter(target: AuthBottomSheetFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
