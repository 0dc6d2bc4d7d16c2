/*
 * Declares a Dagger component that builds presenters and sets the fields of fragments and widgets,
 * taking app-wide objects from AppComponent and the rest from UserModule and UserPresentModule. A
 * caller needs an AppComponent instance to build it, and only the bindings that AppComponent
 * exposes through its own methods reach this graph. Bindings marked @UserPresentScope exist once
 * per instance of this component, so a new instance starts them afresh. Methods that return a type
 * hand out an object; the inject methods set the @Inject members of the object passed in.
 */
package ru.obretec.mobile.ebs.di.component.user

import dagger.Component
import ru.obretec.mobile.ebs.di.component.app.AppComponent
import ru.obretec.mobile.ebs.di.module.user.UserModule
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule
import ru.obretec.mobile.ebs.di.scope.user.UserPresentScope
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.service_list.ServiceListPresenter
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesPresenter
import ru.obretec.mobile.ebs.presentation.certificate.CertificatePresenter
import ru.obretec.mobile.ebs.presentation.active_devices.ActiveDevicesPresenter
import ru.obretec.mobile.ebs.ui.person.PersonalDataAgreementFragment
import ru.obretec.mobile.ebs.presentation.notification.NotificationsPresenter
import ru.obretec.mobile.ebs.ui.notifications.widget.NotificationsWidget
import ru.obretec.mobile.ebs.presentation.registration_by_phone.VipnetRegistrationPresenter
import ru.obretec.mobile.ebs.ui.widget.mainOffers.MainOffersWidget
import ru.obretec.mobile.ebs.ui.widget.mainStories.MainStoriesWidget
import ru.obretec.mobile.ebs.ui.service.CbsServiceFragment
import ru.obretec.mobile.ebs.ui.service.ServiceDetailFragment

import ru.obretec.mobile.ebs.ui.bottom_sheet.AuthBioBottomSheetFragment
import ru.obretec.mobile.ebs.presentation.bio_status.ProfileBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.no_esia.EsiaStatusWidgetPresenter
import ru.obretec.mobile.ebs.presentation.profile.ProfilePresenter
import ru.obretec.mobile.ebs.ui.bio_status.MainBioStatusWidget
import ru.obretec.mobile.ebs.ui.bio_status.UpgradeBioStatusWidget
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetFragment
import ru.obretec.mobile.ebs.ui.bottom_sheet.NoEsiaBioStatusBottomSheetFragment
import ru.obretec.mobile.ebs.presentation.app_settings.AppSettingsPresenter

/**
 * The signed-in user's screens and widgets over AppComponent.
 */
@UserPresentScope
@Component(dependencies = [AppComponent::class], modules = [UserModule::class, UserPresentModule::class])
interface UserPresentComponent {
    // services, offers, stories, partners
    fun allBankServicesPresenter(): AllBankServicesPresenter
    /**
     * The method name does not pick a binding: this returns the graph's unqualified
     * IErrorHandlerV2, the same binding any other unqualified request in this component gets.
     */
    fun partnersErrorHandler(): IErrorHandlerV2
    fun serviceListPresenter(): ServiceListPresenter

    // profile, certificate, devices, notifications, registration, agreements
    fun vipnetRegistrationPresenter(): VipnetRegistrationPresenter
    fun certificatePresenter(): CertificatePresenter
    fun activeDevicesPresenter(): ActiveDevicesPresenter
    fun inject(fragment: PersonalDataAgreementFragment)
    fun notificationsPresenter(): NotificationsPresenter
    fun inject(widget: NotificationsWidget)

    fun inject(widget: MainOffersWidget)
    fun inject(widget: MainStoriesWidget)

    // service detail and bank (CBS) service pages
    fun inject(fragment: ServiceDetailFragment)
    fun inject(fragment: CbsServiceFragment)

    // bio status sheets, widgets and the profile
    fun inject(fragment: BioStatusBottomSheetFragment)
    fun inject(fragment: AuthBioBottomSheetFragment)
    fun inject(fragment: NoEsiaBioStatusBottomSheetFragment)
    fun createProfilePresenter(): ProfilePresenter
    /**
     * Dagger matches provision methods by return type, so this name has no effect on which
     * ProfileBioStatusPresenter is built.
     */
    fun providePresenter(): ProfileBioStatusPresenter
    fun esiaStatusWidgetPresenter(): EsiaStatusWidgetPresenter
    fun inject(widget: MainBioStatusWidget)
    fun inject(widget: UpgradeBioStatusWidget)

    // app settings
    fun appSettingsPresenter(): AppSettingsPresenter
}
