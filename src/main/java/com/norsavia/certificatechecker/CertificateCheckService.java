/*
 * Decides whether a server certificate chain is trusted in two stages. First each certificate's
 * validity dates are checked against the current time; only if all pass is the whole chain checked
 * by trust managers built from the stored key store. The outcome and each stage's milliseconds go
 * into a CertificateCheckResult.
 */
package com.norsavia.certificatechecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.security.KeyStore;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import norsavia.o.CertificateCheckDetails;

/**
 * Checks a server's certificate chain: each certificate's dates, then the chain against the
 * given trust store (the system's when null).
 */
@PublicAPI
public final class CertificateCheckService {
    private final KeyStore trustStore;

    public CertificateCheckService(KeyStore trustStore) {
        this.trustStore = trustStore;
    }

    public CertificateCheckResult checkCertificate(X509Certificate[] chain, String authType) {
        long start = System.currentTimeMillis();
        // A null or empty chain returns at once with Untrusted and EmptyChain, and all timings are
        // zero.
        if (chain == null || chain.length == 0) {
            return new CertificateCheckResult(CertificateCheckVerdict.Untrusted, CertificateCheckExtendedVerdict.EmptyChain,
                    new CertificateCheckDetails(0, 0, 0));
        }
        CertificateCheckExtendedVerdict reason = CertificateCheckExtendedVerdict.None;
        // There is no early exit, so a later date failure overwrites an earlier one: an expired
        // leaf followed by a not-yet-valid issuer ends as NotYetValid.
        for (X509Certificate certificate : chain) {
            try {
                certificate.checkValidity();
            } catch (CertificateExpiredException e) {
                reason = CertificateCheckExtendedVerdict.Expired;
            } catch (CertificateNotYetValidException e) {
                reason = CertificateCheckExtendedVerdict.NotYetValid;
            }
        }
        long dates = System.currentTimeMillis();
        if (reason == CertificateCheckExtendedVerdict.None) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(trustStore);
                // Every X509TrustManager the factory returns must accept the chain. The first
                // exception from any of them, or from the factory itself, becomes UntrustedRoot.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                    }
                }
            } catch (Exception e) {
                reason = CertificateCheckExtendedVerdict.UntrustedRoot;
            }
        }
        long end = System.currentTimeMillis();
        // The verdict is Trusted only while reason is still None. The details get 0, then the
        // date-loop time (dates minus start), then the trust-stage time (end minus dates).
        return new CertificateCheckResult(reason == CertificateCheckExtendedVerdict.None
                ? CertificateCheckVerdict.Trusted : CertificateCheckVerdict.Untrusted, reason,
                new CertificateCheckDetails(0, dates - start, end - dates));
    }
}
