package com.norsavia.taskreputation;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Fired when system generates task window overlap warning
 *
 */
@PublicAPI
public interface OverlapActivityListener {

    /**
     * Fired when possibly insecure task window overlap occurs
     *
     * @param aOverlapActivityName
     *            Activity name that covers vulnerable Activity
     * @param aVulnerableActivityName
     *            Vulnerable Activity which has possibility to touch jacking
     *            attack
     */
    public void onOverlap(String aOverlapActivityName, String aVulnerableActivityName);
}
