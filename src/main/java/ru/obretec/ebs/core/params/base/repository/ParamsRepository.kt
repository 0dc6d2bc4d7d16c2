/*
 * Builds params from the collector. Device info is read once, when the repository is created, and
 * reused after that. Metadata and app version are collected lazily on each subscription through
 * Single.fromCallable, so collector errors reach subscribers as onError.
 */
package ru.obretec.ebs.core.params.base.repository

import io.reactivex.Single
import ru.obretec.ebs.core.params.api.entity.AppVersion
import ru.obretec.ebs.core.params.api.entity.AppVersionLocal
import ru.obretec.ebs.core.params.api.entity.DeviceInfo
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.repository.IParamsRepository
import ru.obretec.ebs.core.params.api.system.IParamsCollector

class ParamsRepository(
    private val paramsCollector: IParamsCollector,
) : IParamsRepository {

    /**
     * The collector is queried during construction, so it must be usable by then; later changes in
     * the device values are not seen.
     */
    private val deviceInfo = DeviceInfo(
        osVersion = paramsCollector.getOsVersion(),
        appLang = paramsCollector.getAppLang(),
        deviceId = paramsCollector.getDeviceId(),
        deviceName = paramsCollector.getDeviceName(),
    )

    override fun getMetaData(): Single<MetaData> = Single
        .fromCallable { paramsCollector.collectMetaData() }
        .map {
            // Geolocation is always overwritten with "not_perm", whatever the collector returned.
            it.apply {
                geolocation = "not_perm"
            }

        }


    override fun getAppVersionLocal(): Single<AppVersionLocal> = Single
        .fromCallable {
            AppVersionLocal(
                version = paramsCollector.getAppVersion(),
                build = paramsCollector.getAppBuild(),
                serverVersion = AppVersion(0, 0, 0, 0),
            )
        }

    /**
     * Returns the same instance captured at construction on every call.
     */
    override fun getDeviceInfo(): DeviceInfo = deviceInfo
}
