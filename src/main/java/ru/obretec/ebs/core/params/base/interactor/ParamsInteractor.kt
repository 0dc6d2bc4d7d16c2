/*
 * Adapts the params repository for callers. Metadata from the repository gets the instance id,
 * user id and info system from app state added to it, while version and device info pass straight
 * through.
 */
package ru.obretec.ebs.core.params.base.interactor

import io.reactivex.Single
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.params.api.entity.AppVersionLocal
import ru.obretec.ebs.core.params.api.entity.DeviceInfo
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.core.params.api.repository.IParamsRepository

class ParamsInteractor(
    private val paramsRepository: IParamsRepository,
    private val appStateData: IAppStateRepository,
) : IParamsInteractor {

    /**
     * Mutates and returns the same MetaData instance, replacing each blank value with "empty".
     */
    private fun fillMetaData(infoSystem: String, metaData: MetaData): MetaData {
        metaData.instanceId = appStateData.getInstanceId().defaultIfBlank()
        metaData.userId = appStateData.getUserId().defaultIfBlank()

        metaData.infoSystem = infoSystem.defaultIfBlank()

        return metaData
    }

    /**
     * For example, "" and "  " both yield "empty", while "abc" stays "abc".
     */
    private fun String.defaultIfBlank(defaultString: String = "empty") = if (this.isNullOrBlank()) {
        defaultString
    } else {
        this
    }

    /**
     * Filling runs inside map, so it happens on every subscription after the repository emits.
     */
    override fun getMetaData(infoSystem: String): Single<MetaData> = paramsRepository.getMetaData()
        .map {
            fillMetaData(infoSystem, it)
        }

    override fun getAppVersionLocal(): Single<AppVersionLocal> = paramsRepository.getAppVersionLocal()

    override fun getDeviceInfo(): DeviceInfo = paramsRepository.getDeviceInfo()
}
