/*
 * Builds a statistics packet on BasePacket's arrays: the constructor fills int header slots 0 to
 * 11, local time in long slot 0 and three boolean flags, and package methods later adjust
 * security, category, home network, VPN and disconnect time.
 */
package com.norsavia.wifi.impl;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.norsavia.internal.wifi.Category;
import com.norsavia.internal.wifi.VpnClientStatus;
import com.norsavia.wifi.Verdict;

import java.util.BitSet;
import java.util.List;
import java.util.TimeZone;

import norsavia.internal.StatInfo;
import norsavia.internal.WifiContext;
import norsavia.internal.WifiSnapshot;

public final class StatPacket extends BasePacket {

    private static final long serialVersionUID = 1L;

    /**
     * Packs bits 0 to 31 into an int and ignores higher bits; bits 0 and 3 give 9, and bit 31
     * makes the result negative.
     */
    private static int bitSetToInt(BitSet bitSet) {
        int result = 0;
        for (int bitIndex = 0; bitIndex < 32; ++bitIndex) {
            if (bitSet.get(bitIndex)) {
                result |= (1 << bitIndex);
            }
        }
        return result;
    }

    public StatPacket() {
        // empty
    }

    public StatPacket(WifiSnapshot wifiSnapshot, final List<ScanResult> scanResults, WifiInfo wifiInfo) throws StatPacket$WifiNotConnectedException {
        // The superclass must run first, since it allocates the arrays that hold int slots 0 to
        // 11.
        super(wifiSnapshot, scanResults, wifiInfo);

        final StatInfo statInfo = wifiSnapshot.getStatInfo();

        mIntFields[0] = 0;

        mIntFields[1] = 0;

        final WifiContext wifiContext = WifiContext.getInstance();
        // Security starts as Secure, code 1, and only onLocalWifiSafetyChanged or
        // setProductBasedSecurity lower it.
        mIntFields[2] = StatPacket$ProductBasedSecurity.Secure.getCode();

        mIntFields[4] = VpnClientStatus.VpnClientUnavailable.nativeValue;

        final StatPacket$Device device = StatPacket$Device.from(wifiSnapshot.getDeviceInfo());
        mIntFields[3] = device.getCode();

        // Without stat info, slots 5 to 11 stay 0.
        mIntFields[5] = statInfo != null ? bitSetToInt(statInfo.flags0) : 0;
        mIntFields[6] = statInfo != null ? bitSetToInt(statInfo.flags1) : 0;
        mIntFields[7] = statInfo != null ? bitSetToInt(statInfo.flags2) : 0;
        mIntFields[8] = statInfo != null ? bitSetToInt(statInfo.flags3) : 0;
        mIntFields[9] = statInfo != null ? bitSetToInt(statInfo.flags4) : 0;

        mIntFields[10] = statInfo != null ? statInfo.productCategory : 0;

        mIntFields[11] = statInfo != null ? statInfo.productSecurity : 0;

        mLongFields[0] = toLocalMillis(System.currentTimeMillis());

        mBoolFields[0] = false;

        mBoolFields[1] = wifiSnapshot.isAbnormal();

        mBoolFields[2] = false; // is home network
    }

    /**
     * Adds the default zone's offset at that instant, daylight saving included; two hours ahead of
     * UTC adds 7,200,000.
     */
    private static long toLocalMillis(final long utcMillis) {
        final TimeZone tz = TimeZone.getDefault();
        return utcMillis + tz.getOffset(utcMillis);
    }

    final int getProductBasedCategory() {
        return mIntFields[1];
    }

    final int getProductBasedSecurity() {
        return mIntFields[2];
    }

    public final boolean isDisconnectTimeSet() {
        return (mLongFields[1] != 0L);
    }

    /**
     * Only a false result has an effect, lowering security to Unsecure; true keeps the current
     * code.
     */
    final void onLocalWifiSafetyChanged(final boolean wifiSafetyResult) {
        if (!wifiSafetyResult) {
            mIntFields[2] = StatPacket$ProductBasedSecurity.Unsecure.getCode();
        }
    }

    final void setIsHomeNetwork(final boolean isHomeNetwork) {
        mBoolFields[2] = isHomeNetwork;
    }

    final void setProductBasedCategory(final Category category) {
        // Stores the ordinal, so the value depends on Category's declaration order.
        mIntFields[1] = category.ordinal();
    }

    /**
     * Unsafe gives code 2; Safe, Unknown and null all give Secure, code 1.
     */
    public final void setProductBasedSecurity(final Verdict verdict) {
        final WifiContext wifiContext = WifiContext.getInstance();
        if (Verdict.Unsafe.equals(verdict)) {
            mIntFields[2] = StatPacket$ProductBasedSecurity.Unsecure.getCode();
        } else {
            mIntFields[2] = StatPacket$ProductBasedSecurity.Secure.getCode();
        }

    }

    /**
     * Long slot 1 at 0 means no disconnect time yet; only the first call sets it.
     */
    public final void updateDisconnectTimeIfNeeded(final long utcMillis) {
        if (mLongFields[1] == 0L) {
            mLongFields[1] = toLocalMillis(utcMillis);
        }
    }

    final void updateVpnStatus(final int status) {
        // ORs the bits in, so statuses pile up on the starting VpnClientUnavailable value and are
        // never cleared.
        mIntFields[4] = mIntFields[4] | status;
    }

}
