package com.norsavia.secureinput.widget;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** How the window makes room for the secure keyboard. */
@PublicAPI
public enum WindowSecureInputMode {
    Unchanged, AdjustResize, AdjustPan
}
