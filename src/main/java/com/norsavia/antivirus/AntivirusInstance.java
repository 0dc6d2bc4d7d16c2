package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

import norsavia.core.AntivirusProvider;

/**
 * The <b>AntivirusInstance</b> class.<br>
 * Provides access to the {@link Antivirus} instance.
 */
@PublicAPI
public final class AntivirusInstance {

    /**
     * Delegates to AntivirusProvider on every call and keeps no state here.
     */
    public static Antivirus getInstance() {
        return AntivirusProvider.getInstance();
    }

}
