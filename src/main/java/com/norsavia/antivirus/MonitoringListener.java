package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>MonitoringListener</b> interface.<br>
 * Holds interface to handle results of monitor operations.
 *
 * @see Antivirus#getMonitoringListener()
 */
@PublicAPI
public interface MonitoringListener {

    /**
     * Scan mode has been changed.
     *
     * @param newMode new scan mode.
     */
    void onMonitorModeChanged(int newMode);

    /**
     * State of antivirus monitor has been changed.
     *
     * @param newState new monitor state.
     */
    void onMonitorStateChanged(int newState);

}
