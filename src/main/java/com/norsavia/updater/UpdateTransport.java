package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;

import norsavia.core.UpdateConnection;

/**
 * Class which can be implemented to allow SDK use a custom network provider.
 */
@PublicAPI
public interface UpdateTransport {
    /**
     * Opens connection for given url
     *
     * @param url address to connect
     * @return instance of UpdateConnection implementation
     */
    public UpdateConnection open(String url);
}
