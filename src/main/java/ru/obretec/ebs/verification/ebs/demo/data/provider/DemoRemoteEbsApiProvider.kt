/*
 * Demo provider whose API request always fails with NotImplementedError through the returned
 * Single.
 */
package ru.obretec.ebs.verification.ebs.demo.data.provider

import io.reactivex.Single

import ru.obretec.ebs.verification.ebs.api.IEbsApi

import ru.obretec.ebs.verification.ebs.base.data.provider.IRemoteEbsApiProvider

@Deprecated("")
class DemoRemoteEbsApiProvider : IRemoteEbsApiProvider {
    /**
     * The error reaches subscribers when they subscribe; calling this method does not throw.
     */
    override fun getEbsApi(): Single<IEbsApi> {
        return Single.error(NotImplementedError())
    }

}
