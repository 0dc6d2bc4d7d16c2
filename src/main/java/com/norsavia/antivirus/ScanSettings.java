package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** Options of a self scan; none are needed yet. */
@PublicAPI
public class ScanSettings {
}
