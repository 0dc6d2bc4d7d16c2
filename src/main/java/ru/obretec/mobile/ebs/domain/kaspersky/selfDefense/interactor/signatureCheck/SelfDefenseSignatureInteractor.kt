/*
 * Checks a certificate emitted by a Single against the checker from SelfDefenseProtection, and
 * reduces every failure to one of two signature errors. In map, a check code of zero yields true,
 * and any other code throws the wrong-signature error. onErrorResumeNext then passes that error on
 * unchanged. Any other failure, whether from the source Single or from the checker itself, becomes
 * AppSignatureException.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck

import io.reactivex.Single
import java.security.cert.X509Certificate

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.mobile.ebs.domain.kaspersky.exception.SelfDefenseException
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseProtection
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.provider.ISelfDefenseSignatureCertProvider

class SelfDefenseSignatureInteractor(
  private val selfDefenseProtection: SelfDefenseProtection,
  private val selfDefenseSignatureCertProvider: ISelfDefenseSignatureCertProvider,
  private val schedulersProvider: ISchedulersProvider,
  private val antivirusRepository: IAntivirusRepository,
) : ISelfDefenseSignatureInteractor {

  // Emits true when the certificate passes the signature check, otherwise a mapped signature error
  override fun isAppSignatureCorrect(certificate: Single<X509Certificate>): Single<Boolean> = certificate
    .map { x509Certificate: X509Certificate ->
      if (selfDefenseProtection.signatureChecker().check(x509Certificate) != 0) {
        // Any nonzero code, such as 1 or -1, counts as a failed check.
        throw SelfDefenseException.AppSignatureWrongSingException
      }
      true
    }
    .onErrorResumeNext { it: Throwable -> Single.error<Boolean>(it.toAppSignatureError()) }

  /**
   * The mapping is decided by equality, so only the exact wrong-signature error passes through;
   * every other throwable is replaced.
   */
  private fun Throwable.toAppSignatureError(): Throwable =
    if (this == SelfDefenseException.AppSignatureWrongSingException) this
    else SelfDefenseException.AppSignatureException

}
