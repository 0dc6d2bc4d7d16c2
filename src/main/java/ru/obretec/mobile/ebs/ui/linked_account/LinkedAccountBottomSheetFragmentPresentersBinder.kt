/*
 * Tells moxy that LinkedAccountBottomSheetFragment has one presenter field, named "presenter", of
 * type LinkedAccountBottomSheetPresenter, with a null tag. providePresenter gives moxy the
 * Dagger-injected instance from the fragment, and bind writes the instance moxy holds back into
 * that field.
 */
package ru.obretec.mobile.ebs.ui.linked_account

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.linked_account.LinkedAccountBottomSheetPresenter

class `LinkedAccountBottomSheetFragment$$PresentersBinder` : moxy.PresenterBinder<LinkedAccountBottomSheetFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LinkedAccountBottomSheetFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<LinkedAccountBottomSheetFragment>("presenter", null, LinkedAccountBottomSheetPresenter::class.java) {

        @Suppress("UNCHECKED_CAST")
        override fun bind(view: LinkedAccountBottomSheetFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            view.presenter = presenter as LinkedAccountBottomSheetPresenter
        }

        override fun providePresenter(view: LinkedAccountBottomSheetFragment): MvpPresenter<*> {
            return view.getPresenterForBinder()
        }

    }
}
