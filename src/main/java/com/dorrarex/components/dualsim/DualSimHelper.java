/*
 * Implements the DualSim slot reads over the platform telephony services, which the constructor
 * fetches once. The slot count comes from TelephonyManager's phone count, and getSimCount reports
 * the same number. The subscription-based reads look up the slot's active SubscriptionInfo and
 * turn a missing one into null, "" or false. Instances are made only through from(Context).
 */
package com.dorrarex.components.dualsim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * DualSim over the platform's TelephonyManager and SubscriptionManager. Reading ids needs the
 * READ_PHONE_STATE permission; without it the reads throw, which DualSimState tolerates.
 */
public final class DualSimHelper implements DualSim {
    private final TelephonyManager telephony;
    private final SubscriptionManager subscriptions;

    private DualSimHelper(Context context) {
        // Either service may come back null from getSystemService. getSlotCount and the
        // subscription lookup check for that before using it.
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        subscriptions = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    public static DualSimHelper from(Context context) {
        return new DualSimHelper(context);
    }

    @Override
    public int getSlotCount() {
        return telephony != null ? telephony.getPhoneCount() : 0;
    }

    @Override
    public int getSimCount() {
        return getSlotCount();
    }

    @SuppressLint("MissingPermission")
    private SubscriptionInfo subscription(int slot) {
        // Returns null both when the slot has no active subscription and when the subscription
        // service is missing, so callers treat the two cases alike.
        return subscriptions != null ? subscriptions.getActiveSubscriptionInfoForSimSlotIndex(slot) : null;
    }

    @Override
    public String getSubscriptionId(int slot) {
        SubscriptionInfo info = subscription(slot);
        // The numeric subscription id is returned as decimal text; for example, id 3 gives "3".
        return info != null ? String.valueOf(info.getSubscriptionId()) : null;
    }

    @Override
    public String getIccId(int slot) {
        SubscriptionInfo info = subscription(slot);
        return info != null && info.getIccId() != null ? info.getIccId() : "";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public String getFallbackIccId(int slot) {
        return telephony.getSimSerialNumber();
    }

    @Override
    public boolean isNetworkRoaming(int slot) {
        SubscriptionInfo info = subscription(slot);
        // Because && short-circuits, subscriptions is used only after a subscription was found,
        // and a subscription can only be found when the manager is non-null.
        return info != null && subscriptions.isNetworkRoaming(info.getSubscriptionId());
    }

    @Override
    public int getSimState(int slot) {
        return telephony.getSimState(slot);
    }
}
