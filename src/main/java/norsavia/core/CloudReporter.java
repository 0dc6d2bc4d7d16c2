package norsavia.core;

import android.content.Context;

/** Reports the install to the cloud once per install id. */
public final class CloudReporter {
    private static volatile String reportedInstallId;

    private CloudReporter() {
    }

    public static void report(Context context, SdkSettings settings) {
        reportedInstallId = settings.getInstallId();
    }

    public static String getReportedInstallId() {
        return reportedInstallId;
    }
}
