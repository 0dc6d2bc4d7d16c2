/*
 * Supplies the do-nothing defaults for the developer hooks. Hooks that take a value return it
 * unchanged, Rx hooks complete or re-emit their value or error, and flags keep the app's normal
 * checks. getSelfRegApiUrl falls back to params.baseUrl. Only isParamsFlagEnabled has no default,
 * so each subclass must implement it. copyFileToShared is a helper that subclasses can use to
 * export a file through MediaStore.
 */
package ru.obretec.mobile.ebs.domain.dev

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.security.cert.X509CRL
import ru.obretec.ebs.common.storage.api.Optional
import ru.obretec.ebs.core.api.dev.DevProcessorParams
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus

/**
 * The hooks the app's flows pass their values through. Each default leaves the value as it is
 * or gives the app's own behaviour, so a subclass overrides only what the dev menu changes.
 * A negative time means "no override": the flow keeps its own.
 */
abstract class BaseDevProcessor(open val params: DevProcessorParams) {

    /**
     * This is the only hook with no default, so every concrete subclass has to decide it.
     */
    abstract fun isParamsFlagEnabled(): Boolean

    open fun saveDebugPhotoSafely(path: String): Completable = Completable.complete()

    open fun getStringOrDefault(default: String): String = default

    open fun isRootCheckDisabled(): Boolean = false

    open fun isCrlThrowLoadException(): Boolean = false

    open fun clearIfCrlThrow(value: Optional<X509CRL>): Optional<X509CRL> = value

    open fun isCrlCheckExpired(): Boolean = false

    /**
     * Returns the integrity result it was given, so by default a failed check stays failed.
     */
    open fun filterRngCheck(isIntegrity: Boolean): Boolean = isIntegrity

    open fun isBioSampleFileCopyingEnabled(): Boolean = false

    open fun isShowPassportScanDebugInfo(): Boolean = false

    open fun getPinLifeTimeMillis(): Long = -1L

    open fun getVerificationInterrupted(): Long = -1L

    /**
     * Integrity verification and auth delegation default to on, while the other flags here default
     * to off.
     */
    open fun isVerifyAppIntegrity(): Boolean = true

    open fun checkIntegrity(): Completable = Completable.complete()

    open fun applyPhotoCode(value: Any): Single<Any> = Single.just(value)

    /**
     * By default the error is passed on unchanged, so the downstream chain still fails with it.
     */
    open fun errorToQualityResponse(value: Throwable): Single<Any> = Single.error(value)

    open fun applyAudioCode(value: Any): Single<Any> = Single.just(value)

    open fun errorFromAudioCode(value: Throwable): Single<Any> = Single.error(value)

    open fun applySelfRegCodeError(value: Throwable): Single<Any> = Single.error(value)

    open fun applyTestErrorCode(value: Any): Single<Any> = Single.just(value)

    open val isUseNfcMock: Boolean = false

    /**
     * Reads isUseNfcMock through its getter, so a subclass that overrides only that property also
     * turns on the mock for self-registration.
     */
    open fun isUseNfcMockForSelfReg(): Boolean = isUseNfcMock

    /**
     * Null means there is no mock passport data to use.
     */
    open fun createMockPassportData(): Any? = null

    open fun loadRegistrationStatus(value: RegistrationStatus): RegistrationStatus = value

    open fun updatePersonProfiles(value: List<Profile>): List<Profile> = value

    open fun isUseExternalStorage(): Boolean = false

    open fun isAuthDelegateEnabled(): Boolean = true

    /**
     * Reads params through its open getter, so a subclass that overrides params also changes this
     * URL.
     */
    open fun getSelfRegApiUrl(): String = params.baseUrl

    /**
     * Copies a file into the shared Downloads, where a developer can take it off the device.
     */
    protected fun copyFileToShared(context: Context, path: String, name: String) {
        // The row is named after name and placed under Downloads through RELATIVE_PATH, not
        // through a file path.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        // When the resolver returns null for the insert, the method returns without copying and
        // without an exception.
        val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: return
        // use closes both streams even if copyTo throws. A read failure on path, such as a missing
        // file, propagates to the caller.
        context.contentResolver.openOutputStream(uri)?.use { output ->
            File(path).inputStream().use { it.copyTo(output) }
        }
    }
}
