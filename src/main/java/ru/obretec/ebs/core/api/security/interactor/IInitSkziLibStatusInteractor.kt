/*
 * Contract for a SkziLibState holder that can be set, reset to its start, read directly or
 * observed as changes.
 */
package ru.obretec.ebs.core.api.security.interactor

import io.reactivex.Observable

interface IInitSkziLibStatusInteractor {
    fun reset()

    fun setState(state: SkziLibState)

    fun observeState(): Observable<SkziLibState>

    val state: SkziLibState
}
