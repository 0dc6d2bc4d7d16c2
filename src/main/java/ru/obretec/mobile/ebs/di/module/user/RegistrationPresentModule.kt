/*
 * Supplies the onboarding screen's presenter, built fresh on each request since the method has no
 * scope. Its eight dependencies include the onboarding repository and
 * IInitializationCategoryProvider, both of which UserModule provides. The rest are network, app
 * state, schedulers and two event recorders. All eight reach the constructor in the order they are
 * declared.
 */
package ru.obretec.mobile.ebs.di.module.user

import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IInitializationCategoryProvider
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.auth.IAuthEventsRecorder
import ru.obretec.mobile.ebs.model.repository.onboarding.IOnboardingRepository
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.onboarding.OnboardingPresenter

/**
 * Holds a single binding with an explicit OnboardingPresenter return type, which is the key a
 * screen must inject.
 */
@Module
class RegistrationPresentModule {

    // Onboarding.
    @Provides
    fun provideOnboardingPresenter(
        appStateRepository: IAppStateRepository,
        router: AppRouter,
        onboardingRepository: IOnboardingRepository,
        schedulersProvider: ISchedulersProvider,
        networkManager: INetworkManager,
        authEventsRecorder: IAuthEventsRecorder,
        screenRecorder: IScreenRecorder,
        initializationCategoryProvider: IInitializationCategoryProvider,
    ): OnboardingPresenter = OnboardingPresenter(
        appStateRepository,
        router,
        onboardingRepository,
        schedulersProvider,
        networkManager,
        authEventsRecorder,
        screenRecorder,
        initializationCategoryProvider,
    )
}
