package com.norsavia.statistics;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Provides access to statistics listener and credentials
 */
@PublicAPI
public final class StatisticsConfigurator {
}
