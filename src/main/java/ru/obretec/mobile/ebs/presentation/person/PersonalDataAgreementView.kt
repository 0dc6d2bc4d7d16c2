/*
 * Adds to BaseView the agreement's title and text, showing content and showing loading; each keeps
 * only its latest call for replay.
 */
package ru.obretec.mobile.ebs.presentation.person

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface PersonalDataAgreementView : BaseView {
    fun showAgreement(title: String, agreement: String)
    fun showContent()
    fun showLoading()
}
