/*
 * Opens update URLs with the standard URLConnection and wraps the result in an UpdateConnection;
 * I/O errors, including a malformed URL, are rethrown as UncheckedIOException.
 */
package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import norsavia.core.UpdateConnection;

/**
 * HTTP transport.
 */
@PublicAPI
public class HttpTransport implements UpdateTransport {
    @Override
    public UpdateConnection open(String url) {
        try {
            return new UpdateConnection(new URL(url).openConnection());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
