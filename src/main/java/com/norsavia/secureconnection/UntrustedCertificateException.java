package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * This exception arises if the certificate is untrusted.
 */
@PublicAPI
public class UntrustedCertificateException extends SecureConnectionException {

    /**
     * Constructs an UntrustedCertificateException with no specified detail message.
     */
    public UntrustedCertificateException() {
        super();
    }

    /**
     * Constructs an UntrustedCertificateException with the specified detail message.
     *
     * @param message The detail message.
     */
    public UntrustedCertificateException(String message) {
        super(message);
    }

    /**
     * Constructs an {@code UntrustedCertificateException} with the
     * specified cause; the detail message is the cause's string form.
     *
     * @param cause The cause of this exception
     */
    public UntrustedCertificateException(Throwable cause) {
        // A null cause leaves the detail message null rather than calling toString on null;
        // otherwise the message is cause.toString(), typically the cause's class name followed by
        // its message.
        super((cause == null) ? null : cause.toString(), cause);
    }
}
