package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * The <b>AntivirusSettings</b> class.<br>
 * Holds settings for the antivirus.
 */
@PublicAPI
public class AntivirusSettings {
    /**
     * Locale tag for antivirus databases.
     */
    public String localeTag;

    /**
     * Customer ID for getting only needed databases.
     */
    public String licenseKey;

    /**
     * Server URL for databases updates.
     */
    public String updateUrl;

    /**
     * Specifies state of the bases caching mode.
     */
    public BasesCacheMode cacheMode;
}
