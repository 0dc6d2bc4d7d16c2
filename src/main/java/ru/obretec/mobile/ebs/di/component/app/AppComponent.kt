/*
 * Declares the app-scoped Dagger graph that sits on top of CoreComponent and nine app modules. App
 * builds it once in onCreate, after CoreComponent and from it, and keeps it in appComponent.
 * Provision methods hand objects to code outside the graph and to graphs built on it. The inject
 * methods fill the fields of the classes they name, and the builder, factory and component methods
 * open child graphs that share these bindings.
 */
package ru.obretec.mobile.ebs.di.component.app

import android.content.Context
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.gson.Gson
import dagger.Component
import retrofit2.Retrofit
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.network.model.NetworkRequests
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.app.system.IAppHandler
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.core.ui.base.IVolumeDownPressedListener
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.mobile.ebs.appLifecycle.IFragmentLifecycleObserver
import ru.obretec.mobile.ebs.di.component.core.CoreComponent
import ru.obretec.mobile.ebs.di.component.self_reg.SelfRegComponent
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor
import ru.obretec.mobile.ebs.di.component.dev.ComponentManager
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.di.qualifier.AppStorageQualifier
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.dev.DevProcessor
import ru.obretec.mobile.ebs.di.module.app.AppModule
import ru.obretec.mobile.ebs.di.module.app.DevModule
import ru.obretec.mobile.ebs.di.module.app.DatabaseModule
import ru.obretec.mobile.ebs.di.module.core.MetricsModule
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.domain.recorder.ISecurityEventRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.auth.IAuthEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.core.ICoreEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.esia.IEsiaWebViewEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor
import ru.obretec.mobile.ebs.di.module.app.SecurityModule
import ru.obretec.mobile.ebs.di.module.app.StorageModule
import ru.obretec.mobile.ebs.di.module.user.RegistrationPresentModule
import ru.obretec.mobile.ebs.di.module.user.UserModule
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule
import ru.obretec.mobile.ebs.di.scope.app.AppScope
import ru.obretec.mobile.ebs.domain.storage.IManagerStorage
import ru.obretec.mobile.ebs.model.repository.partners.IPartnersRepository
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesRepository
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.about.help.HelpPresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.error.IRegistrationErrorHandler
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatPresenter
import ru.obretec.mobile.ebs.presentation.onboarding.OnboardingPresenter
import ru.obretec.mobile.ebs.presentation.support.SupportEstimatePresenter
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.fingerprintDeviceMonitor.IFingerprintDeviceInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch.ISimWatchInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings.ISystemSecuritySettingsnInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusLauncher
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck.ISelfDefenseSignatureInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.model.interactor.splash.ISplashInteractor
import ru.obretec.mobile.ebs.ui.antivirus.AntivirusFragment
import ru.obretec.mobile.ebs.ui.loading.LoadingFragment
import ru.obretec.mobile.ebs.di.component.auth.AuthComponent
import ru.obretec.mobile.ebs.di.component.pin.PinCodeInputComponent
import ru.obretec.mobile.ebs.domain.security.interactor.IVerificationCodeInteractor

/**
 * The app's graph over CoreComponent. Its provision methods serve the dependent components; all
 * are named getX.
 */
@AppScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [
        AppModule::class, StorageModule::class, SecurityModule::class, DevModule::class,
        UserModule::class, UserPresentModule::class, RegistrationPresentModule::class,
        DatabaseModule::class, MetricsModule::class
    ]
)
/**
 * Because CoreComponent is listed as a dependency, this graph can use only what CoreComponent
 * exposes through its own provision methods, and it cannot be built without a CoreComponent
 * instance, which App passes to the builder.
 */
interface AppComponent {
    /**
     * Bindings scoped with AppScope are created once per AppComponent, and App creates a single
     * one, so such a getter returns the same object on every call; unscoped bindings give a new
     * object per call.
     */
    fun getAppRouter(): AppRouter
    fun getNavigatorHolder(): NavigatorHolder
    fun getPermissionManager(): IPermissionManager
    fun getAppInteractor(): IAppInteractor
    fun getVolumeDownPressedListener(): IVolumeDownPressedListener
    fun getBuildConfigProvider(): IBuildConfigProvider
    fun getManagerStorage(): IManagerStorage
    fun getAppStateRepository(): IAppStateRepository
    fun getSkziLibStateHolder(): ISkziLibStateHolder
    fun getAppHandler(): IAppHandler
    fun getResourceManager(): IResourceManager
    fun getSchedulersProvider(): ISchedulersProvider
    fun getGson(): Gson
    fun getErrorHandlerV2(): IErrorHandlerV2
    /**
     * Dagger matches a provision method by return type and qualifier, not by name, so the names
     * here carry no meaning for the graph.
     */
    fun fragmentLifecycleObserver(): IFragmentLifecycleObserver

    // The dev menu's graph and what it takes from this one.
    fun componentManager(): ComponentManager
    fun getContext(): Context
    /**
     * The qualifier selects the IKeyStorage bound under AppStorageQualifier; without it, Dagger
     * would look for an unqualified IKeyStorage binding instead.
     */
    @AppStorageQualifier fun getAppKeyStorage(): IKeyStorage
    fun getDevProcessor(): DevProcessor
    fun getAntivirusDevProcessor(): IAntivirusDevProcessor
    fun getNetworkRequests(): NetworkRequests
    fun getRetrofit(): Retrofit
    fun getRegistrationInteractor(): IRegistrationInteractor
    fun getPartnersRepository(): IPartnersRepository
    fun getStoriesRepository(): IStoriesRepository
    fun getParamsInteractor(): IParamsInteractor
    fun getRegistrationErrorHandler(): IRegistrationErrorHandler
    // self-registration
    fun getBioSelfRegInteractor(): IBioSelfRegInteractor
    /**
     * Like its neighbour above, this serves the self-registration flow from the app scope rather
     * than from the child graph below.
     */
    fun getBioSelfRegPhotoInteractor(): IBioSelfRegPhotoInteractor
    /**
     * Returning SelfRegComponent.Builder makes SelfRegComponent a subcomponent of this graph. It
     * sees every binding here, and each build call creates a new instance with its own scope.
     */
    fun selfRegComponentBuilder(): SelfRegComponent.Builder

    // Background work and the dev menu: the stored app state the user's session rests on.
    fun getAppRepository(): IAppRepository
    /**
     * App calls this in onCreate only so that the analytics interactor is constructed at start-up;
     * the returned value is discarded.
     */
    fun getAnalyticsInteractor(): IAnalyticsInteractor
    /**
     * App's androidInjector hands this to MetricsBroadcastReceiver, the only class it injects, so
     * the receiver gets its interactor from this graph.
     */
    fun getMetricsInteractor(): IMetricsInteractor
    fun getCoreEventsRecorder(): ICoreEventsRecorder
    fun getEsiaWebViewEventsRecorder(): IEsiaWebViewEventsRecorder
    fun getRequestEventsRecorder(): IRequestEventsRecorder
    fun getAuthEventsRecorder(): IAuthEventsRecorder
    fun getScreenRecorder(): IScreenRecorder
    fun getSecurityEventRecorder(): ISecurityEventRecorder
    fun getCoreApiProvider(): ICoreApiProvider
    // Onboarding, help, support rating and the support chat.
    fun getOnboardingPresenter(): OnboardingPresenter
    fun getHelpPresenter(): HelpPresenter
    fun getSupportEstimatePresenter(): SupportEstimatePresenter
    fun getOmniChatPresenter(): OmniChatPresenter

    fun inject(activity: MainActivity)
    // antivirus check and device checks
    fun inject(fragment: AntivirusFragment)
    /**
     * Like the getters, this is a provision method; only its return type matters to Dagger.
     */
    fun terminator(): ITerminateSelfRegInteractor
    fun getSplashInteractor(): ISplashInteractor
    fun getAntivirusInteractor(): IAntivirusInteractor
    fun getAntivirusLauncher(): IAntivirusLauncher
    fun getSimWatchInteractor(): ISimWatchInteractor
    fun getFingerprintDeviceInteractor(): IFingerprintDeviceInteractor
    fun getSystemSecuritySettingsInteractor(): ISystemSecuritySettingsnInteractor
    fun getSelfDefenseSignatureInteractor(): ISelfDefenseSignatureInteractor

    // Sign-in and PIN
    fun inject(fragment: LoadingFragment)
    /**
     * This is a subcomponent factory method taking no arguments, so each call creates a new
     * AuthComponent over this graph.
     */
    fun authComponent(): AuthComponent
    /**
     * Unlike the builder above, a factory takes all of its bound instances in one create call, so
     * callers supply them together when they make the PIN screen's graph.
     */
    fun screenPinCodeInputComponentFactory(): PinCodeInputComponent.Factory

    // Agreement organizations
    fun screenComponent(): ru.obretec.mobile.ebs.di.component.screen.ScreenComponent
    // App settings' PIN change
    fun getVerificationCodeInteractor(): IVerificationCodeInteractor
}
