package com.norsavia.certificatechecker;

/** Whether a certificate chain can be trusted. */
public enum CertificateCheckVerdict {
    Trusted, Untrusted
}
