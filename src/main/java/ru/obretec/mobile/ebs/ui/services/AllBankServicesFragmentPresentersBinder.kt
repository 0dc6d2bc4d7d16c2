/*
 * Connects AllBankServicesFragment's presenter field to Moxy. getPresenterFields returns a
 * one-element list holding PresenterBinder. Its providePresenter asks the fragment's
 * createPresenter for a new instance, and its bind casts the presenter Moxy hands back and stores
 * it in the fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.services

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesPresenter
import java.util.ArrayList

/**
 * Helper for presenter's binding.
 */
class `AllBankServicesFragment$$PresentersBinder` : moxy.PresenterBinder<AllBankServicesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AllBankServicesFragment>> {
        // Capacity 1 matches the single presenter field this fragment declares.
        val presenters = ArrayList<PresenterField<in AllBankServicesFragment>>(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    inner class PresenterBinder : PresenterField<AllBankServicesFragment>(
            "presenter",
            null,
            AllBankServicesPresenter::class.java
    ) {
        override fun bind(target: AllBankServicesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AllBankServicesPresenter
        }

        override fun providePresenter(delegateTarget: AllBankServicesFragment): MvpPresenter<*> {
            return delegateTarget.createPresenter()
        }
    }
}
