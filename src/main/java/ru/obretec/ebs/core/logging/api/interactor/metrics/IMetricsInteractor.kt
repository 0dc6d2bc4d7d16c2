package ru.obretec.ebs.core.logging.api.interactor.metrics

import io.reactivex.Completable
import io.reactivex.Single

interface IMetricsInteractor {
    /**
     * True when stored events are due: a full batch, any event when force is set, or an urgent one.
     */
    fun canSend(force: Boolean): Single<Boolean>
    fun send(force: Boolean): Completable
}
