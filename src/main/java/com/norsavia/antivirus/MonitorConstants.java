package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>MonitorConstants</b> class.<br>
 * Provides groups of constants for monitor settings.
 *
 * @see Antivirus#setMonitorScanMode(int)
 * @see Antivirus#setMonitorCleanMode(int)
 */
@PublicAPI
public final class MonitorConstants {
}
