package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>MonitorNotifyConstants</b> class.<br>
 * Groups constants for monitor notifications.
 *
 *
 */
@PublicAPI
public final class MonitorNotifyConstants {
}
