package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * This exception arises if the host is untrusted.
 */
@PublicAPI
public class UntrustedDnsException extends SecureConnectionException {

    /**
     * Constructs an UntrustedDnsException with no specified detail message.
     */
    public UntrustedDnsException() {
        super();
    }

    /**
     * Constructs an UntrustedDnsException with the specified detail message.
     *
     * @param message The detail message.
     */
    public UntrustedDnsException(String message) {
        // Passes the message straight to SecureConnectionException; unlike
        // UntrustedCertificateException, no constructor here accepts a cause.
        super(message);
    }
}
