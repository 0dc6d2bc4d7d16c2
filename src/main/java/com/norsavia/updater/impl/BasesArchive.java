/*
 * Unpacks a bases archive stored as a raw resource into a destination directory. unpackBases first
 * passes the unpack mode through each UnpackStep, makes sure the directory exists and maps the CPU
 * ABI to a code. When an older version is installed, it also collects old file sizes and a skip
 * list so the native unpacker can compare. NativeBases.prepareBases returns paths that replace the
 * global ComponentPathResolver, and then each step finishes in the same order.
 */
package com.norsavia.updater.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.dorrarex.components.io.IoUtils;
import com.norsavia.shared.Architecture;
import com.norsavia.shared.BasesIndex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norsavia.core.ArchiveInitializer;
import norsavia.core.ArchiveUnpackStep;
import norsavia.core.ComponentPathResolver;
import norsavia.core.NativeBases;
import norsavia.core.ResourceUnpackStep;
import norsavia.core.SdkPaths;
import norsavia.core.UnpackStep;

public final class BasesArchive {
	private BasesArchive() {}

	static {
		new ArchiveInitializer();
	}

	static native String[] prepareBasesNative(int fd, long offset, long length,
			String dir, int mode, int device, String oldVersion, String currentVersion, 
			String[] keys, int[] hashes, String[] skipFiles) throws IOException;

	private static final List<UnpackStep> steps;

	static {
        List<UnpackStep> list = new ArrayList<>();
        list.add(new ArchiveUnpackStep());
		list.add(new ResourceUnpackStep());

        steps = list;
    }

	public static void unpackBases(Context context, int resId, File destination, UnpackEntriesType mode, String oldVersion, boolean fullPath)
			throws IOException {
		for (UnpackStep step : steps) {
			// Each step gets the mode returned by the previous one; the final mode's ordinal goes
			// to the native call.
			mode = step.unpack(destination, mode, fullPath);
		}

		// If a regular file occupies the path, mkdirs fails and this throws IOException.
		if (!destination.exists() || !destination.isDirectory()) {
			if (!destination.mkdirs()) {
				throw new IOException("Failed to create destination folder: " + destination.getAbsolutePath());
			}
		}

		final Architecture.ArchAbi abi = Architecture.getCurrentAbi();
		final int arch;
		// Arm and Armv7 share code 0; Arm64 is 1, X86 is 2 and X64 is 3; any other ABI throws.
		switch (abi) {
			case Arm:
			case Armv7:
				arch = 0;
				break;

			case Arm64:
				arch = 1;
				break;

			case X86:
				arch = 2;
				break;

			case X64:
				arch = 3;
				break;

			default:
				throw new IllegalStateException("Unsupported architecture: " + abi);
		}

		// Save files comparison info
        String[] oldKeys = null;
        int[] oldHashes = null;
        String[] skipFiles = null;

        BasesIndex oldBases = null;
		// An empty oldVersion, or one equal to the literal passed as the current version, skips
		// comparison: keys, hashes, skip list and oldBases all stay null.
		if (TextUtils.isEmpty(oldVersion) || "5.13.0.136".equals(oldVersion)) {
			// do nothing
		} else {
			oldBases = new BasesIndex(destination);

			// Sizes become parallel arrays in map iteration order, and intValue keeps only the low
			// 32 bits, so 5000000000 becomes 705032704. An empty map leaves both arrays null while
			// the skip list is still set.
			HashMap<String, Long> files = oldBases.readSizes();
			int nSize = files.size();
			if (nSize > 0) {
				oldKeys = new String[nSize];
				oldHashes = new int[nSize];
				int i = 0;
				for (Map.Entry<String, Long> entry : files.entrySet()) {
					oldKeys[i] = entry.getKey();
					oldHashes[i] = entry.getValue().intValue();
					++i;
				}
			}

			skipFiles = new String[] {
					"customization_config.xml",
					"customization_config_signature",
					"accessibilitySettings.json",
					SdkPaths.getFileNames().getUpdateSignatureFile(),
					SdkPaths.getFileNames().getSignatureFile(),
					SdkPaths.getFileNames().getDatabaseFile(),
					SdkPaths.getFileNames().getFileListFile(),
					"certificate.crt",
					"httpsca.jks",
			};
        }

		String[] paths;
		AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
		try {
			// prepareBasesNative can't run here; the native core's stand-in unpacks the archive.
			paths = NativeBases.prepareBases(afd.getParcelFileDescriptor().getFd(), afd.getStartOffset(), afd.getLength(),
					destination.getAbsolutePath(), mode.ordinal(), arch, oldVersion, "5.13.0.136", oldKeys, oldHashes, skipFiles);
		} finally {
			// Closed in finally even when the native call throws.
			IoUtils.closeFileDescriptorQuietly(afd);
		}

		ComponentPathResolver.instance = new ComponentPathResolver(paths);

        if (oldBases != null) {
            oldBases.close();
        }

        for (UnpackStep step : steps) {
			step.finish();
		}
	}
}
