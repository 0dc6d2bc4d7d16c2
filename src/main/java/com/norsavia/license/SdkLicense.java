/*
 * Public licensing contract: activate with a key, then check validity and whether a client user ID
 * is required.
 */
package com.norsavia.license;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

@PublicAPI
@WhoCallsPublicAPI
public interface SdkLicense {
    void activate(String licenseKey);

    boolean isClientUserIDRequired();

    boolean isValid();
}
