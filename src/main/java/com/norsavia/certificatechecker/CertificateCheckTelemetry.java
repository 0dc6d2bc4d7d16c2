package com.norsavia.certificatechecker;

/** The timed steps of a certificate check. */
public enum CertificateCheckTelemetry {
    CertGenerateChainTime, CertCheckByFingerprintTime, CertCheckByChainTime
}
