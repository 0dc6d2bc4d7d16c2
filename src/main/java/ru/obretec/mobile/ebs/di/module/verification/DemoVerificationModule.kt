/*
 * Wires the demo verification stack for Dagger: an in-memory key storage, a demo EBS repository
 * and interactor, a demo flow interactor, a blank event recorder and a demo router. Data flows
 * from the repository into the EBS interactor and from the EBS interactor into the flow
 * interactor, and Dagger builds them in that dependency order. None of the provider methods has a
 * scope annotation, so each injection point gets a new instance. This module binds the same
 * interfaces as NoneVerificationModule, so a component can install only one of the two.
 */
package ru.obretec.mobile.ebs.di.module.verification

import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.api.IFileManager
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.api.dev.IDevProcessor
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IVerificationCategoryProvider
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder
import ru.obretec.ebs.core.logging.api.domain.recorder.IVerificationEventRecorder
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.core_logging.domain.recorder.VerificationEventRecorderBlank
import ru.obretec.ebs.verification.ebs.api.interactor.IEbsInteractor
import ru.obretec.ebs.verification.ebs.api.repository.IEbsRepository
import ru.obretec.ebs.verification.ebs.base.data.provider.IRemoteEbsApiProvider
import ru.obretec.ebs.verification.ebs.demo.interactor.DemoEbsInteractor
import ru.obretec.ebs.verification.ebs.demo.repository.DemoEbsRepostiory
import ru.obretec.ebs.verification.flow.api.interactor.IVerificationFlowInteractor
import ru.obretec.ebs.verification.flow.demo.interactor.DemoVerificationFlowInteractor
import ru.obretec.mobile.ebs.di.qualifier.AppInMemoryStorageQualifier
import ru.obretec.mobile.ebs.domain.storage.IManagerStorage
import ru.obretec.mobile.ebs.domain.storage.StorageType
import ru.obretec.mobile.ebs.domain.verification.navigation.demo.DemoVerificationRouter
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IVerificationRouter
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

@Module
class DemoVerificationModule {

    /**
     * The qualifier keeps this binding apart from any unqualified IKeyStorage. Only injection
     * points marked with AppInMemoryStorageQualifier receive this in-memory storage.
     */
    @AppInMemoryStorageQualifier
    @Provides
    fun provideInMemoryKeyStorage(managerStorage: IManagerStorage): IKeyStorage {
        return managerStorage.getKeyStorage(StorageType.IN_MEMORY)
    }

    @Provides
    fun provideDemoEbsInteractor(
        ebsRepository: IEbsRepository,
        appInteractor: IAppInteractor,
        paramInteractor: IParamsInteractor,
        schedulersProvider: ISchedulersProvider,
    ): IEbsInteractor {
        // The arguments are passed in the constructor's order. The ebsRepository argument comes
        // from provideDemoEbsRepository below.
        return DemoEbsInteractor(
            ebsRepository,
            appInteractor,
            paramInteractor,
            schedulersProvider
        )
    }

    /**
     * This method takes the unqualified IKeyStorage, not the in-memory one provided above, so the
     * component must supply a separate unqualified binding.
     */
    @Provides
    fun provideDemoEbsRepository(
        keyStorage: IKeyStorage,
        fileManager: IFileManager,
        devProcessor: IDevProcessor,
        ebsApiProvider: IRemoteEbsApiProvider,
        buildConfigProvider: IBuildConfigProvider,
        requestEventRecorder : IRequestEventsRecorder,
        categoryProvider : IVerificationCategoryProvider,
    ): IEbsRepository {
        return DemoEbsRepostiory(
            keyStorage,
            fileManager,
            devProcessor,
            ebsApiProvider,
            buildConfigProvider,
            requestEventRecorder,
            categoryProvider
        )
    }

    /**
     * Demo mode binds the same blank recorder class that NoneVerificationModule binds.
     */
    @Provides
    fun provideDemoVerificationEventRecorder(): IVerificationEventRecorder {
        return VerificationEventRecorderBlank()
    }

    /**
     * This builds on the demo IEbsInteractor from provideDemoEbsInteractor. The constructed
     * interactor receives only the EBS interactor and the schedulers.
     */
    @Provides
    fun provideDemoVerificationFlowInteractor(
        ebsInteractor: IEbsInteractor,
        registrationInteractor: IRegistrationInteractor,
        schedulersProvider: ISchedulersProvider,
    ): IVerificationFlowInteractor {
        return DemoVerificationFlowInteractor(
            ebsInteractor,
            schedulersProvider,
        )
    }

    /**
     * AppRouter and IErrorHandlerV2 are not provided here, so they must come from elsewhere in the
     * component.
     */
    @Provides
    fun provideDemoVerificationRouter(
        router: AppRouter,
        errorHandler: IErrorHandlerV2
    ): IVerificationRouter {
        return DemoVerificationRouter(router, errorHandler)
    }
}
