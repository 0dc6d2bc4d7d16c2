/*
 * Reads logcat output by taking the repository's Single and wrapping it with applySchedulers from
 * the injected provider, adding no other logic.
 */
package ru.obretec.mobile.ebs.model.interactor.dev

import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.mobile.ebs.domain.dev.IDevRuntimeCommandRepository

class DevRuntimeCommandInteractor(
    private val devRuntimeCommandRepository: IDevRuntimeCommandRepository,
    private val schedulersProvider: ISchedulersProvider
) : IDevRuntimeCommandInteractor {

    override fun readLogCat(): Single<String> = devRuntimeCommandRepository
        .getLogcatOutput()
        .applySchedulers(schedulersProvider)
}
