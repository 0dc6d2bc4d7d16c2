package com.norsavia.internal;

import norsavia.core.SdkCoreConfig;

/** App control's switches from the SDK's configuration. */
public final class AppControlConfigurator {
    private AppControlConfigurator() {
    }

    public static boolean isAppCategorizerEnabled() {
        return SdkCoreConfig.getInstance().properties.getBoolean("app_categorizer_enabled", true);
    }
}
