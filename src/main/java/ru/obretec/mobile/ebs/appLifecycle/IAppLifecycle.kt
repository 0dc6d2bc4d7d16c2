/*
 * Lifecycle observer that exposes the app's current mode as an RxJava Observable stream.
 */
package ru.obretec.mobile.ebs.appLifecycle

import androidx.lifecycle.LifecycleObserver

import io.reactivex.Observable

interface IAppLifecycle : LifecycleObserver {
  fun observeMode(): Observable<AppLifecycleMode>
}
