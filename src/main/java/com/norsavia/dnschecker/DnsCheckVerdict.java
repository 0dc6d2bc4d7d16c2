package com.norsavia.dnschecker;

/** How far the DNS answers agree with the trusted resolution. */
public enum DnsCheckVerdict {
    Trusted, Partial, Untrusted, CloudUnreachable
}
