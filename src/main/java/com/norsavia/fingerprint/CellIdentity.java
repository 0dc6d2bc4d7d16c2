/*
 * Reads the device's serving cell from a TelephonyManager and keeps it as five integers: radio
 * type, MMC, MNC, LAC and CID. fromTelephonyManager is the only way to build one. It reads the
 * cell location and the network operator string and passes both to the private constructor, which
 * fills whichever fields it can. Equality and hashing compare all five fields.
 */
package com.norsavia.fingerprint;

import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class CellIdentity {
    /**
     * 1 for GSM, 2 for CDMA, 0 otherwise.
     */
    private int radioType = 0;

    /**
     * Stays -1 unless parsed from the first three characters of the network operator string.
     */
    private int MMC = -1;

    /**
     * Stays -1 unless parsed from everything after the third character of the network operator
     * string.
     */
    private int MNC = -1;

    /**
     * Location area code (system id for CDMA).
     */
    private int LAC = -1;

    /**
     * Cell id (base station id for CDMA).
     */
    private int CID = -1;

    /**
     * Used when there is no cell location, so every field keeps its default: radioType 0 and the
     * others -1.
     */
    private CellIdentity() {
    }

    private CellIdentity(CellLocation cellLocation, String networkOperator) {
        // Any other CellLocation subclass leaves radioType 0 and LAC and CID at -1, but the
        // operator codes below are still parsed.
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            radioType = 1;
            CID = gsmCellLocation.getCid();
            LAC = gsmCellLocation.getLac();
        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
            radioType = 2;
            CID = cdmaCellLocation.getBaseStationId();
            LAC = cdmaCellLocation.getSystemId();
        }

        // Needs at least five characters: "310260" gives MMC 310 and MNC 260, and "31026" gives
        // 310 and 26. A part with non-digits makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 4) {
            MMC = Integer.parseInt(networkOperator.substring(0, 3));
            MNC = Integer.parseInt(networkOperator.substring(3));
        }
    }

    public static CellIdentity fromTelephonyManager(TelephonyManager telephonyManager) {
        CellLocation cellLocation = telephonyManager.getCellLocation();
        if (null != cellLocation) {
            String networkOperator = telephonyManager.getNetworkOperator();
            return new CellIdentity(cellLocation, networkOperator);
        } else {
            return new CellIdentity();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CellIdentity) {
            CellIdentity identity = (CellIdentity) o;
            return CID == identity.CID &&
                    LAC == identity.LAC &&
                    MMC == identity.MMC &&
                    MNC == identity.MNC &&
                    radioType == identity.radioType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields that equals compares, using multiplier 31, so equal identities
        // get equal hashes.
        int result = 1;
        result = 31 * result + CID;
        result = 31 * result + LAC;
        result = 31 * result + MMC;
        result = 31 * result + MNC;
        result = 31 * result + radioType;
        return result;
    }

    @Override
    public final String toString() {
        return "{" +
                "MMC=" + MMC +
                ", MNC=" + MNC +
                ", LAC=" + LAC +
                ", CID=" + CID +
                '}';
    }
}
