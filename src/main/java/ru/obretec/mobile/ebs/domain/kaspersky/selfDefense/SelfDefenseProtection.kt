package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense

import android.content.Context
import android.content.pm.PackageManager
import java.security.cert.X509Certificate

import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK

class SelfDefenseProtection (
    private val context: Context,
    private val antivirusSDK: AntivirusSDK,
) {

    /**
     * The SDK starts first, so the check sits behind its licence as the other self-defence parts do.
     */
    fun signatureChecker(): SignatureChecker {
        antivirusSDK.getAntivirus()
        return SignatureChecker(context)
    }

    /**
     * Compares a certificate with the ones this app is signed with.
     */
    class SignatureChecker internal constructor(private val context: Context) {

        // 0 when the app is signed with the certificate, otherwise a non-zero code.
        @Suppress("DEPRECATION")
        fun check(certificate: X509Certificate): Int {
            val signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                .signatures
            if (signatures.isNullOrEmpty()) return NOT_SIGNED
            val expected = certificate.encoded
            return if (signatures.any { it.toByteArray().contentEquals(expected) }) 0 else OTHER_SIGNER
        }

        companion object {
            const val NOT_SIGNED = 1
            const val OTHER_SIGNER = 2
        }
    }
}
