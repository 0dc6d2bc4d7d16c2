/*
 * Final, publicly annotated class with no fields or methods declared.
 */
package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class ThreatInfoSerializer {
}
