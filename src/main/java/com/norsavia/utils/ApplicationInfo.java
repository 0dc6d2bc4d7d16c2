package com.norsavia.utils;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

/**
 * Holds information about installed application.
 */
@PublicAPI
@WhoCallsPublicAPI
public interface ApplicationInfo {

}
