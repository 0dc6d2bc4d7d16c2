package ru.obretec.mobile.ebs.model.interactor.splash

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Passes the splash's stop on to the screens waiting for it; a late subscriber does not see an
 * earlier stop.
 */
class SplashInteractor : ISplashInteractor {
    private val splashStop = PublishRelay.create<Unit>()

    fun stopSplash() = splashStop.accept(Unit)

    override fun observeSplashStop(): Observable<Unit> = splashStop
}
