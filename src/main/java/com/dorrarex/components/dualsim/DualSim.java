package com.dorrarex.components.dualsim;

/**
 * The phone's SIM slots, read slot by slot.
 */
public interface DualSim {
    /** Slots the phone has. */
    int getSlotCount();

    /** Slots DualSimState reads, one state each. */
    int getSimCount();

    /** The active subscription's id in the slot, or null when none. */
    String getSubscriptionId(int slot);

    /** The SIM's serial number (ICCID), or "" when it cannot be read. */
    String getIccId(int slot);

    /** The serial number as the subscription reports it. */
    String getFallbackIccId(int slot);

    boolean isNetworkRoaming(int slot);

    /** A TelephonyManager.SIM_STATE_* value. */
    int getSimState(int slot);
}
