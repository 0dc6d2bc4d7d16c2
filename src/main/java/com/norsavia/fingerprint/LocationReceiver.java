/*
 * Callback for a new Location value and for an integer status change.
 */
package com.norsavia.fingerprint;

import android.location.Location;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface LocationReceiver {
    void onLocationChanged(Location location);

    void onStatusChanged(int status);
}
