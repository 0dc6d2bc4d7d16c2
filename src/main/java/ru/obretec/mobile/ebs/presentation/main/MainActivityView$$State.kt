package ru.obretec.mobile.ebs.presentation.main

import moxy.viewstate.MvpViewState

/**
 * MainActivityView declares no commands, so nothing is recorded or replayed.
 */
class `MainActivityView$$State` : MvpViewState<MainActivityView>(), MainActivityView
