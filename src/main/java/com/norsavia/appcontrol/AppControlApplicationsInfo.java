package com.norsavia.appcontrol;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Information about applications passed to {@link AppControlExtendedListener} callbacks.
 */
@PublicAPI
public interface AppControlApplicationsInfo {

}
