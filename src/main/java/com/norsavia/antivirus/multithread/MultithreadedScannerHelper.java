/*
 * Holds no state or behavior; it defines only a public no-argument constructor.
 */
package com.norsavia.antivirus.multithread;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Scanner helper.
 */
@PublicAPI
public final class MultithreadedScannerHelper {
    public MultithreadedScannerHelper() {
        super();
    }

}
