/*
 * Contract for starting, stopping and releasing an antivirus run, with a Listener that receives
 * the outcome of each step.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.interactor

import io.reactivex.disposables.Disposable

import ru.obretec.ebs.security.permission.Permission
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

interface IAntivirusLauncher {

    val permissions: List<Permission>
    fun start(l: Listener)
    fun release()
    fun stop()

    interface Listener {
        fun onUnavailable()
        fun onStart()
        fun onPermissionsRequired(permissions: List<Permission>)
        fun onMonitorsStarted()
        // The receiver owns the subscription and must dispose it, because the launcher keeps no
        // reference to it.
        fun onDisposableReady(disposable: Disposable)
        fun onError(errorInfo: ErrorInfo, t: Throwable)
        fun isDialogAllowed(): Boolean
    }
}
