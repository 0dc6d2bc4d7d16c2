/*
 * Binds the verification interfaces for running without verification: a blank event recorder, a
 * flow interactor built with no dependencies and a router over AppRouter. It provides no
 * IEbsInteractor or key storage. Because DemoVerificationModule binds the same three interfaces, a
 * component cannot install both modules together.
 */
package ru.obretec.mobile.ebs.di.module.verification

import dagger.Module
import dagger.Provides
import ru.obretec.ebs.core.logging.api.domain.recorder.IVerificationEventRecorder
import ru.obretec.ebs.core_logging.domain.recorder.VerificationEventRecorderBlank
import ru.obretec.ebs.verification.flow.api.interactor.IVerificationFlowInteractor
import ru.obretec.ebs.verification.flow.api.interactor.NoneVerificationFlowInteractor
import ru.obretec.mobile.ebs.domain.verification.navigation.none.NoneVerificationRouter
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IVerificationRouter
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

@Module
class NoneVerificationModule {

    @Provides
    fun provideNoneVerificationEventRecorder(): IVerificationEventRecorder {
        return VerificationEventRecorderBlank()
    }

    @Provides
    fun provideNoneVerificationFlowInteractor(): IVerificationFlowInteractor {
        return NoneVerificationFlowInteractor()
    }

    @Provides
    fun provideNoneVerificationRouter(
        router: AppRouter,
        errorHandler: IErrorHandlerV2
    ): IVerificationRouter {
        return NoneVerificationRouter(router, errorHandler)
    }
}
