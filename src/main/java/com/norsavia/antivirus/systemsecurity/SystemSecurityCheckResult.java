/*
 * Immutable pair of a verdict and the flag mask it was derived from.
 */
package com.norsavia.antivirus.systemsecurity;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public class SystemSecurityCheckResult {

    /**
     * Package-private, so results can only be built inside this package, for example by
     * SystemSecurity.checkSecurity.
     */
    SystemSecurityCheckResult(SystemSecurityVerdict verdict, int flags) {
        this.verdict = verdict;
        this.flags = flags;
    }
    private final SystemSecurityVerdict verdict;
    private final int flags;

    public SystemSecurityVerdict getVerdict() {
        return verdict;
    }

    /** 1: USB debugging on; 4: no active password protection. */
    public int getFlags() {
        return flags;
    }
}
