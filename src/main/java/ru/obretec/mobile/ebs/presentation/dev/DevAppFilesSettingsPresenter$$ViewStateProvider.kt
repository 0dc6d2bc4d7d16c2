package ru.obretec.mobile.ebs.presentation.dev

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this to build the command-buffering state for DevAppFilesSettingsView.
 */
open class `DevAppFilesSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DevAppFilesSettingsView$$State`()
    }
}
