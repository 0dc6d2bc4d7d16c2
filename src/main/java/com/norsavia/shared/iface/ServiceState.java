package com.norsavia.shared.iface;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for saving and loading service state.
 */
@PublicAPI
public interface ServiceState
{
    /**
     * Load previously saved state
     *
     * @param stream binary data
     */
    void load(InputStream stream) throws IOException;

    /**
     * Save current state
     *
     * @param stream binary data
     */
    void save(OutputStream stream) throws IOException;
}
