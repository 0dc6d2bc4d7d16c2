package ru.obretec.mobile.ebs.model.repository.app

import java.util.UUID
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.entity.AppState
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder
import ru.obretec.ebs.core.api.security.interactor.SkziLibState

/**
 * App state read from the app repository and the SKZI library's state; the state is loaded once
 * and kept until resetState.
 */
class AppStateRepository(
    private val appRepository: IAppRepository,
    private val skziLibStateHolder: ISkziLibStateHolder
) : IAppStateRepository {

    private var instanceId: String? = null
    private var appState: AppState? = null

    // One id per app instance until reset, sent as Instance-Id with the metrics.
    override fun getInstanceId(): String =
        instanceId ?: UUID.randomUUID().toString().also { instanceId = it }

    override fun getUserId(): String = appRepository.getLogin()

    override fun getAppState(): AppState = appState ?: loadAppState().also { appState = it }

    // One flag: onboarding once shown counts as completed, so it is not shown again.
    override fun isOnboardingCompleted(): Boolean = isOnboardingShown()

    override fun isOnboardingShown(): Boolean = !appRepository.isFirstLaunch

    override fun setOnboardingShown(shown: Boolean) = appRepository.setFirstLaunch(!shown)

    override fun isSkziReady(): Boolean = skziLibStateHolder.getState().isReady()

    override fun resetState() {
        appState = null
    }

    override fun reset() {
        resetState()
        instanceId = null
        appRepository.setLogin("")
    }

    // A failed SKZI library blocks the app until it loads.
    private fun loadAppState(): AppState = when {
        skziLibStateHolder.getState() is SkziLibState.Failed -> AppState.BLOCKED
        appRepository.isRegistered -> AppState.REGISTERED
        else -> AppState.NOT_REGISTERED
    }
}
