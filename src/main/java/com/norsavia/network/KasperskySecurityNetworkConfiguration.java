/*
 * Holds one process-wide settings object in a volatile static field and returns it from a static
 * getter, so readers on any thread see the latest reference stored there.
 */
package com.norsavia.network;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

@PublicAPI
@WhoCallsPublicAPI
public final class KasperskySecurityNetworkConfiguration {
	private static volatile KasperskySecurityNetworkSettings settings;

	public static KasperskySecurityNetworkSettings getSettings() {
		return settings;
	}
}
