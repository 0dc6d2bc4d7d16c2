/*
 * Flattens a WifiSnapshot into five parallel arrays (byte, String, int, long, boolean) that
 * subclasses extend and callers pass on as one packet. The constructor puts the connected network
 * first, then the scanned networks or one placeholder, and lays out each network as six strings
 * and three ints after fixed header slots. updateScanResultBasedWifiInfo later fills empty
 * capability strings from fresh scan results, and writeExternal and readExternal store the same
 * five arrays under version 2.
 */
package com.norsavia.wifi.impl;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import norsavia.internal.ByteDataSet;
import norsavia.internal.NetworkEntry;
import norsavia.internal.WifiSnapshot;

public abstract class BasePacket implements Externalizable {

    private static final long serialVersionUID = 1L;

    /**
     * Used as both SSID and capabilities of the placeholder network; because it is non-empty,
     * checkWifiCapabilitiesEmpty and updateScanResultBasedWifiInfo never treat that entry as
     * lacking capabilities.
     */
    static final String FAKE_DESCRIPTOR_CAPTION = " no permission ";

    /**
     * Counts calls to updateScanResultBasedWifiInfo that got a non-empty scan list; writeExternal
     * does not store it, so a deserialized packet starts at 0.
     */
    private volatile transient int updateTriesCount;

    /**
     * Below -100 gives 0 and above -50 gives 100. Otherwise the result is 2 * (dbm + 100), e.g.
     * -70 gives 60.
     */
    private static int signalQuality(int dbm) {
        if (dbm < -100) {
            return 0;
        } else if (dbm > -50) {
            return 100;
        }

        return 2 * (dbm + 100);
    }
    public BasePacket() {
        // empty
    }

    BasePacket(WifiSnapshot wifiSnapshot) {
        this(wifiSnapshot,wifiSnapshot.getScanResults(), wifiSnapshot.getWifiInfo());
    }

    /**
     * Keeps only hex digits and lowercases them, e.g. AA:bb-CC:dd:EE:ff becomes aabbccddeeff, so
     * BSSIDs with different separators or case compare equal.
     */
    private static String normalizeMac(String macStr) {
        return macStr.replaceAll("[^\\da-fA-F]", "").toLowerCase(Locale.US);
    }

    BasePacket(WifiSnapshot wifiSnapshot, List<ScanResult> scanResults, WifiInfo wifiInfo) {

        List<NetworkEntry> networks = wifiSnapshot.getNetworks(scanResults, wifiInfo);

        if (networks == null) { // Permission is not given
            networks = new ArrayList<NetworkEntry>();
            final NetworkEntry fakeNetworkEntry = new NetworkEntry();
            fakeNetworkEntry.ssid = FAKE_DESCRIPTOR_CAPTION;
            fakeNetworkEntry.capabilities = FAKE_DESCRIPTOR_CAPTION;
            fakeNetworkEntry.bssid = "";
            networks.add(fakeNetworkEntry);
        }

        final NetworkEntry connectedNetwork = wifiSnapshot.getConnectedNetwork(scanResults, wifiInfo);

        // Putting the connected network at index 0 is why getSsid and getBssid read string slots 1
        // and 2.
        networks.add(0, connectedNetwork);

        final int itemsCount = networks.size();

        mByteDataFields = new byte[12][];
        // One leading string plus six per network, twelve header ints plus three per network; two
        // scanned networks plus the connected one give 19 strings and 21 ints.
        mStringFields = new String[1 + 6 * itemsCount];
        mIntFields = new int[12 + 3 * itemsCount];
        mLongFields = new long[2];
        mBoolFields = new boolean[3];

        // Byte slots 0 to 5 take the primary data set and 6 to 11 the secondary one, in field
        // order.
        final ByteDataSet primaryData = wifiSnapshot.getPrimaryData();
        mByteDataFields[0] = primaryData.bytes0;
        mByteDataFields[1] = primaryData.bytes1;
        mByteDataFields[2] = primaryData.bytes2;
        mByteDataFields[3] = primaryData.bytes3;
        mByteDataFields[4] = primaryData.bytes4;
        mByteDataFields[5] = primaryData.bytes5;

        final ByteDataSet secondaryData = wifiSnapshot.getSecondaryData();
        mByteDataFields[6] = secondaryData.bytes0;
        mByteDataFields[7] = secondaryData.bytes1;
        mByteDataFields[8] = secondaryData.bytes2;
        mByteDataFields[9] = secondaryData.bytes3;
        mByteDataFields[10] = secondaryData.bytes4;
        mByteDataFields[11] = secondaryData.bytes5;

        mStringFields[0] = "";

        final String localMac = wifiSnapshot.getLocalMac().replaceAll("[^\\da-fA-F]", "").toLowerCase(Locale.US);
        for (int i = 0; i < networks.size(); ++i) {
            final NetworkEntry item = networks.get(i);

            mIntFields[12 + 3 * i] = 0;
            mIntFields[12 + 3 * i + 1] = 0;
            mIntFields[12 + 3 * i + 2] = signalQuality(item.level);

            // Strips one leading and one trailing double quote, so an SSID stored with surrounding
            // quotes loses them; a null SSID becomes the empty string.
            final String ssid = item.ssid == null ? "" : item.ssid.replaceAll("(^\")|(\"$)", "");
            final String bssid = normalizeMac(item.bssid);

            mStringFields[1 +  6 * i] = ssid;
            mStringFields[1 + 6 * i + 1] = bssid;
            // Group offsets 2 to 4 prefix the normalized local MAC to the SSID, the BSSID, and
            // both.
            mStringFields[1 + 6 * i + 2] = localMac + ssid;
            mStringFields[1 + 6 * i + 3] = localMac + bssid;
            mStringFields[1 + 6 * i + 4] = localMac + ssid + bssid;
            mStringFields[1 + 6 * i + 5] = item.capabilities;
        }
    }

    /**
     * Capabilities sit at offset 5 of each six-string group; returns true as soon as one of them
     * is the empty string.
     */
    public boolean checkWifiCapabilitiesEmpty() {
        final int count = (mStringFields.length - 1) / 6; // each network info represents by 6 string fields

        for (int i = 0; i < count; ++i) {
            if (mStringFields[1 + 6 * i + 5].isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * These getters return the live arrays, so a caller's changes show up in the packet and in
     * what writeExternal stores.
     */
    boolean[] getBooleanData() {
        return mBoolFields;
    }

    public String getBssid() {
        return mStringFields[2];
    }

    byte[][] getByteData() {
        return mByteDataFields;
    }

    int[] getIntData() {
        return mIntFields;
    }

    long[] getLongData() {
        return mLongFields;
    }

    public String getSsid() {
        return mStringFields[1];
    }

    String[] getStringData() {
        return mStringFields;
    }

    public int getUpdateTriesCount() {
        return updateTriesCount;
    }

    /**
     * Normalizes the argument first, so a BSSID written with colons or upper case still matches
     * the connected network's stored value.
     */
    public boolean hasSameBssid(final String bssid) {
        return (getBssid().equals(normalizeMac(bssid)));
    }

    @Override
    public void readExternal(ObjectInput input)
            throws IOException, ClassNotFoundException {
        // Reads the arrays back in the order writeExternal wrote them; any version other than 2
        // throws BasePacket$VersionMismatchException.
        final int version = input.readInt();
        switch (version) {
            case 2:
                mByteDataFields = (byte[][]) input.readObject();
                mStringFields = (String[]) input.readObject();
                mIntFields = (int[]) input.readObject();
                mLongFields = (long[]) input.readObject();
                mBoolFields = (boolean[]) input.readObject();
                break;

            default:
                throw new BasePacket$VersionMismatchException(this, "Failed to deserialize packet: unknown version: " + version);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Fills each network whose capabilities are empty from the scan result with the same
     * normalized BSSID, and also refreshes its signal quality. The result turns false for good
     * once such a network has no match or a match with empty capabilities, but later networks are
     * still filled; e.g. two such networks, the first matched and the second not, give false with
     * the first filled. A null or empty list returns false and leaves the tries count unchanged.
     */
    public boolean updateScanResultBasedWifiInfo(final List<ScanResult> scanResults) {
        boolean changed = false;
        if (scanResults != null && !scanResults.isEmpty()) {
            final int networksCount = (mStringFields.length - 1) / 6;
            changed = true;
            for (int i = 0; i < networksCount; ++i) {
                if (mStringFields[1 + 6 * i + 5].isEmpty()) { // empty capabilities descriptor
                    final String bssid = mStringFields[1 + 6 * i + 1];
                    boolean guessed = false;
                    for (final ScanResult res : scanResults) {
                        if (TextUtils.equals(normalizeMac(res.BSSID), bssid)) {
                            if (TextUtils.isEmpty(res.capabilities)) {
                                changed = false;
                            } else {
                                mStringFields[1 + 6 * i + 5] = res.capabilities;
                                mIntFields[12 + 3 * i + 2] = signalQuality(res.level);
                            }
                            guessed = true;
                            break;
                        }
                    }
                    if (changed) {
                        changed = guessed;
                    }
                }
            }
            ++updateTriesCount;
        }
        return changed;
    }

    @Override
    public void writeExternal(ObjectOutput output)
            throws IOException {
        // The version goes first so readExternal can pick the layout before reading any array.
        output.writeInt(2);
        output.writeObject(mByteDataFields);
        output.writeObject(mStringFields);
        output.writeObject(mIntFields);
        output.writeObject(mLongFields);
        output.writeObject(mBoolFields);
    }

    private byte[][] mByteDataFields;
    private String[] mStringFields;
    /**
     * These three arrays are package-private so subclasses in this package can fill header slots
     * directly.
     */
    int[] mIntFields;
    long[] mLongFields;
    boolean[] mBoolFields;
}
