/*
 * Commands of the certificate screen: toggle progress and show a CertificateInfo; the
 * interface-wide AddToEndSingleStrategy replays only each command's latest call.
 */
package ru.obretec.mobile.ebs.presentation.certificate

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.security.skzi.api.CertificateInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface CertificateView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun showCertificateInfo(certificateInfo: CertificateInfo)
}
