/*
 * Declares certificate operations: fetching certificates paired with their AppVersion, either
 * current or for a given version, loading one from a URL, verifying a checksum against a version
 * and requesting a certificate by name.
 */
package ru.obretec.ebs.core.api.registration.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.obretec.ebs.core.params.api.entity.AppVersion
import ru.obretec.ebs.security.skzi.api.CheckSumInfo

interface ICertificatesInteractor {

    fun getCertificates(): Single<Pair<AppVersion, List<CertificateEntry>>>

    fun getCertificatesByVersion(version: AppVersion): Single<Pair<AppVersion, List<CertificateEntry>>>

    fun loadCertificate(url: String): Single<Int>

    fun verifyChecksum(checksum: CheckSumInfo, version: AppVersion): Completable

    fun requestCertificate(name: String): Single<String>
}
