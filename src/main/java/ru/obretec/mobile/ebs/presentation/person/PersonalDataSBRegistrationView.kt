/*
 * Moxy view contract combining the personal-data and self-registration view methods with nothing
 * added, under AddToEndSingleStrategy.
 */
package ru.obretec.mobile.ebs.presentation.person

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PersonalDataSBRegistrationView : PersonalDataBaseView, SelfRegBaseView
