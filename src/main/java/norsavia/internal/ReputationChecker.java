package norsavia.internal;

import com.norsavia.wifi.WifiCheckResult;

import java.io.IOException;

/** Checks the reputation of the Wi-Fi network the device is connected to. */
public interface ReputationChecker {
    WifiCheckResult checkReputation() throws IOException;
}
