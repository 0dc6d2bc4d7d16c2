/*
 * Immutable holder for one certificate check: the verdict, the reason behind it and the timing
 * details, all set once in the constructor. Callers read the verdict directly, the timings through
 * getTiming, and the reason only through toString.
 */
package com.norsavia.certificatechecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

import norsavia.o.CertificateCheckDetails;

/**
 * Result of certificate check: verdict: certificate checking result; extendedVerdict: </br>
 * the reason of verdict.
 */
@PublicAPI
public final class CertificateCheckResult {
    private final CertificateCheckVerdict verdict;
    private final CertificateCheckExtendedVerdict extendedVerdict;
    private final CertificateCheckDetails details;

    public CertificateCheckResult(CertificateCheckVerdict verdict,
                                  CertificateCheckExtendedVerdict extendedVerdict,
                                  CertificateCheckDetails details) {
        this.verdict = verdict;
        this.extendedVerdict = extendedVerdict;
        this.details = details;
    }

    /**
     * Maps a telemetry name to the matching timing field of details; any name outside the three
     * cases falls through to 0.
     */
    public final long getTiming(CertificateCheckTelemetry telemetryName) {
        switch (telemetryName) {
            case CertGenerateChainTime: return details.generateChainTime;
            case CertCheckByFingerprintTime: return details.fingerprintCheckTime;
            case CertCheckByChainTime: return details.chainCheckTime;
        }

        return 0;
    }

    /**
     * Returns checking result.
     */
    public final CertificateCheckVerdict getVerdict() {
        return verdict;
    }

    @Override
    public final String toString() {
        // Both verdict and extendedVerdict must be non-null here, or toString throws.
        return String.format("verdict: %s; extended verdict: %s", verdict.toString(),
                extendedVerdict.toString());
    }
}
