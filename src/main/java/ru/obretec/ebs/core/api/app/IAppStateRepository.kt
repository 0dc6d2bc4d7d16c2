package ru.obretec.ebs.core.api.app

import ru.obretec.ebs.core.api.app.entity.AppState

/**
 * App-wide state kept between screens: ids sent with requests and metrics, and setup progress.
 */
interface IAppStateRepository {
    fun getInstanceId(): String
    fun getUserId(): String
    fun getAppState(): AppState
    fun isOnboardingCompleted(): Boolean
    fun isOnboardingShown(): Boolean
    fun setOnboardingShown(shown: Boolean)
    fun isSkziReady(): Boolean

    /**
     * resetState forgets the loaded state; reset also drops the stored ids.
     */
    fun resetState()
    fun reset()
}
