/*
 * Checked exception for quarantine failures that carries a reason next to the message; the
 * message-only constructor records the reason as Unknown.
 */
package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public class QuarantineException extends Exception {

    private final QuarantineExceptionReason reason;

    public QuarantineException(String message) {
        super(message);
        reason = QuarantineExceptionReason.Unknown;
    }

    public QuarantineException(String message, QuarantineExceptionReason reason) {
        super(message);
        this.reason = reason;
    }
}
