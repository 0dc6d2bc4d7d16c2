package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>ScannerConstants</b> class.<br>
 * Contains groups of constants for scanner events.
 *
 *
 */
@PublicAPI
public final class ScannerConstants {
}
