/*
 * An empty public-API class, with no fields or methods.
 */
package com.norsavia.shared.iface;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class KavError
{
}
