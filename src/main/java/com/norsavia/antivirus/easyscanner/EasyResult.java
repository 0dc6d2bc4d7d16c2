package com.norsavia.antivirus.easyscanner;

import com.dorrarex.components.utils.annotations.PublicAPI;

import com.norsavia.antivirus.ThreatInfo;

import java.util.List;

/**
 * Simple Scanner Result class
 */
@PublicAPI
public interface EasyResult {
    /**
     * Returns list of {@link com.norsavia.antivirus.ThreatInfo} exemplars if any malware was found
     *
     * @return list of Malware Info data containers
     */
    List<ThreatInfo> getMalwareList();

    /**
     * Returns list of {@link com.norsavia.antivirus.ThreatInfo} exemplars if any riskware was found
     *
     * @return list of Riskware Info data containers
     */
    List<ThreatInfo> getRiskwareList();

    /**
     * Returns flag of whether device is rooted.
     *
     * @return true if device is rooted, false otherwise
     */
    boolean isRooted();

    /**
     * getter
     *
     * @return number of scanned files
     */
    int getFilesScanned();

    /**
     * getter
     *
     * @return number of scanned objects
     */
    int getObjectsScanned();

    /**
     * getter
     *
     * @return number of omitted objects
     */
    int getObjectsSkipped();

    /**
     * getter
     *
     * @return number of objects to scan after scan started
     */
    int getFilesCount();

}
