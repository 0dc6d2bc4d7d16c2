/*
 * Starts manual updates of all components through one ProtectionChecker built at construction. The
 * checker's configuration bundle depends on whether an UpdateTransport is given. With a transport,
 * updates also get a transport path; without one, that path stays null. create is the public way
 * to build an instance and always passes no transport. Calls to checkForUpdatesFrom on one
 * instance run one at a time.
 */
package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.SdkSetupConfig;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.impl.UpdateComponents;
import com.norsavia.updater.impl.UpdateType;

import java.io.File;

import norsavia.core.ComponentHolder;
import norsavia.core.ConfigBundle;
import norsavia.core.ProtectionChecker;
import norsavia.core.SdkConfigStore;
import norsavia.core.SdkPaths;
import norsavia.core.TransportConfigBundle;
import norsavia.core.UpdateSource;

/**
 * Class which manages bases updates.
 */
@PublicAPI
public final class Updater {
	private String mTransportPath;
	private final ProtectionChecker engine;

	private Updater() {
		this(null);
	}

	private Updater(UpdateTransport transport) {
		ConfigBundle configBundle;
		if (transport != null) {
			configBundle = new TransportConfigBundle(transport, SdkPaths.getRootPaths(),
					SdkPaths.getFileNames());
		} else {
			configBundle = new ConfigBundle(SdkPaths.getRootPaths(), SdkPaths.getFileNames());
		}
		if (transport != null) {
			// The path is a sibling of the files directory: app dir/files gives app dir/s1.
			mTransportPath = ComponentHolder.getContext().getFilesDir().getParentFile().getAbsolutePath() + File.separator + "s1";
		}
		this.engine = new ProtectionChecker(configBundle);
	}

	public static Updater create() {
		return new Updater();
	}

	/**
	 * Checks bases updates.
	 *
	 * @param listener {@link UpdateEventListener}
	 * @throws SdkLicenseViolationException
	 */
	public final void checkForUpdates(UpdateEventListener listener) throws SdkLicenseViolationException {
		checkForUpdatesFrom(null, listener);
	}

	/**
	 * Checks for updates from a specified url
	 *
	 * @param url      update source url
	 * @param listener {@link UpdateEventListener}
	 */
	public final synchronized void checkForUpdatesFrom(String url, UpdateEventListener listener)
			throws SdkLicenseViolationException {

		// Update mode and timeout are read from global configuration on each call, so later
		// changes apply to the next check.
		engine.startUpdate(url, UpdateType.Manual, SdkConfigStore.getInstance().getUpdateMode(),
				SdkSetupConfig.getConfig().getTimeoutSeconds(),
				UpdateComponents.All, UpdateSource.defaultSource,
				mTransportPath, true, listener);
	}
}
