package ru.obretec.mobile.ebs.di.module.user

import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler
import ru.obretec.mobile.ebs.presentation.partners.PartnersErrorHandler
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesPresenter
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.model.api.ICertificateApi
import ru.obretec.mobile.ebs.model.api.IDevicesApi
import ru.obretec.mobile.ebs.presentation.active_devices.ActiveDevicesPresenter
import ru.obretec.mobile.ebs.presentation.certificate.CertificatePresenter
import ru.obretec.mobile.ebs.presentation.registration_by_phone.VipnetRegistrationPresenter

@Module
class UserPresentModule {

    // services, offers, stories, partners

    @Provides
    fun provideAllBankServicesPresenter(
        router: AppRouter,
        registrationInteractor: IRegistrationInteractor,
        bankServicesInteractor: IBankServicesInteractor,
        errorHandler: IUserErrorHandler
    ): AllBankServicesPresenter =
        AllBankServicesPresenter(router, registrationInteractor, bankServicesInteractor, errorHandler)

    @Provides
    fun providePartnersErrorHandler(resourceManager: IResourceManager, router: AppRouter): IErrorHandlerV2 =
        PartnersErrorHandler(resourceManager, router)

    // ViPNet registration (profile area)
    @Provides
    fun provideVipnetRegistrationPresenter(
        router: AppRouter,
        appInteractor: IAppInteractor,
        errorHandler: IErrorHandlerV2
    ): VipnetRegistrationPresenter = VipnetRegistrationPresenter(router, appInteractor, errorHandler)

    @Provides
    fun provideCertificatePresenter(
        router: AppRouter,
        api: ICertificateApi,
        errorHandler: IErrorHandlerV2,
        schedulers: ISchedulersProvider
    ): CertificatePresenter = CertificatePresenter(router, api, errorHandler, schedulers)

    @Provides
    fun provideActiveDevicesPresenter(
        api: IDevicesApi,
        appInteractor: IAppInteractor,
        errorHandler: IErrorHandlerV2,
        schedulers: ISchedulersProvider
    ): ActiveDevicesPresenter = ActiveDevicesPresenter(api, appInteractor, errorHandler, schedulers)
}
