package com.norsavia.antivirus.multithread;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Represents information about a scanned file.
 * <p>
 * The interface defines methods that can be called to obtain information about the object scanned.
 */
@PublicAPI
public interface ObjectInfo {
    /**
     * Returns name of an object scanned.
     *
     * @return Name of a file or archive entry.
     */
    String getObjectName();

    /**
     * Returns path to the file scanned.
     *
     * @return Full path to the file scanned.
     */
    String getFileFullPath();

    /**
     * Releases the object and frees up resources occupied by it.
     */
    void release();

}
