package ru.obretec.mobile.ebs.presentation.app_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for AppSettingsView.
 */
open class `AppSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AppSettingsView$$State`()
    }
}
