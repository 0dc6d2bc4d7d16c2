/*
 * Supplies developer-menu overrides for the hooks of BaseDevProcessor. Most overrides read a value
 * from the lazily obtained IKeyStorage and, when the key is unset, fall back to a fixed default or
 * to the base class's result. The hooks let the app substitute simulated failures (HTTP error
 * responses, integrity exceptions, a dropped CRL, a failed random-number check), canned
 * self-registration data, and changed settings such as PIN lifetime or the self-registration API
 * URL. The setters in the second half write the same keys the readers use. Because every reader
 * fetches its value from storage on each call, a change takes effect at the next hook call.
 */
package ru.obretec.mobile.ebs.domain.dev

import android.content.Context
import com.google.gson.Gson
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import java.security.cert.X509CRL
import java.time.LocalDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.obretec.ebs.common.ext.base.DateTimeExtension
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.api.Optional
import ru.obretec.ebs.core.exception.EbsException
import ru.obretec.ebs.core.api.dev.DevProcessorParams
import ru.obretec.ebs.core.api.person.data.serialization.findProfile
import ru.obretec.ebs.core.api.person.data.serialization.hasProfile
import ru.obretec.ebs.core.api.person.data.serialization.removeProfile
import ru.obretec.ebs.core.api.person.data.serialization.saveProfile
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.data.serialization.hasRegistrationStatus
import ru.obretec.ebs.core.api.registration.data.serialization.loadRegistrationStatus
import ru.obretec.ebs.core.api.registration.data.serialization.saveRegistrationStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.security.skzi.api.IntegrityException
import ru.obretec.mobile.ebs.domain.self_reg.entity.SelfRegCheckQualityResponse
import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.PassportCollectingItem
import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.SelfRegBioResponse
import ru.obretec.mobile.ebs.domain.self_reg.exception.SelfRegBioException
import ru.obretec.mobile.ebs.domain.self_reg.model.PassportData
import ru.obretec.mobile.ebs.ext.showErrorDialog
import timber.log.Timber

/**
 * keyStorage is resolved through Lazy on each access, so storage is not created until the first
 * hook reads it. No value read from it is held in a field, so nothing has to be refreshed after a
 * setter runs.
 */
class DevProcessor(
    private val gson: Gson,
    private val keyStorage: Lazy<IKeyStorage>,
    override val params: DevProcessorParams,
    private val context: Context
) : BaseDevProcessor(params) {

    /**
     * This is the only flag taken from the injected params rather than from storage, so the dev
     * menu cannot switch it.
     */
    override fun isParamsFlagEnabled(): Boolean = params.isDevMenuEnabled

    fun isCopySelfRegPhotoToShared(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_COPY_SELF_REG_PHOTO_TO_SHARED)

    /**
     * Copies the photo only when the copy flag is set. onErrorComplete returns true for every
     * error, so a failed copy is logged and reported in a dialog, but the returned Completable
     * still completes and the caller's chain carries on.
     */
    override fun saveDebugPhotoSafely(path: String): Completable =
        Completable
            .fromAction {
                if (isCopySelfRegPhotoToShared()) {
                    // The timestamp suffix gives each copy its own name, so repeated captures do
                    // not reuse one target name.
                    val dateTime = LocalDateTime.now().format(DateTimeExtension.dateTimeFormatter)
                    copyFileToShared(context, path, "selfreg_$dateTime")
                }
            }
            .onErrorComplete {
                Timber.e(it)
                context.showErrorDialog("Не удалось сохранить фото в Download")
                true
            }

    fun isThrowPhotoSessionException(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_THROW_PHOTO_SESSION_EXCEPTION)

    fun setThrowPhotoSessionException(value: Boolean) {
        keyStorage.get().putBoolean(KEY_DEV_THROW_PHOTO_SESSION_EXCEPTION, value).apply()
    }

    /**
     * Acts as a one-shot trigger. When the flag is set, it is cleared before an empty string is
     * returned, so only the first call after enabling it differs. For example, with the flag set,
     * call one returns "" and call two returns super.getStringOrDefault(default).
     */
    override fun getStringOrDefault(default: String): String =
        if (isThrowPhotoSessionException()) {
            setThrowPhotoSessionException(false)
            ""
        } else {
            super.getStringOrDefault(default)
        }

    /**
     * The fallback here is false, not the base class's value.
     */
    override fun isRootCheckDisabled(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_ROOT_CHECK_DISABLED, false)

    /**
     * Falling back to the base value means an unset key keeps the base behaviour.
     */
    override fun isCrlThrowLoadException(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_CRL_THROW_LOAD_EXCEPTION, super.isCrlThrowLoadException())

    /**
     * When the flag is on, the loaded CRL is replaced by an empty Optional whatever was loaded.
     * Otherwise the value passes through untouched.
     */
    override fun clearIfCrlThrow(value: Optional<X509CRL>): Optional<X509CRL> =
        if (isCrlThrowLoadException()) {
            Optional.empty()
        } else {
            value
        }

    override fun isCrlCheckExpired(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_CRL_IS_CHECK_EXPIRED, super.isCrlCheckExpired())

    /**
     * When the key is unset, the fallback comes from super.isCrlThrowLoadException().
     */
    fun isRngThrowCheckException(): Boolean =
        keyStorage.get()
            .getBoolean(KEY_DEV_RNG_THROW_CHECK_EXCEPTION, super.isCrlThrowLoadException())

    /**
     * Can only turn a passing check into a failing one. With the flag off, isIntegrity is returned
     * as is, so false stays false.
     */
    override fun filterRngCheck(isIntegrity: Boolean): Boolean =
        if (isRngThrowCheckException()) false else isIntegrity

    override fun isBioSampleFileCopyingEnabled(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_IS_BIO_SAMPLE_FILE_COPYING_ENABLED, false)

    override fun isShowPassportScanDebugInfo(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_IS_SHOW_PASSPORT_SCAN_DEBUG_INFO, false)

    override fun getPinLifeTimeMillis(): Long =
        keyStorage.get().getLong(KEY_DEV_PIN_LIFE_TIME_MILLIS, super.getPinLifeTimeMillis())

    override fun getVerificationInterrupted(): Long =
        keyStorage.get().getLong(KEY_DEV_VERIFICATION_INTERRUPTED, super.getVerificationInterrupted())

    /**
     * The key is a literal here, with a fallback of true, and none of the setters in this class
     * writes it.
     */
    override fun isVerifyAppIntegrity(): Boolean =
        keyStorage.get().getBoolean("prod.verifyAppIntegrity", true)

    fun isThrowSkziIntegrityException(): Boolean {
        return keyStorage.get().getBoolean(KEY_DEV_THROW_SKZI_INTEGRITY_EXCEPTION, false)
    }

    /**
     * With the flag on, super.checkIntegrity() is never called. The returned Completable fails
     * with IntegrityException.create(2) when subscribed.
     */
    override fun checkIntegrity(): Completable =
        if (isThrowSkziIntegrityException()) {
            Completable.error(IntegrityException.create(2))
        } else {
            super.checkIntegrity()
        }

    /**
     * An unset key yields ERROR_CODE_DISABLED, which the photo hooks treat as "no substitution".
     */
    fun getBkkPhotoCode(): Long =
        keyStorage.get().getLong(KEY_DEV_BKK_PHOTO_CODE, ERROR_CODE_DISABLED)

    /**
     * Only SelfRegCheckQualityResponse values are touched, and only when a code is stored. Codes
     * 400–526 become an HTTP error; any other code is copied into the response. For example, 503
     * gives HttpException(503), and 1 gives value.copy(1).
     */
    override fun applyPhotoCode(value: Any): Single<Any> {
        val photoCode = getBkkPhotoCode()

        return when {
            value is SelfRegCheckQualityResponse && photoCode != ERROR_CODE_DISABLED ->
                createHttpErrorSingle(photoCode.toInt()) ?: Single.just(value.copy(photoCode))
            else -> Single.just(value)

        }
    }

    /**
     * When a code is stored, the incoming throwable is discarded entirely. For example, 404 gives
     * HttpException(404), while 0 turns the failure into a successful
     * SelfRegCheckQualityResponse(0).
     */
    override fun errorToQualityResponse(value: Throwable): Single<Any> {
        val photoCode = getBkkPhotoCode()

        return if (photoCode != ERROR_CODE_DISABLED) {
            createHttpErrorSingle(photoCode.toInt())
                    ?: Single.just(SelfRegCheckQualityResponse(photoCode))
        } else {
            super.errorToQualityResponse(value)
        }
    }

    fun getBkkAudioCode(): Long =
        keyStorage.get().getLong(KEY_DEV_BKK_AUDIO_CODE, ERROR_CODE_DISABLED)

    /**
     * Same rules as applyPhotoCode, but it reads the audio code key, so photo and audio can be
     * simulated independently.
     */
    override fun applyAudioCode(value: Any): Single<Any> {
        val audioCode = getBkkAudioCode()

        return when {
            value is SelfRegCheckQualityResponse && audioCode != ERROR_CODE_DISABLED ->
                createHttpErrorSingle(audioCode.toInt()) ?: Single.just(value.copy(audioCode))
            else -> Single.just(value)

        }
    }

    /**
     * Same as errorToQualityResponse but driven by the audio code. With no stored code, the base
     * class decides.
     */
    override fun errorFromAudioCode(value: Throwable): Single<Any> {
        val audioCode = getBkkAudioCode()

        return if (audioCode != ERROR_CODE_DISABLED) {
            createHttpErrorSingle(audioCode.toInt())
                    ?: Single.just(SelfRegCheckQualityResponse(audioCode))
        } else {
            super.errorFromAudioCode(value)
        }
    }

    fun getSelfRegCode() = keyStorage.get().getString(KEY_DEV_SELFREG_CODE)

    /**
     * A non-empty stored code turns any error into a successful SelfRegBioResponse carrying that
     * code.
     */
    override fun applySelfRegCodeError(value: Throwable): Single<Any> {
        val selfRegCode = getSelfRegCode()

        return if (selfRegCode.isNotEmpty()) {
            Single.just(SelfRegBioResponse(selfRegCode))
        } else {
            super.applySelfRegCodeError(value)
        }
    }

    /**
     * The exception is thrown directly, not returned as Single.error. It reaches the caller of
     * this method, or becomes an onError signal only if the call happens inside an Rx operator.
     */
    override fun applyTestErrorCode(value: Any): Single<Any> {
        val selfRegCode = getSelfRegCode()

        return when {
            value is SelfRegBioResponse && selfRegCode.isNotEmpty() -> {
                // Only these two codes are kept as a normal response with errorCode replaced.
                // Every other non-empty code throws.
                if (selfRegCode in arrayOf("MREC-0001", "MREG-0001")) {
                    Single.just(value.copy(errorCode = selfRegCode))
                } else {
                    val error = SelfRegBioException(
                        EbsException(null, selfRegCode, "Test error code"),
                        BioType.UNKNOWN
                    )

                    throw error
                }
            }
            else -> Single.just(value)
        }
    }

    /**
     * When the key is unset, the fallback is the base property isUseNfcMock, not a super call of
     * this same method.
     */
    override fun isUseNfcMockForSelfReg(): Boolean = keyStorage.get()
        .getBoolean(KEY_DEV_IS_USE_NFC_MOCK_FOR_SELF_REG, super.isUseNfcMock)

    /**
     * Returns fixed data with an empty first argument and four items, DG1, DG2, EF_COM and EF_SOD,
     * whose payloads are constant strings. Each call builds a new object.
     */
    override fun createMockPassportData(): Any {
        return PassportData(
            "", listOf(
                PassportCollectingItem(
                    "DG1",
                    "WzIsIDMsIDM0LCA4LCA5LCAxLCAzLCA2LCAxLCAxLCA2LCAxLCAxNCwgMSwgMV0="
                ),
                PassportCollectingItem("DG2", "WzFd"),
                PassportCollectingItem("EF_COM", "WzFd"),
                PassportCollectingItem("EF_SOD", "WzFd"),
            )
        )
    }

    fun hasRegistrationStatus(): Boolean = keyStorage.get().hasRegistrationStatus(
        KEY_DEV_USER_INFO_REGISTRATION_STATUS
    )

    /**
     * When a stored status exists, the incoming value is ignored completely. Otherwise the base
     * class handles it.
     */
    override fun loadRegistrationStatus(value: RegistrationStatus): RegistrationStatus {
        val storage = keyStorage.get()

        return if (hasRegistrationStatus()) {
            storage.loadRegistrationStatus(gson, KEY_DEV_USER_INFO_REGISTRATION_STATUS)
        } else {
            super.loadRegistrationStatus(value)
        }
    }

    fun hasPersonInfo(idp: IdpType): Boolean =
        keyStorage.get().hasProfile(KEY_DEV_USER_INFO_PERSON, idp)

    /**
     * The list keeps its size and order. Each profile whose idp has a stored entry is replaced by
     * the stored profile looked up by that idp and the original userId, and the others are
     * returned unchanged.
     */
    override fun updatePersonProfiles(value: List<Profile>): List<Profile> =
        value.map { profile ->
            val storage = keyStorage.get()

            if (hasPersonInfo(profile.idp)) {
                storage.findProfile(gson, KEY_DEV_USER_INFO_PERSON, profile.idp, profile.userId)
            } else {
                profile
            }
        }

    /**
     * Unlike the debug-info flags, this falls back to the base class's value, so an unset key
     * keeps the base behaviour.
     */
    override fun isUseExternalStorage(): Boolean =
        keyStorage.get()
            .getBoolean(KEY_DEV_IS_USE_EXTERNAL_STORAGE, super.isUseExternalStorage())

    override fun isAuthDelegateEnabled(): Boolean =
        keyStorage.get().getBoolean(KEY_DEV_AUTH_DELEGATE_ENABLED, true)

    /**
     * An unset key keeps the base URL. getDefaultSelfRegApiUrl below still reaches that base value
     * after an override is stored.
     */
    override fun getSelfRegApiUrl(): String = keyStorage.get()
        .getString(KEY_DEV_SELF_REG_API_URL, super.getSelfRegApiUrl())

    // The dev menu's writes (DevInteractor), each on the key its reader above uses.

    private fun putBoolean(key: String, value: Boolean) = keyStorage.get().putBoolean(key, value).apply()

    /**
     * Each getter/setter pair here shares one storage key with a reader above. For example,
     * setFeatureFlagsEnabled(true) arms the one-shot that the next getStringOrDefault call
     * consumes and clears.
     */
    fun isOfflineMode(): Boolean = isThrowPhotoSessionException()

    fun setFeatureFlagsEnabled(value: Boolean) = setThrowPhotoSessionException(value)

    fun hasSessionToken(): Boolean = isUseExternalStorage()

    fun setNetworkMock(value: Boolean) = putBoolean(KEY_DEV_IS_USE_EXTERNAL_STORAGE, value)

    fun getNetworkStatus(): Boolean = isBioSampleFileCopyingEnabled()

    fun setMockNotifications(value: Boolean) = putBoolean(KEY_DEV_IS_BIO_SAMPLE_FILE_COPYING_ENABLED, value)

    fun getPassportScanMode(): Boolean = isShowPassportScanDebugInfo()

    fun setVerboseLogging(value: Boolean) = putBoolean(KEY_DEV_IS_SHOW_PASSPORT_SCAN_DEBUG_INFO, value)

    fun getAuthInfo(): Boolean = isAuthDelegateEnabled()

    fun setAnalyticsEnabled(value: Boolean) = putBoolean(KEY_DEV_AUTH_DELEGATE_ENABLED, value)

    fun isMockAllowed(): Boolean = isCopySelfRegPhotoToShared()

    fun setCrashReportingEnabled(value: Boolean) = putBoolean(KEY_DEV_COPY_SELF_REG_PHOTO_TO_SHARED, value)

    fun getEmailCode(): Boolean = isUseNfcMockForSelfReg()

    fun setMockPayments(value: Boolean) = putBoolean(KEY_DEV_IS_USE_NFC_MOCK_FOR_SELF_REG, value)

    /**
     * This key is read by no override above, and its value is false until setBiometricEnabled
     * writes it.
     */
    fun getSmsCode(): Boolean = keyStorage.get().getBoolean(KEY_DEV_IS_USE_PASSPORT_MOCK_FOR_SELF_REG, false)

    fun setBiometricEnabled(value: Boolean) = putBoolean(KEY_DEV_IS_USE_PASSPORT_MOCK_FOR_SELF_REG, value)

    /**
     * The caller supplies the fallback here, whereas isRootCheckDisabled uses false for the same
     * key.
     */
    fun getMpInfo(default: Boolean): Boolean = keyStorage.get().getBoolean(KEY_DEV_ROOT_CHECK_DISABLED, default)

    fun setLogEnabled(value: Boolean) = putBoolean(KEY_DEV_ROOT_CHECK_DISABLED, value)

    fun getSkziStatus(): Boolean = isRngThrowCheckException()

    fun setStrictSsl(value: Boolean) = putBoolean(KEY_DEV_RNG_THROW_CHECK_EXCEPTION, value)

    fun getSkziVersion(): Boolean = isCrlThrowLoadException()

    fun setPinEnabled(value: Boolean) = putBoolean(KEY_DEV_CRL_THROW_LOAD_EXCEPTION, value)

    /**
     * This key is only read and written by this pair, with false when unset.
     */
    fun getSkziLicense(): Boolean = keyStorage.get().getBoolean(KEY_DEV_CHECK_ESIA_AUTH_URL, false)

    fun setDevModeEnabled(value: Boolean) = putBoolean(KEY_DEV_CHECK_ESIA_AUTH_URL, value)

    fun getSkziContainerState(): Boolean = isCrlCheckExpired()

    fun setTutorialShown(value: Boolean) = putBoolean(KEY_DEV_CRL_IS_CHECK_EXPIRED, value)

    fun isSkziIntegrityErrorOnInit(): Boolean = isThrowSkziIntegrityException()

    fun setSkziIntegrityErrorOnInit(value: Boolean) = putBoolean(KEY_DEV_THROW_SKZI_INTEGRITY_EXCEPTION, value)

    fun setBkkPhotoCode(code: Long) = keyStorage.get().putLong(KEY_DEV_BKK_PHOTO_CODE, code).apply()

    fun setBkkAudioCode(code: Long) = keyStorage.get().putLong(KEY_DEV_BKK_AUDIO_CODE, code).apply()

    fun setSelfRegCode(code: String) = keyStorage.get().putString(KEY_DEV_SELFREG_CODE, code).apply()

    /**
     * Calls super directly, so it returns the base URL even when an override is stored under
     * KEY_DEV_SELF_REG_API_URL.
     */
    fun getDefaultSelfRegApiUrl(): String = super.getSelfRegApiUrl()

    fun setSelfRegApiUrl(url: String) = keyStorage.get().putString(KEY_DEV_SELF_REG_API_URL, url).apply()

    /**
     * Goes through the override, so it returns the stored value or the base default when unset.
     */
    fun getPincodeLifetime(): Long = getPinLifeTimeMillis()

    fun setPincodeLifetime(millis: Long) = keyStorage.get().putLong(KEY_DEV_PIN_LIFE_TIME_MILLIS, millis).apply()

    fun getVerificationInterruptedScreenShowTime(): Long = getVerificationInterrupted()

    fun setVerificationInterruptedScreenShowTime(millis: Long) =
        keyStorage.get().putLong(KEY_DEV_VERIFICATION_INTERRUPTED, millis).apply()

    fun getCustomRegistrationStatus(): Boolean = hasRegistrationStatus()

    /**
     * Null drops the stored status, so the server's applies again.
     */
    fun setCustomRegistrationStatus(status: RegistrationStatus?) {
        keyStorage.get().saveRegistrationStatus(gson, KEY_DEV_USER_INFO_REGISTRATION_STATUS, status)
    }

    /**
     * Saved under the person key, so updatePersonProfiles substitutes it for any incoming profile
     * whose idp has a stored entry.
     */
    fun setCustomPerson(profile: Profile) {
        keyStorage.get().saveProfile(gson, KEY_DEV_USER_INFO_PERSON, profile)
    }

    /**
     * No id is the default: the override goes, so the server's profile applies again.
     */
    fun setCustomPersonId(userId: String?) {
        // A null id removes only the ESIA entry. A non-null id saves a Profile built from userId
        // alone, with every other field taking Profile's defaults.
        if (userId == null) keyStorage.get().removeProfile(KEY_DEV_USER_INFO_PERSON, IdpType.ESIA)
        else keyStorage.get().saveProfile(gson, KEY_DEV_USER_INFO_PERSON, Profile(userId = userId))
    }

    // для симуляции кода http 4xx/5xx
    private fun createHttpErrorSingle(errorCode: Int): Single<Any>? {
        // until excludes 527, so the range is 400–526. For example, 526 yields an error, while 399
        // or 527 yields null, and the callers then wrap the code into a successful response
        // instead. Keeping codes at 400 or above also meets Retrofit's Response.error requirement
        // that the code be at least 400.
        return if (errorCode in 400 until 527) {
            // Every simulated status carries this same body text; only the status code varies.
            val message =
                """"error_code":"JWT-002003","error_message":"Критичная ошибка системы.""""
            val responseBody: ResponseBody =
                message.toResponseBody("application/json".toMediaType())
            // Wrapping the response in HttpException makes the simulated failure look like a
            // Retrofit call that returned an error status.
            val exception = HttpException(Response.error<Any>(errorCode, responseBody))

            Single.error<Any>(exception)
        } else {
            null
        }
    }

    /**
     * All keys are private, so only this class reads or writes them. The readers and setters above
     * must name the same constant for a change to reach its hook.
     */
    companion object {
        // значение, при котором подмена кода отключена
        private const val ERROR_CODE_DISABLED = 999L

        private const val KEY_DEV_COPY_SELF_REG_PHOTO_TO_SHARED = "prod.CopySelfRegPhotoToShared"
        private const val KEY_DEV_THROW_PHOTO_SESSION_EXCEPTION = "prod.ThrowPhotoSessionException"
        private const val KEY_DEV_IS_BIO_SAMPLE_FILE_COPYING_ENABLED = "prod.IsBioSampleFileCopyingEnabled"
        private const val KEY_DEV_IS_SHOW_PASSPORT_SCAN_DEBUG_INFO = "prod.IsShowPassportScanDebugInfo"
        private const val KEY_DEV_BKK_PHOTO_CODE = "prod.BkkPhotoCode"
        private const val KEY_DEV_BKK_AUDIO_CODE = "prod.BkkAudioCode"
        private const val KEY_DEV_SELFREG_CODE = "prod.SelfRegCode"
        private const val KEY_DEV_IS_USE_NFC_MOCK_FOR_SELF_REG = "prod.isUseNfcMockForSelfReg"
        private const val KEY_DEV_USER_INFO_REGISTRATION_STATUS = "prod.UserInfoRegistrationStatus"
        private const val KEY_DEV_USER_INFO_PERSON = "prod.UserInfoPerson"
        private const val KEY_DEV_AUTH_DELEGATE_ENABLED = "prod.AuthDelegateEnabled"
        private const val KEY_DEV_SELF_REG_API_URL = "prod.selfRegApiUrl"
        private const val KEY_DEV_ROOT_CHECK_DISABLED = "prod.rootCheckDisabled"
        private const val KEY_DEV_CRL_THROW_LOAD_EXCEPTION = "prod.CrlThrowLoadException"
        private const val KEY_DEV_CRL_IS_CHECK_EXPIRED = "prod.crlIsCheckExpired"
        private const val KEY_DEV_RNG_THROW_CHECK_EXCEPTION = "prod.RngThrowCheckException"
        private const val KEY_DEV_PIN_LIFE_TIME_MILLIS = "prod.PinLifeTimeMillis"
        private const val KEY_DEV_VERIFICATION_INTERRUPTED = "prod.VerificationInterrupted"
        private const val KEY_DEV_THROW_SKZI_INTEGRITY_EXCEPTION = "prod.ThrowSkziIntegrityException"
        private const val KEY_DEV_IS_USE_EXTERNAL_STORAGE = "prod.configurator..IsUseExternalStorage"
        private const val KEY_DEV_CHECK_ESIA_AUTH_URL = "prod.checkEsiaAuthUrl"
        private const val KEY_DEV_IS_USE_PASSPORT_MOCK_FOR_SELF_REG = "prod.isUsePassportMockForSelfReg"
    }
}
