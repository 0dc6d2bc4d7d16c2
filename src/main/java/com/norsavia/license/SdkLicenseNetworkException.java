package com.norsavia.license;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** The licence server could not be reached. Unchecked, as SdkLicense.activate declares nothing. */
@PublicAPI
public class SdkLicenseNetworkException extends RuntimeException {
    public SdkLicenseNetworkException(String detail, Throwable cause) {
        super(detail, cause);
    }
}
