/*
 * Tells Moxy that AntivirusFragment has one presenter field. Moxy obtains the presenter through
 * providePresenter, which asks the fragment for it, then hands it to bind, which stores it in the
 * fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.antivirus

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusPresenter

/**
 * Moxy binder that supplies and assigns the fragment's "presenter" field.
 */
class `AntivirusFragment$$PresentersBinder` : moxy.PresenterBinder<AntivirusFragment>() {
    override fun getPresenterFields(): List<PresenterField<in AntivirusFragment>> = mutableListOf(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<AntivirusFragment>(
        "presenter",
        null,
        AntivirusPresenter::class.java
    ) {
        override fun bind(target: AntivirusFragment, presenter: MvpPresenter<*>) {
            // The cast fails unless Moxy passes an AntivirusPresenter.
            target.presenter = presenter as AntivirusPresenter
        }

        // The injected presenter, through the fragment's providePresenter.
        override fun providePresenter(delegateTag: AntivirusFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }
}
