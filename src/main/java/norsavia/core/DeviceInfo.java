package norsavia.core;

import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getHardwareId() {
        return Build.HARDWARE;
    }

    // Apps can't read the serial number on current Android; the platform's "unknown" is sent.
    public static String getSerialNumber() {
        return Build.UNKNOWN;
    }
}
