/*
 * Tracks safe scan through a flag file safescan/safescan.off under the bases folder: no file means
 * enabled, and the enabled field caches that. An empty flag marks safe scan off, while a non-empty
 * one is what isNativeCrashOccuredWithoutSafeScan reports and empties. A setting requested before
 * the folder is known waits in pendingEnabled until onBasesFolderAvailable applies it.
 */
package com.norsavia.antivirus.impl;

import com.dorrarex.components.io.IoUtils;
import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.internal.antivirus.AntivirusConfigurator;
import com.norsavia.shared.FileOutput;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

@NotObfuscated
public final class SafeScanManager {


    /**
     * Null means nothing pending; it is never cleared, so each later onBasesFolderAvailable
     * applies it again.
     */
    private static volatile Boolean pendingEnabled = null;

    /**
     * Starts false until refreshState or setSafeScanEnabled reads the flag file.
     */
    private static volatile boolean enabled = false;

    private SafeScanManager() {
    }

    /**
     * True only when no flag exists (safe scan on) and the crash count is 1 or 2; 0 or 3 and above
     * give false.
     */
    public static boolean isNativeCrashOccuredWithSafeScan(
            final File basesFolder) {

        final File flag = getFlagFile(basesFolder);

        if (!flag.exists()) {
            final int crashcount = AntivirusConfigurator.getCrashCount();

            if (crashcount > 0 && crashcount < 3) {
                return true;
            }
        }

        return false;
    }
    public static boolean isNativeCrashOccuredWithoutSafeScan(
            final File basesFolder) {

        final File flag = getFlagFile(basesFolder);

        // A non-empty flag reports true and is truncated to zero length, so the next call returns
        // false while the file, and with it the off state, remains.
        final boolean crashed = flag.exists() && flag.length() > 0;
        if( crashed ) {
            PrintWriter out = null;
            // clear flag
            try {
                final FileOutput fos = new FileOutput(flag);
                final Writer writer = new OutputStreamWriter(fos, "UTF-8");
                out = new PrintWriter(writer);
                out.print("");
            } catch ( FileNotFoundException | UnsupportedEncodingException e) { }
            finally {
                IoUtils.closeQuietly(out);
            }

            getFlagFile(basesFolder).exists();
        }

        return crashed;
    }
    public static boolean isSafeScanEnabled() {
        return enabled;
    }
    public static void onBasesFolderAvailable(final File basesFolder) {
        if (pendingEnabled != null) {
            setSafeScanEnabled(basesFolder, pendingEnabled);
        }
    }
    public static void resetCrashState(final File basesFolder) {
        final File flag = getFlagFile(basesFolder);

        if ( flag.exists() && flag.length() > 0 ) {
            PrintWriter out = null;
            // clear flag
            try {
                final FileOutput fos = new FileOutput(flag);
                final Writer writer = new OutputStreamWriter(fos, "UTF-8");
                out = new PrintWriter(writer);
                out.print("");
            } catch ( FileNotFoundException | UnsupportedEncodingException e) { }
            finally {
                IoUtils.closeQuietly(out);
            }

            getFlagFile(basesFolder).exists();
        }

        // The crash count is reset even when there was no flag to clear.
        AntivirusConfigurator.resetCrashCount();
    }
    public static void setSafeScanEnableStateDelayed(final boolean setEnable) {
        pendingEnabled = setEnable;
    }
    /**
     * Enabling deletes the flag; disabling creates it along with its parent folders. The cached
     * state is then read back from disk, so if the delete or create fails, enabled follows the
     * file rather than the request.
     */
    public static void setSafeScanEnabled(final File baseFolder, final boolean setEnable) {
        final File flag = getFlagFile(baseFolder);

        final boolean exists = flag.exists();

        if (setEnable) {
            if (exists) {
                flag.delete();
            }
        }

        else if (!exists) {
            try {
                flag.getParentFile().mkdirs();
                flag.createNewFile();
            } catch (final IOException e) {
            }
        }


        enabled = !getFlagFile(baseFolder).exists();
    }
    private static File getFlagFile(final File basesFolder) {
        final File safeScanFolder = new File(basesFolder, "safescan");
        return new File(safeScanFolder, "safescan.off");
    }
    public static void refreshState(final File basesFolder) {
        File file = getFlagFile(basesFolder);
        enabled = !file.exists();
    }
}
