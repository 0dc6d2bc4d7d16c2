/*
 * Hands out the help item list by returning the repository's Single as it is, with no mapping or
 * scheduling added.
 */
package ru.obretec.mobile.ebs.model.interactor.help

import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.model.entity.help.HelpItem
import ru.obretec.mobile.ebs.model.repository.help.IHelpRepository

class HelpInteractor(
    private val helpRepository: IHelpRepository,
    private val registrationInteractor: IRegistrationInteractor,
    private val schedulersProvider: ISchedulersProvider,
) : IHelpInteractor {

    /**
     * Subscribers receive whatever list and order the injected repository emits.
     */
    override fun getHelpItems(): Single<List<HelpItem>> =
        helpRepository
            .getHelpItems()
}
