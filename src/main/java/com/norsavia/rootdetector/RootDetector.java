/*
 * Provides a lazily created process-wide singleton whose isRooted forwards to a
 * RootDetectionEngine, passing true, and may throw SdkLicenseViolationException.
 */
package com.norsavia.rootdetector;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.license.SdkLicenseViolationException;

import norsavia.internal.RootDetectionEngine;

@PublicAPI
public final class RootDetector {

    private final RootDetectionEngine licenseChecker = new RootDetectionEngine();

    private static volatile RootDetector instance;

    private RootDetector() {
    }

    public final boolean isRooted() throws SdkLicenseViolationException {
        return licenseChecker.detect(true);
    }

    public static RootDetector getInstance() {
        // Double-checked locking: the volatile field publishes a fully built instance to other
        // threads, and the second check inside the lock stops two racing threads from each
        // creating one.
        if (instance == null) {
            synchronized (RootDetector.class) {
                if (instance == null) {
                    instance = new RootDetector();
                }
            }
        }
        return instance;
    }

}
