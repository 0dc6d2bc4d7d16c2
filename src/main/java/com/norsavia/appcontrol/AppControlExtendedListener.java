package com.norsavia.appcontrol;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Listener interface for events about applications handled by Application Control.
 */
@PublicAPI
public interface AppControlExtendedListener {

    /**
     * Called whenever an application is installed.
     *
     * @param appsInfo {@link AppControlApplicationsInfo} instance with information about the applications.
     * @return the action to take for the application.
     */
    AppControlAction onAppInstalled(AppControlApplicationsInfo appsInfo);

    /**
     * Called whenever an application is updated.
     *
     * @param appsInfo {@link AppControlApplicationsInfo} instance with information about the applications.
     * @return the action to take for the application.
     */
    AppControlAction onAppUpdated(AppControlApplicationsInfo appsInfo);

    /**
     * Called whenever an application is launched.
     *
     * @param appsInfo {@link AppControlApplicationsInfo} instance with information about the applications.
     * @return the action to take for the application.
     */
    AppControlAction onAppLaunched(AppControlApplicationsInfo appsInfo);
}
