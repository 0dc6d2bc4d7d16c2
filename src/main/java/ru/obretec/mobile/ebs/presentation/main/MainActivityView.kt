package ru.obretec.mobile.ebs.presentation.main

import moxy.MvpView

/**
 * The host activity needs no commands of its own: its screens come through the navigator.
 */
interface MainActivityView : MvpView
