/*
 * Gives Moxy the single presenter field of AgreementOrganizationsFragment. bind casts the supplied
 * presenter to AgreementOrganizationsPresenter and stores it in the fragment's presenter property.
 * providePresenter builds a new instance by calling the fragment's createPresenter.
 */
package ru.obretec.mobile.ebs.ui.person

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.person.AgreementOrganizationsPresenter

class `AgreementOrganizationsFragment$$PresentersBinder` : moxy.PresenterBinder<AgreementOrganizationsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in AgreementOrganizationsFragment>> = mutableListOf(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<AgreementOrganizationsFragment>(
        "presenter",
        null,
        AgreementOrganizationsPresenter::class.java
    ) {
        override fun bind(target: AgreementOrganizationsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AgreementOrganizationsPresenter
        }

        override fun providePresenter(delegateTag: AgreementOrganizationsFragment): MvpPresenter<*> {
            return delegateTag.createPresenter()
        }
    }
}
