/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.norsavia.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface OnFingerprintChangedListener {
    void onFingerprintChanged();
}
