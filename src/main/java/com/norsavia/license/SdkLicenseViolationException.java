package com.norsavia.license;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

/** Thrown by a feature that needs a valid licence when there is none. */
@PublicAPI
@WhoCallsPublicAPI
public class SdkLicenseViolationException extends SdkLicenseException {
    public SdkLicenseViolationException() {
        super("License violation");
    }

    public SdkLicenseViolationException(String detail) {
        super(detail);
    }
}
