package com.norsavia.utils;

import com.dorrarex.components.io.BufferUtils;
import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

import java.util.ArrayList;

import norsavia.core.BaseSdk;

/**
 * Contains global utils.
 */
@PublicAPI
@WhoCallsPublicAPI
public final class Utils {

    /**
     * Creates a buffer of the given size.
     *
     * @param bufferSize Size of the buffer to create
     * @return Created buffer
     */
    public static ArrayList createBuffer(int bufferSize) {
        // Reads the BaseSdk native handle on every call and creates the buffer against it.
        return BufferUtils.createBuffer(BaseSdk.getInstance().getNativeHandle(), bufferSize);
    }

}
