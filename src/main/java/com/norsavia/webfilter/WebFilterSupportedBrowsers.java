package com.norsavia.webfilter;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * WebFilterSupportedBrowsers that wraps support methods.
 */
@PublicAPI
public final class WebFilterSupportedBrowsers {
}
