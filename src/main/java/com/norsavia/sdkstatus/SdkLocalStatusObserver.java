package com.norsavia.sdkstatus;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface SdkLocalStatusObserver {
	/**
	 * Callback method called on observed object change
	 */
	void onStatusChanged();
}
