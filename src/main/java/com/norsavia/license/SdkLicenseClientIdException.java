/*
 * Signals an expired license client ID through a fixed message, as a subtype of
 * SdkLicenseViolationException.
 */
package com.norsavia.license;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

@PublicAPI
@WhoCallsPublicAPI
public class SdkLicenseClientIdException extends SdkLicenseViolationException {
    public SdkLicenseClientIdException() {
        super("License client ID expired");
    }
}
