package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.Serializable;
import java.net.URL;

@PublicAPI
public final class SecureURL implements Serializable {

    private URL url;

    public SecureURL(URL url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SecureURL)) {
            return false;
        }

        SecureURL secureURL = (SecureURL) obj;
        // URL.equals may resolve host names over the network. url is the one given to the
        // constructor, which must be non-null here and in hashCode and toString.
        return url.equals(secureURL.url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return url.toString();
    }
}
