/*
 * Hook interface for developer tooling over network and app behaviour. Only isReady, getParams and
 * isActive are abstract. Every other member has a pass-through default: it returns its input
 * unchanged, an already-completed Completable, a Single of the given value or error, or a fixed
 * flag. An implementation therefore overrides only what it changes.
 */
package ru.obretec.ebs.core.api.dev

import io.reactivex.Completable
import io.reactivex.Single

import ru.obretec.ebs.common.storage.api.Optional
import ru.obretec.ebs.core.api.AppProperty
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus

interface IDevProcessor {
    fun isReady(): Boolean

    fun getParams() : DevProcessorParams

    val isActive: Boolean

    fun isOffline(): Boolean = false

    fun isAllowed() = true
    fun getBaseUrl() = getParams().baseUrl

    /**
     * Delegates to getBaseUrl, which comes from getParams, so overriding getBaseUrl also changes
     * this.
     */
    fun getServerUrl() = getBaseUrl()

    fun isTestMode(): Boolean = false

    fun isDebugOnly() = false

    fun getDefaultValue(): Any? = null

    /**
     * Both timing defaults come from AppProperty constants.
     */
    fun getDefaultTimeout(): Long = AppProperty.defaultWiretapTimeout

    fun getDefaultRetryInterval(): Long = AppProperty.defaultWiretapRetryInterval

    fun transformInt(target: Int): Int = target

    fun transformFlag(target: Boolean): Boolean = target

    fun transformList(value: List<*>): List<Any?> = value

    fun transformString(default: String): String = default

    fun transformBoolean(target: Boolean): Boolean = target

    fun wrapValue(value: Any?): Single<*> = Single.just(value)

    /**
     * By default this is identical to wrapValue: the Single already holds the value.
     */
    fun wrapValueAsync(value: Any?): Single<*> = Single.just(value)

    fun wrapResult(result: Any?): Single<*> = Single.just(result)

    fun completePath(path: String): Completable = Completable.complete()

    fun emptyCompletion(): Completable = Completable.complete()

    fun failWithCause(value: Throwable) = Single.error<Unit>(value)

    fun failWithThrowable(value: Throwable) = Single.error<Unit>(value)

    fun failWithError(value: Throwable) = Single.error<Unit>(value)

    fun transformOptional(value: Optional<*>): Optional<*> = value

    fun transformRegistrationStatus(value: RegistrationStatus): RegistrationStatus {
        return value
    }

    fun isEmulator(): Boolean = false

    fun isRooted(): Boolean = false

    fun isDefaultFlowEnabled(): Boolean = true

    fun isMockEnabled(): Boolean = false
}
