package ru.obretec.ebs.core.logging.api.interactor.metrics

import io.reactivex.Completable
import io.reactivex.Single

interface IMetricsInteractor {
    /**
     * Single of star gives callers no typed result, only success or error.
     */
    fun uploadMetrics(isRegistration: Boolean): Single<*>
    fun forceUploadMetrics(isRegistration: Boolean): Completable
}
