package norsavia.internal;

import com.norsavia.NorsaVia;
import com.norsavia.dnschecker.impl.DnsCheckerImpl;
import com.norsavia.secureconnection.ConnectionMode;
import com.norsavia.secureconnection.SecureConnectionException;
import com.norsavia.secureconnection.UntrustedDnsException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import norsavia.o.UrlParser;

/** Resolves a URL's host for the secure client; on the secure route only addresses the DNS check trusts. */
public final class HostResolver {
    public static void checkState() throws IOException {
        if (!NorsaVia.isInitialized()) {
            throw new SecureConnectionException("SDK is not initialized");
        }
    }

    public List<String> resolve(String scheme, String url, boolean secure) throws IOException {
        String host = UrlParser.parse(url).getHost();
        List<String> addresses = new ArrayList<>();
        for (InetAddress address : DnsCheckerImpl.resolveAddresses(host)) {
            addresses.add(address.getHostAddress());
        }
        if (!secure) {
            return addresses;
        }
        List<String> trusted = DnsCheckerImpl.checkHostAddresses(url, addresses);
        if (trusted.isEmpty()) {
            throw new UntrustedDnsException("No trusted address for " + host);
        }
        return trusted;
    }

    /** The address to connect to, or null when there is none. */
    public static String selectHost(List<String> addresses, int port, ConnectionMode mode, Proxy proxy) {
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        // IPv4 first: it works on every network the device may be on.
        for (String address : addresses) {
            if (address.indexOf(':') < 0) {
                return address;
            }
        }
        return addresses.get(0);
    }
}
