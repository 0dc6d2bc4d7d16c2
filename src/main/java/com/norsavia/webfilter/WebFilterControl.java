package com.norsavia.webfilter;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * WebFilterControl interface provides support for url filtering.
 */
@PublicAPI
public interface WebFilterControl {
}
