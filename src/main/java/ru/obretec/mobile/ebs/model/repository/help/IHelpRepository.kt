/*
 * Source contract for the help item list, emitted once as a Single.
 */
package ru.obretec.mobile.ebs.model.repository.help

import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.help.HelpItem

interface IHelpRepository {

    fun getHelpItems(): Single<List<HelpItem>>
}
