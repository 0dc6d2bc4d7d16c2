package norsavia.core;

import com.norsavia.wifi.CloudState;
import com.norsavia.wifi.Verdict;
import com.norsavia.wifi.impl.ReputationRequestResult;

import java.io.IOException;

/**
 * Stand-in for the native Wi-Fi packet sender and the Wi-Fi reputation cloud. The verdict comes
 * from the connected network's security in the packet (strings 1-6): open or WEP is Unsafe, WPA,
 * RSN, SAE or EAP is Safe, unknown security is Unknown. The statistics are taken when
 * the SDK is connected.
 */
public final class WifiCloud {
    private WifiCloud() {
    }

    public static ReputationRequestResult sendRequest(long handle, boolean[] bools, int[] ints, long[] longs,
                                                      String[] strings, byte[][] bytes) throws IOException {
        if (handle == 0) {
            throw new IOException("The SDK is not connected");
        }
        String bssid = strings[2];
        String capabilities = strings[6];
        Verdict verdict;
        if (capabilities == null || capabilities.trim().isEmpty()) {
            verdict = Verdict.Unknown;
        } else if (capabilities.contains("WEP")) {
            verdict = Verdict.Unsafe;
        } else if (capabilities.matches(".*(WPA|RSN|SAE|EAP).*")) {
            verdict = Verdict.Safe;
        } else {
            verdict = Verdict.Unsafe;
        }
        return new ReputationRequestResult(bssid, verdict, CloudState.Available);
    }

    public static boolean sendStatistics(long handle, boolean[] bools, int[] ints, long[] longs,
                                         String[] strings, byte[][] bytes) {
        return handle != 0;
    }
}
