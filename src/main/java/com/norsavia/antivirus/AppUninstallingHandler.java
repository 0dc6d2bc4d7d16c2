package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>AppUninstallingHandler</b> interface.<br>
 * Holds handler interface for Antivirus while uninstalling a threat application.
 */
@PublicAPI
public interface AppUninstallingHandler {

    /**
     * Returns if the uninstallation is allowed.
     * @return true if the uninstallation is allowed, false otherwise
     */
    boolean isUninstallAllowed();

    /**
     * Notifies the app uninstallation has started.
     */
    void onUninstallStarted();

    /**
     * Notifies the app uninstallation has finished.
     */
    void onUninstallFinished();

    /**
     * Notifies a threat has been found in an installed application.
     * @param threatInfo threat information
     * @param isLastPackage if the handler is used while scanning the last package
     * @see ThreatInfo
     */
    void onThreatFound(ThreatInfo threatInfo, boolean isLastPackage);
}
