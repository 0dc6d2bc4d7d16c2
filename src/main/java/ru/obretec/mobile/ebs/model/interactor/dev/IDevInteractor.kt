/*
 * Declares the developer operations as one contract. Most setters return Completable, while most
 * resets and queries emit a state entity such as CodeState, LifeTimeState or UserInfoState. Each
 * antivirus toggle and setEasyScannerMode answer with AntivirusState, so a single Single carries
 * the outcome of the change. A few members return a plain Boolean or nothing, so their result is
 * ready on return rather than delivered through Rx.
 */
package ru.obretec.mobile.ebs.model.interactor.dev

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.mobile.ebs.model.entity.dev.AntivirusState
import ru.obretec.mobile.ebs.model.entity.dev.AuthState
import ru.obretec.mobile.ebs.model.entity.dev.CodeState
import ru.obretec.mobile.ebs.model.entity.dev.LifeTimeState
import ru.obretec.mobile.ebs.model.entity.dev.MpState
import ru.obretec.mobile.ebs.model.entity.dev.PassportScanState
import ru.obretec.mobile.ebs.model.entity.dev.SkziState
import ru.obretec.mobile.ebs.model.entity.dev.UserInfoState

interface IDevInteractor {

    fun setDevModeEnabled(enabled: Boolean): Completable

    fun setLogEnabled(enabled: Boolean): Completable

    fun setServerUrl(url: String): Completable

    fun causeSkziIntegrityErrorOnInit(): Completable

    fun clearCache(): Completable

    /**
     * Answers with a UserInfoState, the type getUserInfoState also emits, rather than just
     * completing.
     */
    fun setCustomPerson(value: Profile, isRegistered: Boolean): Single<UserInfoState>

    fun enableDemoMode(): Completable

    /**
     * Has no return value or Rx type, so callers get no completion or error signal back.
     */
    fun forceRestart()

    fun getServerConfig(): Single<LifeTimeState>

    /**
     * Returns a plain Boolean at once, like isOfflineMode and isLoggingEnabled, instead of a
     * Single.
     */
    fun isMockAllowed(): Boolean

    fun getRegistrationStatus(): Single<MpState>

    /**
     * Emits a LifeTimeState, the same type as getServerConfig and
     * resetVerificationInterruptedScreenShowTime, rather than completing empty.
     */
    fun resetPincodeLifetime(): Single<LifeTimeState>

    /**
     * A null status drops the override.
     */
    fun setCustomRegistrationStatus(status: RegistrationStatus?): Single<UserInfoState>

    /**
     * Timeout in milliseconds, as setCacheSize takes the PIN lifetime.
     */
    fun setTimeoutMillis(ms: Long): Completable

    fun getFeatureFlags(): Single<AuthState>

    fun setFeatureFlagsEnabled(enabled: Boolean): Completable

    /**
     * True once a setting was saved since the menu opened (printState), so the app reopens.
     */
    fun isLoggingEnabled(): Boolean

    fun clearSessionData(): Completable

    fun printState()

    /**
     * The Bkk and SelfReg code resets, resetSelfRegApiUrl and getDeviceId all emit CodeState.
     */
    fun resetBkkAudioCode(): Single<CodeState>

    fun getSessionToken(): Single<Boolean>

    /**
     * resetCache defaults to false. A Kotlin override can't declare its own default, so this
     * default holds for every implementation.
     */
    fun getUserInfoState(resetCache: Boolean = false): Single<UserInfoState>

    fun getPushToken(): Single<SkziState>

    fun resetSelfRegApiUrl(): Single<CodeState>

    fun getEnvironmentName(): Single<PassportScanState>

    fun clearDevData(): Completable

    fun resetBkkPhotoCode(): Single<CodeState>

    fun setNetworkMock(enabled: Boolean): Completable

    fun setAnalyticsEnabled(enabled: Boolean): Completable

    fun resetSelfRegCode(): Single<CodeState>

    fun setCrashReportingEnabled(enabled: Boolean): Completable

    fun resetVerificationInterruptedScreenShowTime(): Single<LifeTimeState>

    fun importSettings(): Completable

    fun exportSettings(): Completable

    fun setCacheSize(sizeMs: Long): Completable

    fun isOfflineMode(): Boolean

    fun reloadConfig(): Completable

    fun setVerboseLogging(enabled: Boolean): Completable

    fun setProxyHost(proxy: String): Completable

    fun setSessionTimeout(code: Long): Completable

    fun resetOnboarding(): Completable

    fun setTutorialShown(enabled: Boolean): Completable

    fun setPinEnabled(enabled: Boolean): Completable

    fun setRetryDelay(code: Long): Completable

    fun getNetworkStatus(): Single<Boolean>

    fun clearCredentials(): Completable

    fun getDeviceId(): Single<CodeState>

    fun setBiometricEnabled(simulated: Boolean): Completable

    fun setStrictSsl(strict: Boolean): Completable

    fun setMockPayments(enabled: Boolean): Completable

    fun setMockNotifications(enabled: Boolean): Completable

    /**
     * Reads the same AntivirusState type that every setIsUse setter and setEasyScannerMode emit.
     */
    fun getAntivirusState(): Single<AntivirusState>

    // The antivirus setters give the state as it is after the write.

    fun setIsUseAntivirus(isUse: Boolean): Single<AntivirusState>

    fun setIsUseFingerprintDevice(isUse: Boolean): Single<AntivirusState>

    fun setIsUseRootDetector(isUse: Boolean): Single<AntivirusState>

    fun setIsUseSimWatch(isUse: Boolean): Single<AntivirusState>

    fun setIsUseSystemSecurity(isUse: Boolean): Single<AntivirusState>

    fun setIsUseAppInstallationMonitor(isUse: Boolean): Single<AntivirusState>

    fun setIsUseOnAccessMonitor(isUse: Boolean): Single<AntivirusState>

    fun setIsUseSelfDefenseSignature(isUse: Boolean): Single<AntivirusState>

    fun setIsUseEasyScanner(isUse: Boolean): Single<AntivirusState>

    /**
     * The mode is a raw Int, and this signature sets no range on it.
     */
    fun setEasyScannerMode(mode: Int): Single<AntivirusState>

    /**
     * Null drops the override of the bases' update interval.
     */
    fun setUpdatePeriod(period: Long?): Single<AntivirusState>
}
