package ru.obretec.ebs.core.api.security.interactor

import io.reactivex.Observable

interface ISkziLibStateHolder {
    /**
     * Получить стрим с состоянием библиотеки СКЗИ.
     * Стрим кэшируется, поэтому при каждой подписке
     * получаются одни и те же данные.
     */
    fun observeState(): Observable<SkziLibState>

    /**
     * Gives a synchronous snapshot of the current state for callers that do not subscribe.
     */
    fun getState(): SkziLibState

    fun setState(state: SkziLibState)

    fun resetState()
}
