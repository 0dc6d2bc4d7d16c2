// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): the screen's size.
// Not the real SDK.
package ru.rt.omni_ui.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
