/*
 * Mutable record of one quarantined item, with equals and hashCode over the same five fields;
 * storageKey is left out of both, so items that differ only in key compare equal.
 */
package com.norsavia.antivirus;

import android.text.TextUtils;

import java.util.Objects;

import com.dorrarex.components.utils.HashUtils;
import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class QuarantineItemInfo {
    public String packageName;
    public String objectName;

    public String virusName;
    public long dateAdded;
    public String fileFullPath;
    public String storageKey;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null || o.getClass() != QuarantineItemInfo.class) {
            return false;
        }

        QuarantineItemInfo other = (QuarantineItemInfo) o;
        // TextUtils.equals counts two nulls as equal, so fields left unset on both sides still
        // match.
        return this.dateAdded == other.dateAdded
                && TextUtils.equals(this.packageName, other.packageName)
                && TextUtils.equals(this.virusName, other.virusName)
                && TextUtils.equals(this.objectName, other.objectName)
                && TextUtils.equals(this.fileFullPath, other.fileFullPath);
    }

    @Override
    public final int hashCode() {
        int result = 23;
        // Objects.hashCode maps null to 0, which keeps null fields consistent with equals.
        result = HashUtils.combineHash(result, Objects.hashCode(packageName));
        result = HashUtils.combineHash(result, Objects.hashCode(virusName));
        result = HashUtils.combineHash(result, Objects.hashCode(objectName));
        result = HashUtils.combineHash(result, Objects.hashCode(fileFullPath));

        // Folds the 64-bit timestamp to 32 bits by XORing its high and low halves, the same scheme
        // Long.hashCode uses.
        result = HashUtils.combineHash(result, (int) (dateAdded ^ (dateAdded >>> 32)));

        return result;
    }
}
