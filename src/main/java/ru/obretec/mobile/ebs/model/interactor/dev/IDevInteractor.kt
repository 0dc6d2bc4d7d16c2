package ru.obretec.mobile.ebs.model.interactor.dev

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus

/**
 * Contract for developer settings and diagnostics. Most calls are deferred Rx sources.
 * forceRestart, printState and the Boolean getters run synchronously.
 */
interface IDevInteractor {

    fun setDevModeEnabled(enabled: Boolean): Completable

    fun setLogEnabled(enabled: Boolean): Completable

    fun setServerUrl(url: String): Completable

    fun resetSettings(): Completable

    fun clearCache(): Completable

    fun createFakeProfile(profile: Profile, enabled: Boolean): Single<String>

    fun enableDemoMode(): Completable

    fun forceRestart()

    fun getServerConfig(): Single<String>

    fun isMockAllowed(): Boolean

    fun getRegistrationStatus(): Single<String>

    fun getDeviceInfo(): Single<String>

    fun applyRegistrationStatus(status: RegistrationStatus): Single<String>

    /**
     * Timeout in milliseconds. setSessionTimeout takes minutes and setCacheSize takes megabytes.
     */
    fun setTimeoutMillis(ms: Long): Completable

    fun getFeatureFlags(): Single<String>

    fun setFeatureFlagsEnabled(enabled: Boolean): Completable

    fun isLoggingEnabled(): Boolean

    fun reloadState(): Completable

    fun printState()

    fun getLastError(): Single<String?>

    fun getSessionToken(): Single<String>

    /**
     * Overrides inherit this default and cannot redeclare it. Callers omitting the argument get
     * false.
     */
    fun getUserInfoState(forceUpdate: Boolean = false): Single<String>

    fun getPushToken(): Single<String?>

    fun getAppVersion(): Single<String>

    fun getEnvironmentName(): Single<String>

    fun clearDevData(): Completable

    fun getDevSettings(): Single<String>

    fun setNetworkMock(enabled: Boolean): Completable

    fun setAnalyticsEnabled(enabled: Boolean): Completable

    fun getBuildInfo(): Single<String>

    fun setCrashReportingEnabled(enabled: Boolean): Completable

    fun getTestAccounts(): Single<String>

    fun importSettings(): Completable

    fun exportSettings(): Completable

    fun setCacheSize(sizeMb: Long): Completable

    fun isOfflineMode(): Boolean

    fun reloadConfig(): Completable

    fun setVerboseLogging(enabled: Boolean): Completable

    fun setProxyHost(proxy: String): Completable

    fun setSessionTimeout(minutes: Long): Completable

    fun resetOnboarding(): Completable

    fun setTutorialShown(enabled: Boolean): Completable

    fun setPinEnabled(enabled: Boolean): Completable

    fun setRetryDelay(ms: Long): Completable

    fun getNetworkStatus(): Single<String>

    fun clearCredentials(): Completable

    fun getDeviceId(): Single<String>

    /**
     * The flag is named simulated, not enabled.
     */
    fun setBiometricEnabled(simulated: Boolean): Completable

    fun setStrictSsl(strict: Boolean): Completable

    fun setMockPayments(enabled: Boolean): Completable

    fun setMockNotifications(enabled: Boolean): Completable
}
