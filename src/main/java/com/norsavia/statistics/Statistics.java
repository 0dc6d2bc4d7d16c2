package com.norsavia.statistics;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Provides access to statistics tracker
 */
@PublicAPI
public class Statistics {
}
