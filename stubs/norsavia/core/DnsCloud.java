package norsavia.core;

import com.norsavia.dnschecker.DnsCheckVerdict;
import com.norsavia.dnschecker.impl.DnsCheckNativeResult;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native DNS checker and its cloud. The cloud resolves the host itself and
 * vouches for the addresses it finds: all the sent ones trusted gives Trusted, some Partial
 * (with those), none Untrusted (with its own). A host it can't resolve is unreachable.
 */
public final class DnsCloud {
    private DnsCloud() {
    }

    public static long init(long nativeHandle) {
        return nativeHandle;
    }

    public static void release(long handle) {
    }

    public static DnsCheckNativeResult checkURL(long handle, String host, byte[][] addresses) throws IOException {
        List<String> own = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            own.add(address.getHostAddress());
        }
        List<String> trusted = new ArrayList<>();
        for (byte[] raw : addresses) {
            String address = InetAddress.getByAddress(raw).getHostAddress();
            if (own.contains(address)) {
                trusted.add(address);
            }
        }
        if (trusted.isEmpty()) {
            return new DnsCheckNativeResult(DnsCheckVerdict.Untrusted, own.toArray(new String[0]));
        }
        return new DnsCheckNativeResult(trusted.size() == addresses.length ? DnsCheckVerdict.Trusted : DnsCheckVerdict.Partial,
                trusted.toArray(new String[0]));
    }

    public static String[] getIpV6Addresses(String hostname) {
        List<String> result = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(hostname)) {
                if (address instanceof Inet6Address) {
                    result.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException e) {
            // No IPv6 addresses then.
        }
        return result.toArray(new String[0]);
    }
}
