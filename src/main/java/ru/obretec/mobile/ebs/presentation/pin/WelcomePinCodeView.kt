package ru.obretec.mobile.ebs.presentation.pin

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.api.registration.entity.EsiaUserName
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The welcome screen before the PIN: the user's name. Dialogs and errors run once; the rest is replayed.
 */
interface WelcomePinCodeView : BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTitleUserFullName(userName: EsiaUserName)
}
