/*
 * Keeps the SkziLib state in a BehaviorSubject that starts at Idle, so setState and reset push new
 * values and the state property reads the latest value, falling back to Idle if none is held.
 */
package ru.obretec.ebs.core.base.security.interactor

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.obretec.ebs.core.api.security.interactor.IInitSkziLibStatusInteractor
import ru.obretec.ebs.core.api.security.interactor.SkziLibState

class InitSkziLibStatusInteractor : IInitSkziLibStatusInteractor {

    private var stateSubject = BehaviorSubject.createDefault<SkziLibState>(
        SkziLibState.Idle
    )

    /**
     * Returns the state to Idle. Streams from earlier observeState calls keep receiving later
     * states.
     */
    override fun reset() {
        stateSubject.onNext(
            SkziLibState.Idle
        )
    }

    override fun setState(state: SkziLibState) {
        stateSubject.onNext(state)
    }

    /**
     * Each subscriber first receives the current state and then every later one; the subscription
     * itself runs on the computation scheduler.
     */
    override fun observeState(): Observable<SkziLibState> =
        stateSubject.subscribeOn(Schedulers.computation())

    override val state: SkziLibState
        get() = stateSubject.value ?: SkziLibState.Idle
}
