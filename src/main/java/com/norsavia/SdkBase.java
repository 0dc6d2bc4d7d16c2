package com.norsavia;

import android.content.Context;

import java.io.File;

/** The context and folder the SDK's services find when they start on their own. */
public final class SdkBase {
    private static volatile Context context;
    private static volatile File sdkDir;

    private SdkBase() {
    }

    public static void init(Context ctx, File dir) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        sdkDir = dir;
    }

    public static Context getContext() {
        return context;
    }

    public static File getSdkDir() {
        return sdkDir;
    }
}
