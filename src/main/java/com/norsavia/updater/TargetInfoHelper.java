/*
 * Reads a line list from a private app directory and passes one boolean to the native core: true
 * when either of two targeted component names appears in it. applyTargetedComponents is the only
 * public entry point, and it reads the file again on every call.
 */
package com.norsavia.updater;

import android.content.Context;

import com.dorrarex.components.io.IoUtils;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

import norsavia.core.ComponentHolder;
import norsavia.core.NativeCore;
import norsavia.core.TargetedComponentNames;

public final class TargetInfoHelper {
    private TargetInfoHelper() {}

    /**
     * Adds one set entry per line, so duplicates collapse; a missing file or a read error yields
     * an empty or partly filled set instead of an exception.
     */
    private static Set<String> readTargetedComponents() {
        Set<String> result = new HashSet<>();

        Context ctx = ComponentHolder.getContext();
        // getDir creates the directory if it is absent, so only the file itself can be missing.
        File areaDir = ctx.getDir("targeted_components", Context.MODE_PRIVATE);

        // read targeted components list
        File listFile = new File(areaDir, "targeted_components.txt");
        if (!listFile.exists()) {
            return result;
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(listFile), Charset.defaultCharset()));

            String str;
            while ((str = br.readLine()) != null) {
                result.add(str);
            }
        } catch (Exception ignored) {
        } finally {
            IoUtils.closeQuietly(br);
        }

        return result;
    }

    private static native void setHeurTargeted(boolean targeted, long handle);

    public static void applyTargetedComponents() {
        Set<String> targeted = readTargetedComponents();
        boolean value = targeted.contains(TargetedComponentNames.primaryName)
                || targeted.contains(TargetedComponentNames.alternateName);

        // The native setter is served by the native core's stand-in here.
        NativeCore.setHeurTargeted(value, ServiceLocator.getInstance().nativeHandle);
    }
}
