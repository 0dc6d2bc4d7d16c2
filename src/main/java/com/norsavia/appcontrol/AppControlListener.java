package com.norsavia.appcontrol;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Listener interface for Application Control events.
 *
 * @see AppControlExtendedListener
 */
@Deprecated
@PublicAPI
public interface AppControlListener {

    /**
     * Called whenever an application is installed.
     *
     * @param packageName    name of the application package.
     * @param applicationName the application name.
     * @return the action to take for the application.
     */
    AppControlAction onAppInstalled(String packageName, String applicationName);

    /**
     * Called whenever an application is updated.
     *
     * @param packageName    name of the application package.
     * @param applicationName the application name.
     * @return the action to take for the application.
     */
    AppControlAction onAppUpdated(String packageName, String applicationName);

    /**
     * Called when an application is launched.
     *
     * @param packageName    name of the application package.
     * @param applicationName the application name.
     * @return the action to take for the application.
     */
    AppControlAction onAppLaunched(String packageName, String applicationName);

}
