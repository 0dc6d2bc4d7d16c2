/*
 * Public class with no members, state or behavior.
 */
package com.norsavia.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public class FingerprintNotPersistentProperties {
}
