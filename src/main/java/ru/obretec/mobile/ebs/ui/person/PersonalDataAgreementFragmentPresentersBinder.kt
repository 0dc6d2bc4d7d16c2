/*
 * Gives Moxy the single presenter field of PersonalDataAgreementFragment. bind casts the supplied
 * presenter to PersonalDataAgreementPresenter and stores it in the fragment's presenter property.
 * providePresenter calls the fragment's createPresenter, which returns the injected instance.
 */
package ru.obretec.mobile.ebs.ui.person

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.person.PersonalDataAgreementPresenter

class `PersonalDataAgreementFragment$$PresentersBinder` : moxy.PresenterBinder<PersonalDataAgreementFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PersonalDataAgreementFragment>> = mutableListOf(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<PersonalDataAgreementFragment>(
        "presenter",
        null,
        PersonalDataAgreementPresenter::class.java
    ) {
        override fun bind(target: PersonalDataAgreementFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PersonalDataAgreementPresenter
        }

        override fun providePresenter(delegateTag: PersonalDataAgreementFragment): MvpPresenter<*> {
            return delegateTag.createPresenter()
        }
    }
}
