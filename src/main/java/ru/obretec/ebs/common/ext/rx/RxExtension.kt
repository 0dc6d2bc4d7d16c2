/*
 * Extensions put Rx chains on schedulers from an injected ISchedulersProvider and turn HTTP
 * failures into EbsException. Several names behave the same on one type; for example,
 * applyIoSingle and applySchedulers on Single both subscribe on io and observe on ui. subscribeOn
 * picks where upstream work starts, while observeOn moves everything after it to the UI thread.
 */
package ru.obretec.ebs.common.ext.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException
import ru.obretec.ebs.core.exception.EbsExceptionHelper

// apply*: work on a background scheduler, result on the UI thread.

fun Completable.applyComputation(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.computation()).observeOn(schedulers.ui())

/**
 * Same as applyComputationSchedulers on Single.
 */
fun <T> Single<T>.applyComputationSingle(schedulers: ISchedulersProvider): Single<T> =
    subscribeOn(schedulers.computation()).observeOn(schedulers.ui())

/**
 * Each item is delivered on the UI thread, not only the first, because observeOn hops every
 * emission.
 */
fun <T> Observable<T>.applyComputationSchedulers(schedulers: ISchedulersProvider): Observable<T> =
    subscribeOn(schedulers.computation()).observeOn(schedulers.ui())

fun <T> Single<T>.applyComputationSchedulers(schedulers: ISchedulersProvider): Single<T> =
    subscribeOn(schedulers.computation()).observeOn(schedulers.ui())

fun Completable.applyComputationSchedulers(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.computation()).observeOn(schedulers.ui())

/**
 * The io scheduler suits blocking network or disk calls.
 */
fun Completable.applyIo(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun <T> Single<T>.applyIoSingle(schedulers: ISchedulersProvider): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

/**
 * Same as applyIoSingle.
 */
fun <T> Single<T>.applySchedulers(schedulers: ISchedulersProvider): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun <T> Observable<T>.applySchedulers(schedulers: ISchedulersProvider): Observable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun Completable.applySchedulers(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

// compute*/onComputation/subscribeOnComputation: computation only, no hop back to the UI thread.

fun Completable.computeCompletable(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.computation())

fun <T> Observable<T>.computeObservable(schedulers: ISchedulersProvider): Observable<T> =
    subscribeOn(schedulers.computation())

/**
 * Same as computeCompletable, onComputation and subscribeOnComputation on Completable.
 */
fun Completable.computation(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.computation())

/**
 * With no observeOn, the downstream operators and the subscriber also run on a computation thread,
 * so code touching views must move to ui itself.
 */
fun <T> Observable<T>.computation(schedulers: ISchedulersProvider): Observable<T> =
    subscribeOn(schedulers.computation())

fun <T> Single<T>.computation(schedulers: ISchedulersProvider): Single<T> =
    subscribeOn(schedulers.computation())

/**
 * For timers: the delay runs on the computation scheduler rather than the default one.
 */
fun Completable.onComputation(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.computation())

/**
 * Same as computation on Single.
 */
fun <T> Single<T>.subscribeOnComputation(schedulers: ISchedulersProvider): Single<T> =
    subscribeOn(schedulers.computation())

fun Completable.subscribeOnComputation(schedulers: ISchedulersProvider): Completable =
    subscribeOn(schedulers.computation())

// mapEbsErrors and handle*Errors: HTTP errors become EbsException with the server's error body;
// others pass as they are.

private fun mapEbsError(error: Throwable): Throwable = (error as? HttpException)?.response()
    ?.let { EbsExceptionHelper.fromResponse(it) }
    ?: error

/**
 * The chain still fails, only with the mapped error. An HttpException with no response passes
 * unchanged.
 */
fun <T> Single<T>.mapEbsErrors(): Single<T> = onErrorResumeNext { e: Throwable ->
    Single.error(mapEbsError(e))
}

fun Completable.mapEbsErrors(): Completable = onErrorResumeNext { e: Throwable ->
    Completable.error(mapEbsError(e))
}

/**
 * Items emitted before the failure still reach the subscriber; only the terminal error is mapped.
 */
fun <T> Observable<T>.mapEbsErrors(): Observable<T> = onErrorResumeNext { e: Throwable ->
    Observable.error<T>(mapEbsError(e))
}

/**
 * This, handleCompletableErrors and handleCompletableExceptions all call mapEbsErrors on
 * Completable.
 */
fun Completable.handleErrors(): Completable = mapEbsErrors()

fun Completable.handleCompletableErrors(): Completable = mapEbsErrors()

fun Completable.handleCompletableExceptions(): Completable = mapEbsErrors()

fun <T> Single<T>.handleSingleExceptions(): Single<T> = mapEbsErrors()

fun <T> Observable<T>.handleObservableErrors(): Observable<T> = mapEbsErrors()
