/*
 * Describes a pluggable processor in which only getParams, isDisabled and isLoggingEnabled must be
 * implemented; every other member has a default. By default the state flags return constants, the
 * filters return their input unchanged and the Rx helpers wrap a value or an error without doing
 * any work.
 */
package ru.obretec.ebs.core.oldcore.api.dev

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.common.storage.api.Optional
import ru.obretec.ebs.core.oldcore.api.AppProperty
import ru.obretec.ebs.core.oldcore.api.registration.entity.RegistrationStatus

interface IDevProcessor {

    fun getParams(): DevProcessorParams

    fun isDisabled(): Boolean
    fun isLoggingEnabled(): Boolean
    fun isCacheEnabled(): Boolean = false
    fun isDisabledInDev(): Boolean = false
    fun isAvailable(): Boolean = true
    fun isSkipped(): Boolean = false
    fun isOffline(): Boolean = false
    fun isReady(): Boolean = true
    fun isPaused(): Boolean = false
    fun isRunning(): Boolean = false

    /**
     * getKey reads getParams() on every call, and getDisplayName falls back to that key, so
     * overriding getParams changes both.
     */
    fun getKey(): String = getParams().key
    fun getDisplayName(): String = getKey()
    /**
     * Both defaults are read from AppProperty on each call.
     */
    fun getRetryDelay(): Long = AppProperty.defaultRetryDelay
    fun getDefaultTimeout(): Long = AppProperty.defaultTimeout
    fun isRetryable(): Boolean = false
    fun getFallback(): Any? = null

    /**
     * The filters are identity functions, so an implementation overrides only the ones it needs.
     */
    fun filterList(value: List<*>): List<*> = value
    fun <T : Any> filterOptional(value: Optional<T>): Optional<T> = value
    fun filterRegistrationStatus(value: RegistrationStatus): RegistrationStatus = value
    fun filterFlag(flag: Boolean): Boolean = flag

    fun <T> justValue(value: T): Single<T> = Single.just(value)
    fun <T> justResult(value: T): Single<T> = Single.just(value)
    fun <T> failedSingle(value: Throwable): Single<T> = Single.error(value)
    fun <T> errorSingle(value: Throwable): Single<T> = Single.error(value)
    fun <T> failWith(value: Throwable): Single<T> = Single.error(value)
    fun <T> wrapObject(obj: T): Single<T> = Single.just(obj)
    fun complete2(): Completable = Completable.complete()
    fun prepareDirectory(path: String): Completable = Completable.complete()

    fun withDefault(default: String): String = default
}
