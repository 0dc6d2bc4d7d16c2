package ru.obretec.mobile.ebs.presentation.help

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.help.HelpItem
import ru.obretec.mobile.ebs.presentation.base.BaseView

/** Базовый интерфейс справки */
@StateStrategyType(AddToEndSingleStrategy::class)
interface HelpBaseView : BaseView {

    /** Отобразить индикатор загрузки */
    fun showLoading(show: Boolean)

    /** Отобразить элементы списка */
    fun setItems(items: List<HelpItem>)
}
