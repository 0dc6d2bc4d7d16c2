/*
 * Exposes an active flag and registration of no-argument listener callbacks.
 */
package ru.obretec.ebs.core.oldcore.api.event.interactor

@Suppress("unused")
interface IEventInteractor {
    fun isActive(): Boolean
    fun addListener(action: () -> Unit)
}
