package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** Result of the SDK's self scan. */
@PublicAPI
public interface CompromisedResult {
    boolean isCompromised();
}
