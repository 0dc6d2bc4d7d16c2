/*
 * Backs a developer settings menu by wrapping calls to DevProcessor, the antivirus dev processor,
 * the app and registration interactors and several repositories in RxJava Completables and
 * Singles. Most methods add a computation or IO scheduler through the provider's extension
 * functions, and nothing runs until the result is subscribed. The reset methods first write a
 * value, then return the matching getter's Single, so the caller receives the state as it is after
 * the write. Overrides of the user's status or profile are followed by a fresh
 * getUserInfoState(true). The antivirus setters work the same way, re-reading the full
 * AntivirusState after each write.
 */
package ru.obretec.mobile.ebs.model.interactor.dev

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyComputation
import ru.obretec.ebs.common.ext.rx.applyComputationSingle
import ru.obretec.ebs.common.ext.rx.applyIo
import ru.obretec.ebs.common.ext.rx.applyIoSingle
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.dev.DevProcessor
import ru.obretec.mobile.ebs.model.entity.dev.AntivirusState
import ru.obretec.mobile.ebs.model.entity.dev.AuthState
import ru.obretec.mobile.ebs.model.entity.dev.CodeState
import ru.obretec.mobile.ebs.model.entity.dev.LifeTimeState
import ru.obretec.mobile.ebs.model.entity.dev.MpState
import ru.obretec.mobile.ebs.model.entity.dev.PassportScanState
import ru.obretec.mobile.ebs.model.entity.dev.SkziState
import ru.obretec.mobile.ebs.model.entity.dev.UserInfoState
import ru.obretec.mobile.ebs.model.repository.partners.IPartnersRepository
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesRepository

/**
 * Holds no state besides the in-memory flag below, so a new instance starts with that flag off.
 */
class DevInteractor(
    private val partnersRepository: IPartnersRepository,
    private val storiesRepository: IStoriesRepository,
    private val appInteractor: IAppInteractor,
    private val appKeyStorage: IKeyStorage,
    private val schedulersProvider: ISchedulersProvider,
    private val devFileManager: IDevFileManager,
    private val devProcessor: DevProcessor,
    private val registrationInteractor: IRegistrationInteractor,
    private val appStateRepository: IAppStateRepository,
    private val antivirusDevProcessor: IAntivirusDevProcessor
): IDevInteractor {

    /**
     * Synchronous, with no Rx wrapping; it reports false until printState is called on this same
     * instance.
     */
    override fun isLoggingEnabled(): Boolean {
        return customModeEnabled
    }

    override fun printState() {
        customModeEnabled = true
    }

    /**
     * Held in memory for the dev menu's one interactor: printState sets it, forceRestart clears
     * it, and isLoggingEnabled reports it.
     */
    private var customModeEnabled: Boolean = false

    override fun forceRestart() {
        customModeEnabled = false
    }

    /**
     * Synchronous, so the processor is read on the caller's thread.
     */
    override fun isOfflineMode(): Boolean = devProcessor.isOfflineMode()
    /**
     * Every setter from here to setTutorialShown defers its write until subscription and repeats
     * it on each new subscription; if the processor call throws, the Completable ends in error
     * instead.
     */
    override fun setNetworkMock(enabled: Boolean): Completable = Completable.fromAction { devProcessor.setNetworkMock(enabled) }.applyComputation(schedulersProvider)
    override fun setDevModeEnabled(enabled: Boolean) = Completable.fromAction { devProcessor.setDevModeEnabled(enabled) }.applyComputation(schedulersProvider)
    override fun setMockPayments(enabled: Boolean) = Completable.fromAction { devProcessor.setMockPayments(enabled) }.applyComputation(schedulersProvider)
    /**
     * The only setter here that uses the IO scheduler instead of the computation one.
     */
    override fun setMockNotifications(enabled: Boolean) = Completable.fromAction { devProcessor.setMockNotifications(enabled) }.applyIo(schedulersProvider)
    override fun setAnalyticsEnabled(enabled: Boolean) = Completable.fromAction { devProcessor.setAnalyticsEnabled(enabled) }.applyComputation(schedulersProvider)
    override fun setCrashReportingEnabled(enabled: Boolean) = Completable.fromAction { devProcessor.setCrashReportingEnabled(enabled) }.applyComputation(schedulersProvider)
    override fun setLogEnabled(enabled: Boolean) = Completable.fromAction { devProcessor.setLogEnabled(enabled) }.applyComputation(schedulersProvider)
    override fun setVerboseLogging(enabled: Boolean) = Completable.fromAction { devProcessor.setVerboseLogging(enabled) }.applyComputation(schedulersProvider)
    override fun setFeatureFlagsEnabled(enabled: Boolean) = Completable.fromAction { devProcessor.setFeatureFlagsEnabled(enabled) }.applyComputation(schedulersProvider)
    override fun setStrictSsl(strict: Boolean) = Completable.fromAction { devProcessor.setStrictSsl(strict) }.applyComputation(schedulersProvider)
    /**
     * Writes the self-registration API URL, which getDeviceId later reads back as the fourth
     * CodeState field.
     */
    override fun setServerUrl(url: String) = Completable.fromAction { devProcessor.setSelfRegApiUrl(url) }.applyComputation(schedulersProvider)
    override fun setProxyHost(proxy: String) = Completable.fromAction { devProcessor.setSelfRegCode(proxy) }.applyComputation(schedulersProvider)
    /**
     * The value is in milliseconds, because getServerConfig divides it by 60_000: 300000 is shown
     * as 5 minutes, and 90000 is shown as 1 because the division truncates.
     */
    override fun setCacheSize(sizeMs: Long) = Completable.fromAction { devProcessor.setPincodeLifetime(sizeMs) }.applyComputation(schedulersProvider)
    /**
     * The Long is read back by getDeviceId and shown as the first CodeState string, so 1234
     * appears as "1234".
     */
    override fun setSessionTimeout(code: Long) = Completable.fromAction { devProcessor.setBkkPhotoCode(code) }.applyComputation(schedulersProvider)
    /**
     * Milliseconds, shown by getServerConfig in seconds: 90500 appears as 90.
     */
    override fun setTimeoutMillis(ms: Long) = Completable.fromAction { devProcessor.setVerificationInterruptedScreenShowTime(ms) }.applyComputation(schedulersProvider)
    /**
     * Read back by getDeviceId as the second CodeState string.
     */
    override fun setRetryDelay(code: Long) = Completable.fromAction { devProcessor.setBkkAudioCode(code) }.applyComputation(schedulersProvider)
    override fun setBiometricEnabled(simulated: Boolean) = Completable.fromAction { devProcessor.setBiometricEnabled(simulated) }.applyComputation(schedulersProvider)
    override fun setPinEnabled(enabled: Boolean) = Completable.fromAction { devProcessor.setPinEnabled(enabled) }.applyComputation(schedulersProvider)
    override fun setTutorialShown(shown: Boolean) = Completable.fromAction { devProcessor.setTutorialShown(shown) }.applyComputation(schedulersProvider)

    /**
     * The key storage is cleared before the registration interactor is reset; if clear() throws,
     * reset() is skipped and the Completable fails.
     */
    override fun clearSessionData(): Completable = Completable.fromAction {
        appKeyStorage.getStorage().clear()
        registrationInteractor.reset()
    }.applyComputation(schedulersProvider)

    /**
     * Any exception from the file manager surfaces as an error of the Completable.
     */
    override fun clearCache(): Completable = Completable.fromAction { devFileManager.deleteStalePrg() }.applyComputation(schedulersProvider)
    override fun clearDevData(): Completable = Completable.fromAction { devFileManager.appendMarker() }.applyComputation(schedulersProvider)

    /**
     * Only adds scheduling to the interactor's own Completable; the work and its errors come from
     * appInteractor.
     */
    override fun clearCredentials(): Completable = appInteractor.clearCredentials().applyComputation(schedulersProvider)

    override fun exportSettings(): Completable = partnersRepository.clear().applyComputation(schedulersProvider)
    override fun importSettings(): Completable = appInteractor.importSettings().applyComputation(schedulersProvider)

    /**
     * toSingle yields a Single of a Single, and flatMap { it } flattens it, so getServerConfig is
     * subscribed only after the -1 write has finished and the result already reflects the reset.
     */
    override fun resetVerificationInterruptedScreenShowTime(): Single<LifeTimeState> = Completable.fromAction { devProcessor.setVerificationInterruptedScreenShowTime(-1L) }.toSingle { getServerConfig() }.flatMap { it }.applyComputationSingle(schedulersProvider)
    /**
     * Reads all six values anew on each subscription, so every reset method that ends here returns
     * current values.
     */
    override fun getDeviceId(): Single<CodeState> = Single.fromCallable {
        // The photo and audio codes are Long values, turned into strings here. The order of the
        // arguments must match the CodeState constructor.
        CodeState(devProcessor.getBkkPhotoCode().toString(), devProcessor.getBkkAudioCode().toString(), devProcessor.getSelfRegCode(), devProcessor.getSelfRegApiUrl(), devProcessor.getSmsCode(), devProcessor.getEmailCode()) }
        .applyComputationSingle(schedulersProvider)
    /**
     * Writes 999 and then re-reads, so the returned CodeState has "999" as its first field.
     */
    override fun resetBkkPhotoCode(): Single<CodeState> = Completable.fromAction { devProcessor.setBkkPhotoCode(999L) }.toSingle { getDeviceId() }.flatMap { it }.applyComputationSingle(schedulersProvider)
    /**
     * Emits only whether a session token exists, never the token itself.
     */
    override fun getSessionToken(): Single<Boolean> = Single.fromCallable { devProcessor.hasSessionToken() }.applyComputationSingle(schedulersProvider)
    /**
     * In the screen's units: the PIN lifetime in whole minutes, the interruption time in whole
     * seconds (Long division truncates). A stored -1 (the reset value) shows as 0.
     */
    override fun getServerConfig(): Single<LifeTimeState> = Single.fromCallable { LifeTimeState(devProcessor.getPincodeLifetime() / 60_000, devProcessor.getVerificationInterruptedScreenShowTime() / 1000) }.applyComputationSingle(schedulersProvider)
    /**
     * Reads the default URL and stores it inside one action; the re-read then shows that default
     * as the fourth CodeState field.
     */
    override fun resetSelfRegApiUrl(): Single<CodeState> = Completable.fromAction { devProcessor.setSelfRegApiUrl(devProcessor.getDefaultSelfRegApiUrl()) }.toSingle { getDeviceId() }.flatMap { it }.applyComputationSingle(schedulersProvider)
    /**
     * Stores an empty string as the code, then re-reads the codes in the same way as the other
     * resets.
     */
    override fun resetSelfRegCode(): Single<CodeState> = Completable.fromAction { devProcessor.setSelfRegCode("") }.toSingle { getDeviceId() }.flatMap { it }.applyComputationSingle(schedulersProvider)
    override fun getNetworkStatus(): Single<Boolean> = Single.fromCallable { devProcessor.getNetworkStatus() }.applyComputationSingle(schedulersProvider)
    /**
     * Combines processor values with the instance id from appStateRepository; the last field is
     * the flag that causeSkziIntegrityErrorOnInit toggles.
     */
    override fun getPushToken(): Single<SkziState> = Single.fromCallable {
        SkziState(devProcessor.getSkziStatus(), devProcessor.getSkziVersion(), devProcessor.getSkziLicense(),
            devProcessor.getSkziContainerState(), appStateRepository.getInstanceId(),
            devProcessor.isSkziIntegrityErrorOnInit())
    }.applyComputationSingle(schedulersProvider)
    override fun getFeatureFlags(): Single<AuthState> = Single.fromCallable { AuthState(devProcessor.getAuthInfo()) }.applyComputationSingle(schedulersProvider)
    /**
     * Uses the IO scheduler, unlike the other state getters.
     */
    override fun getEnvironmentName(): Single<PassportScanState> = Single.fromCallable { PassportScanState(devProcessor.getPassportScanMode()) }.applyIoSingle(schedulersProvider)
    /**
     * Same pattern as resetBkkPhotoCode, but the second CodeState field becomes "999".
     */
    override fun resetBkkAudioCode(): Single<CodeState> = Completable.fromAction { devProcessor.setBkkAudioCode(999L) }.toSingle { getDeviceId() }.flatMap { it }.applyComputationSingle(schedulersProvider)

    /**
     * Passes false to getMpInfo on every call; the screen state wraps that result unchanged.
     */
    override fun getRegistrationStatus(): Single<MpState> = Single.fromCallable { MpState(devProcessor.getMpInfo(false)) }.applyComputationSingle(schedulersProvider)
    /**
     * Applies no scheduler of its own, so the write runs on the subscribing thread; only the
     * follow-up getUserInfoState(true) is scheduled.
     */
    override fun setCustomRegistrationStatus(status: RegistrationStatus?): Single<UserInfoState> {
        return Single.fromCallable { devProcessor.setCustomRegistrationStatus(status) }.flatMap { getUserInfoState(true) }
    }

    /**
     * firstOrError keeps only the first emission of getUserInfo and fails if the source completes
     * without emitting one; resetCache is passed through unchanged.
     */
    override fun getUserInfoState(resetCache: Boolean): Single<UserInfoState> {
        // Takes the first profile, or an empty one when the list is empty. The custom status and the
        // received status are both passed, so they can be compared.
        return registrationInteractor.getUserInfo(resetCache).firstOrError().map { UserInfoState(devProcessor.hasPersonInfo(IdpType.ESIA), it.profiles.firstOrNull() ?: Profile(), devProcessor.getCustomRegistrationStatus(), it.registrationStatus) }.applyComputationSingle(schedulersProvider)
    }

    /**
     * Synchronous, answered directly by the processor.
     */
    override fun isMockAllowed(): Boolean = devProcessor.isMockAllowed()

    /**
     * Like setCustomRegistrationStatus, this adds no scheduler to the write, and a registered
     * person overrides the whole profile, while otherwise only value.userId is stored.
     */
    override fun setCustomPerson(value: Profile, isRegistered: Boolean): Single<UserInfoState> {
        return Single.fromCallable {
            // A custom person is stored as a whole profile; the default (no id) drops the stored one.
            // The state is then fetched afresh, as overrides apply only when the user info is fetched.
            if (isRegistered) devProcessor.setCustomPerson(value) else devProcessor.setCustomPersonId(value.userId)
        }.flatMap { getUserInfoState(true) }
    }

    /**
     * Same write-then-reread chain as resetVerificationInterruptedScreenShowTime, so the returned
     * state shows the PIN lifetime after -1 is stored.
     */
    override fun resetPincodeLifetime(): Single<LifeTimeState> {
        return Completable.fromAction { devProcessor.setPincodeLifetime(-1L) }.toSingle { getServerConfig() }.flatMap { it }.applyComputationSingle(schedulersProvider)
    }

    /**
     * The config is reloaded before the app state is reset; if reloadConfig throws, resetState is
     * skipped and the Completable fails.
     */
    override fun reloadConfig(): Completable {
        return Completable.fromAction {
            appInteractor.reloadConfig()
            appStateRepository.resetState()
        }.applyComputation(schedulersProvider)
    }

    // Toggles the flag; when it ends up switched off, resetOnboarding() runs
    override fun causeSkziIntegrityErrorOnInit(): Completable = Single.fromCallable {
        // With the flag stored as false, isEnabled becomes true, true is stored and the chain
        // completes; with it stored as true, false is stored and resetOnboarding runs.
        val isEnabled = !devProcessor.isSkziIntegrityErrorOnInit()
        devProcessor.setSkziIntegrityErrorOnInit(isEnabled)
        isEnabled
    }.flatMapCompletable { if (it) Completable.complete() else resetOnboarding() }.applyComputation(schedulersProvider)

    /**
     * Carries no scheduler of its own; it runs wherever the caller subscribes, or under the outer
     * scheduling when composed as in causeSkziIntegrityErrorOnInit.
     */
    override fun resetOnboarding(): Completable {
        return Completable.fromAction { appInteractor.resetOnboarding() }
    }

    override fun enableDemoMode(): Completable = storiesRepository.clear().applyComputation(schedulersProvider)

    /**
     * isUseAntivirus is always asked with true, and the argument order must match the
     * AntivirusState constructor.
     */
    override fun getAntivirusState(): Single<AntivirusState> = Single.fromCallable {
        with(antivirusDevProcessor) {
            AntivirusState(isUseAntivirus(true), isUseFingerprintDevice(), isUseRootDetector(), isUseSimWatch(),
                isUseSystemSecurity(), isUseAppInstallationMonitor(), isUseOnAccessMonitor(), isUseSelfDefenseSignature(),
                isUseEasyScanner(), getEasyScannerMode(), getUpdateTime())
        }
    }.applyComputationSingle(schedulersProvider)
    /**
     * Each antivirus setter down to setUpdatePeriod runs its write unscheduled and then, through
     * andThen, subscribes to getAntivirusState, so the caller gets the whole state after the
     * change; a failed write skips the read.
     */
    override fun setIsUseAntivirus(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseAntivirus(isUse) }.andThen(getAntivirusState())
    override fun setIsUseFingerprintDevice(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseFingerprintDevice(isUse) }.andThen(getAntivirusState())
    override fun setIsUseRootDetector(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseRootDetector(isUse) }.andThen(getAntivirusState())
    override fun setIsUseSimWatch(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseSimWatch(isUse) }.andThen(getAntivirusState())
    override fun setIsUseSystemSecurity(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseSystemSecurity(isUse) }.andThen(getAntivirusState())
    override fun setIsUseAppInstallationMonitor(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseAppInstallationMonitor(isUse) }.andThen(getAntivirusState())
    override fun setIsUseOnAccessMonitor(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseOnAccessMonitor(isUse) }.andThen(getAntivirusState())
    override fun setIsUseSelfDefenseSignature(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseSelfDefenseSignature(isUse) }.andThen(getAntivirusState())
    override fun setIsUseEasyScanner(isUse: Boolean) = Completable.fromAction { antivirusDevProcessor.setUseEasyScanner(isUse) }.andThen(getAntivirusState())
    /**
     * The mode is passed through as a raw Int with no range check here.
     */
    override fun setEasyScannerMode(mode: Int) = Completable.fromAction { antivirusDevProcessor.setEasyScannerMode(mode) }.andThen(getAntivirusState())
    /**
     * A null period is passed on to setUpdateTime as is; the state read afterwards shows whatever
     * update time the processor then reports.
     */
    override fun setUpdatePeriod(period: Long?) = Completable.fromAction { antivirusDevProcessor.setUpdateTime(period) }.andThen(getAntivirusState())
}
