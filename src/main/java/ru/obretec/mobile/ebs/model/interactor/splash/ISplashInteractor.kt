package ru.obretec.mobile.ebs.model.interactor.splash

import io.reactivex.Observable

/**
 * Signals that the splash may stop, so a screen waiting behind it can go on.
 */
interface ISplashInteractor {
    fun observeSplashStop(): Observable<Unit>
}
