/*
 * Empty public interface that declares no methods.
 */
package com.norsavia.antispam;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface CallFilterControl {
}
