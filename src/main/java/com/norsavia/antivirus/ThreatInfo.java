package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>ThreatInfo</b> interface.<br>
 * Holds value object with results of AV threat processing.
 */
@PublicAPI
public interface ThreatInfo {

    /**
     * @brief Return threat name.
     * @return threat name
     */
    String getVirusName();

    /**
     * @brief Return malicious or suspicious object name.
     * @return object name
     */
    String getObjectName();

    /**
     * @brief Return full path of the threat object
     * @return full path of the threat object
     */
    String getFileFullPath();

    /**
     * @brief Return package name if target is application
     * @return package name
     */
    String getPackageName();

    /**
     *
     * @return true if target is application
     */
    boolean isApplication();
}
