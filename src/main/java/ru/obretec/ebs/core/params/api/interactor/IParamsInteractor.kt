/*
 * Declares how callers get metadata tagged with an info system, the local app version, and device
 * info; the first two arrive as a Single.
 */
package ru.obretec.ebs.core.params.api.interactor

import io.reactivex.Single
import ru.obretec.ebs.core.params.api.entity.AppVersionLocal
import ru.obretec.ebs.core.params.api.entity.DeviceInfo
import ru.obretec.ebs.core.params.api.entity.MetaData

interface IParamsInteractor {

    fun getMetaData(infoSystem: String = "empty"): Single<MetaData>

    fun getAppVersionLocal(): Single<AppVersionLocal>

    fun getDeviceInfo(): DeviceInfo
}
