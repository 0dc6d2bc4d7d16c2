/*
 * Moxy reads the field list, gets the presenter from the fragment's createPresenter and passes it
 * to bind, which sets the fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.onboarding

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.onboarding.OnboardingPresenter

/**
 * Moxy binder for OnboardingFragment: its one presenter field, made by createPresenter().
 */
class `OnboardingFragment$$PresentersBinder` : moxy.PresenterBinder<OnboardingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OnboardingFragment>> {
        // Capacity one, as exactly one field is added.
        val presenters = ArrayList<PresenterField<in OnboardingFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<OnboardingFragment>(
        "presenter",
        null,
        OnboardingPresenter::class.java
    ) {
        override fun bind(target: OnboardingFragment, presenter: MvpPresenter<*>) {
            // Throws unless the presenter is an OnboardingPresenter.
            target.presenter = presenter as OnboardingPresenter
        }

        override fun providePresenter(delegated: OnboardingFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }
}
