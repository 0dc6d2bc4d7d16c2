package ru.obretec.mobile.ebs.domain.security.holder

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder
import ru.obretec.ebs.core.api.security.interactor.SkziLibState

/**
 * The SKZI library's state for the whole app; a new subscriber gets the latest state first.
 */
class SkziLibStateHolder : ISkziLibStateHolder {

    private val state = BehaviorSubject.createDefault<SkziLibState>(SkziLibState.Idle)

    override fun observeState(): Observable<SkziLibState> = state.distinctUntilChanged()

    override fun getState(): SkziLibState = state.value ?: SkziLibState.Idle

    override fun setState(state: SkziLibState) {
        this.state.onNext(state)
    }

    override fun resetState() {
        state.onNext(SkziLibState.Idle)
    }
}
