package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch

import android.content.Context
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository

/**
 * appRepository and antivirusInteractor are internal so SimWatchObserver can read them.
 */
class SimWatchInteractor(
        private val context: Context,
        private val antivirusSDK: AntivirusSDK,
        private val permissionManager: IPermissionManager,
        private val schedulersProvider: ISchedulersProvider,
        internal val appRepository: IAppRepository,
        internal val antivirusInteractor: IAntivirusInteractor,
        private val antivirusRepository: IAntivirusRepository): ISimWatchInteractor {

}
