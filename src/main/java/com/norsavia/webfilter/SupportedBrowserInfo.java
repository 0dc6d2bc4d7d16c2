package com.norsavia.webfilter;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Supported browser info
 */
@PublicAPI
public interface SupportedBrowserInfo {
}
