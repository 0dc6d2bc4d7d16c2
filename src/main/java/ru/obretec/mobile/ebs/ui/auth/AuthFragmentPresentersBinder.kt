/*
 * Tells Moxy how to reach AuthFragment's single presenter field: providePresenter hands Moxy the
 * injected AuthPresenter, and bind writes the presenter Moxy keeps back into the fragment.
 */
package ru.obretec.mobile.ebs.ui.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.obretec.mobile.ebs.presentation.auth.AuthPresenter

/**
 * Связывает поле presenter фрагмента с Moxy
 */
class `AuthFragment$$PresentersBinder` : moxy.PresenterBinder<AuthFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AuthFragment>> {
        val presenterFields = ArrayList<PresenterField<in AuthFragment>>(1)

        presenterFields.add(PresenterBinder())

        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<AuthFragment>(
            "presenter", null, AuthPresenter::class.java
        ) {

        override fun bind(target: AuthFragment, presenter: MvpPresenter<*>) {
            // Replaces the field with Moxy's instance, which may differ from the one just
            // injected.
            target.presenter = presenter as AuthPresenter
        }

        override fun providePresenter(target: AuthFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
