/*
 * Checks that the wrapper turns the resolved host back into the original host in location headers,
 * whichever accessor reads them. A fake HTTPS connection serves a fixed header table. The test
 * wraps it with both host names and reads the location by name, by index and through the header
 * map. It also checks that other headers pass through unchanged.
 */
package com.norsavia.secureconnection;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;

/** The wrapper shows the original host in location headers, read by name, position or map. */
public class HttpsUrlConnectionWrapperTest {
    /** A connection that answered with these headers. */
    private static final class Answered extends HttpsURLConnection {
        /**
         * The header table in wire order. Index 0 is the location; indexes 1 and 2 are two cookies
         * that share one name, so reads by index must not merge them.
         */
        private final String[][] headers = {{"location", "https://resolved.test/a"}, {"set-cookie", "a=1"}, {"set-cookie", "b=2"}};

        Answered() throws Exception {
            super(new URL("https://resolved.test/"));
        }

        @Override
        public String getHeaderFieldKey(int n) {
            // An index past the end of the table gives null, as HttpURLConnection does for an
            // index with no header.
            return n < headers.length ? headers[n][0] : null;
        }

        @Override
        public String getHeaderField(int n) {
            return n < headers.length ? headers[n][1] : null;
        }

        @Override
        public String getHeaderField(String name) {
            String last = null;
            for (String[] header : headers) {
                // Keeps the last match, so a by-name read of set-cookie gives b=2, following the
                // URLConnection rule for repeated headers.
                last = header[0].equals(name) ? header[1] : last;
            }
            return last;
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            // LinkedHashMap keeps location as the first entry. Because the returned view is
            // unmodifiable, the wrapper has to build its own map to change the location rather
            // than edit this one.
            Map<String, List<String>> map = new LinkedHashMap<>();
            map.put("location", List.of(headers[0][1]));
            map.put("set-cookie", List.of(headers[1][1], headers[2][1]));
            return Collections.unmodifiableMap(map);
        }

        @Override
        public String getCipherSuite() {
            // The TLS accessors and the lifecycle methods are stubs that only make the abstract
            // class concrete; connect and disconnect do nothing.
            return null;
        }

        @Override
        public Certificate[] getLocalCertificates() {
            return null;
        }

        @Override
        public Certificate[] getServerCertificates() {
            return null;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public void connect() {
        }
    }

    @Test
    public void locationHeadersNameTheOriginalHost() throws Exception {
        // Arguments are the inner connection, the original host, and the resolved host that
        // appears in the answered headers.
        HttpsUrlConnectionWrapper wrapper = new HttpsUrlConnectionWrapper(new Answered(), "bank.test", "resolved.test");

        assertEquals("https://bank.test/a", wrapper.getHeaderField("location"));
        assertEquals("https://bank.test/a", wrapper.getHeaderField(0));
        // The cookies at indexes 1 and 2 must come through untouched, one per index.
        assertEquals(Arrays.asList("a=1", "b=2"), Arrays.asList(wrapper.getHeaderField(1), wrapper.getHeaderField(2)));
        assertEquals(List.of("https://bank.test/a"), wrapper.getHeaderFields().get("location"));
    }
}
