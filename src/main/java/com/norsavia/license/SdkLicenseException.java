/*
 * Checked base exception for licensing failures that pairs a message with an integer error code;
 * constructors that take no code set it to 0 and the no-argument one also uses a fixed message.
 */
package com.norsavia.license;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

@PublicAPI
@WhoCallsPublicAPI
public class SdkLicenseException extends Exception {
    private final int errorCode;

    public SdkLicenseException() {
        super("License");
        errorCode = 0;
    }

    /**
     * The only constructor through which a caller supplies the error code.
     */
    public SdkLicenseException(String detailMessage, int code) {
        super(detailMessage);
        this.errorCode = code;
    }

    public SdkLicenseException(String detailMessage) {
        super(detailMessage);
        this.errorCode = 0;
    }
}
