/*
 * Declares the source of raw metadata, local app version and device info; unlike the interactor,
 * getMetaData takes no info-system argument.
 */
package ru.obretec.ebs.core.params.api.repository

import io.reactivex.Single
import ru.obretec.ebs.core.params.api.entity.AppVersionLocal
import ru.obretec.ebs.core.params.api.entity.DeviceInfo
import ru.obretec.ebs.core.params.api.entity.MetaData

interface IParamsRepository {

    fun getMetaData(): Single<MetaData>

    fun getAppVersionLocal(): Single<AppVersionLocal>

    fun getDeviceInfo(): DeviceInfo
}
