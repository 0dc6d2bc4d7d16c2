package com.norsavia.antivirus.easyscanner;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Interface of object to scan.
 *
 */
@PublicAPI
public interface EasyObject {
    /**
     * Gets file name which is scanned at the moment
     *
     * @return full path of the file
     */

    String getFileFullPath();

    /**
     * Gets object name which is scanned at the moment
     *
     * @return object name
     */

    String getObjectName();

    /**
     * Free object resources
     */

    void release();
}
