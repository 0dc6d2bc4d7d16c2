package ru.obretec.mobile.ebs.di.component.user

import dagger.Subcomponent
import ru.obretec.mobile.ebs.di.module.user.UserModule
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule
import ru.obretec.mobile.ebs.presentation.certificate.CertificatePresenter
import ru.obretec.mobile.ebs.presentation.registration_by_phone.VipnetRegistrationPresenter

/**
 * The signed-in user's presenters and widgets, over the app graph. Screens reach it through
 * `appComponent().userPresentComponent()`.
 */
@Subcomponent(modules = [UserModule::class, UserPresentModule::class])
interface UserPresentComponent {

    // profile, certificate, devices, notifications, registration, agreements
    fun vipnetRegistrationPresenter(): VipnetRegistrationPresenter
    fun certificatePresenter(): CertificatePresenter
}
