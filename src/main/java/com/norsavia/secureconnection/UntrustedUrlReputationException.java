package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * This exception arises if the URL reputation is untrusted.
 */
@PublicAPI
public class UntrustedUrlReputationException extends SecureConnectionException {

    /**
     * Constructs an UntrustedUrlReputationException with no specified detail message.
     */
    public UntrustedUrlReputationException() {
        super();
    }

    /**
     * Constructs an UntrustedUrlReputationException with the specified detail message.
     *
     * @param message The detail message.
     */
    public UntrustedUrlReputationException(String message) {
        // Both constructors only forward to SecureConnectionException; no constructor here takes a
        // cause, unlike UntrustedCertificateException.
        super(message);
    }
}
