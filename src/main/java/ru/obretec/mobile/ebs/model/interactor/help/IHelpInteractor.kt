/*
 * Contract for getting the help item list as one asynchronous result.
 */
package ru.obretec.mobile.ebs.model.interactor.help

import io.reactivex.Single
import ru.obretec.mobile.ebs.model.entity.help.HelpItem

interface IHelpInteractor {

    fun getHelpItems(): Single<List<HelpItem>>
}
