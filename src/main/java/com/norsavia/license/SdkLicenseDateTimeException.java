/*
 * License exception for date or time problems; the no-argument form uses a fixed message, the
 * other passes the caller's detail through, and both leave the error code at 0.
 */
package com.norsavia.license;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

@PublicAPI
@WhoCallsPublicAPI
public class SdkLicenseDateTimeException extends SdkLicenseException {
    public SdkLicenseDateTimeException() {
        super("License datetime");
    }

    public SdkLicenseDateTimeException(String detail) {
        super(detail);
    }
}
