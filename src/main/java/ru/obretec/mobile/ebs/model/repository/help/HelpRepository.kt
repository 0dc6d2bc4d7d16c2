/*
 * Supplies a fixed help item list built in code.
 */
package ru.obretec.mobile.ebs.model.repository.help

import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.help.HelpItem

class HelpRepository : IHelpRepository {

    /**
     * Single.just emits these four items, in this order, to each subscriber.
     */
    override fun getHelpItems(): Single<List<HelpItem>> = Single.just(
        listOf(
            HelpItem.WHY_IS_IT_NECESSARY,
            HelpItem.HOW_TO_USE,
            HelpItem.DEMO_MODE,
            HelpItem.FAQ,
        )
    )
}
