package ru.obretec.mobile.ebs.presentation.service

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceFullInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * A service page: its blocks, the progress while they load and the error placeholder.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BaseServiceDetailView : BaseView {
    fun showContent()
    fun showServices(item: ServiceFullInfo)
    fun showProgress()
    fun hideProgress()
}
