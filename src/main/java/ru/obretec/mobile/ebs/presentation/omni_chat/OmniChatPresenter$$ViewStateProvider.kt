/*
 * Gives the chat presenter a fresh OmniChatView$$State on each call, where its view commands are
 * queued.
 */
package ru.obretec.mobile.ebs.presentation.omni_chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OmniChatPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `OmniChatView$$State`()
    }
}
