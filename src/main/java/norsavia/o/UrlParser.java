package norsavia.o;

import java.net.MalformedURLException;
import java.net.URL;

/** Parses a URL; one without a scheme is taken as http. */
public final class UrlParser {
    private UrlParser() {
    }

    public static URL parse(String url) throws MalformedURLException {
        return new URL(url.matches("(?s)[A-Za-z][A-Za-z0-9+.\\-]*://.*") ? url : "http://" + url);
    }
}
