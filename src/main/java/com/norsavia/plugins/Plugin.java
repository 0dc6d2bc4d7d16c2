/*
 * A public interface that declares no methods and serves only as a type.
 */
package com.norsavia.plugins;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface Plugin {

}
