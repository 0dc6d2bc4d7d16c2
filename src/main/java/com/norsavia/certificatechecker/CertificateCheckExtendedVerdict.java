package com.norsavia.certificatechecker;

/** Why a chain got its verdict. */
public enum CertificateCheckExtendedVerdict {
    None, EmptyChain, Expired, NotYetValid, UntrustedRoot
}
