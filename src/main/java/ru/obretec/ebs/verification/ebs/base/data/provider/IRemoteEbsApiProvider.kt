/*
 * Gives callers the IEbsApi only as a Single, so they obtain it by subscribing or chaining.
 */
package ru.obretec.ebs.verification.ebs.base.data.provider

import io.reactivex.Single
import ru.obretec.ebs.verification.ebs.api.IEbsApi

interface IRemoteEbsApiProvider {

    fun getEbsApi(): Single<IEbsApi>
}
