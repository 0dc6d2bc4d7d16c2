/*
 * Moxy view contract for the chat screen; its methods use AddToEndSingleStrategy, so only the
 * latest call of each kind is replayed.
 */
package ru.obretec.mobile.ebs.presentation.omni_chat

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface OmniChatView : BaseView {

    fun showLoading(visible: Boolean)

    fun showChat(visible: Boolean)

    fun attachChatFragment()
}
