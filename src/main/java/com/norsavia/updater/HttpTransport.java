package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;

import norsavia.core.UpdateConnection;

/**
 * HTTP transport.
 */
@PublicAPI
public class HttpTransport implements UpdateTransport {
    @Override
    public UpdateConnection open(String url) {
        throw new RuntimeException("Not implemented");
    }
}
