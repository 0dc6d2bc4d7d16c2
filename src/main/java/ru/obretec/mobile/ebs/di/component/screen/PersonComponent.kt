/*
 * Lets the organizations' consent fragment be injected, and its presenter be fetched on its own
 * through a getter.
 */
package ru.obretec.mobile.ebs.di.component.screen

import ru.obretec.mobile.ebs.presentation.person.AgreementOrganizationsPresenter
import ru.obretec.mobile.ebs.ui.person.AgreementOrganizationsFragment

/**
 * The person area's screens: the organizations' consent.
 */
interface PersonComponent {
    fun agreementOrganizationsPresenter(): AgreementOrganizationsPresenter

    fun inject(fragment: AgreementOrganizationsFragment)
}
