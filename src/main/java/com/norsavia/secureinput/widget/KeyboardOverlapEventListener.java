package com.norsavia.secureinput.widget;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Defines a callback interface used to notify clients that a Keyboard screen overlap event has taken place.
 */
@PublicAPI
public interface KeyboardOverlapEventListener {

    /**
     * Event which will be called during keyboard overlap.
     */
    void onKeyboardOverlap();
}
