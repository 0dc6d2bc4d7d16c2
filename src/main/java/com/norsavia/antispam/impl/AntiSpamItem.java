package com.norsavia.antispam.impl;

import com.norsavia.antispam.CallFilterItem;

import java.io.Serializable;
import java.util.Objects;

/**
 * A black (type 1) or white (type 2) list entry: the cell events it covers (call, SMS bits) and
 * which of its fields (phone number, text bits) are set. Equality is the whole entry (events, fields,
 * number, text) with the type left out, so one entry can't sit in both lists.
 */
public final class AntiSpamItem implements CallFilterItem, Serializable {
    private static final long serialVersionUID = 1L;

    public int mItemType;
    public int mCellEventTypes;
    public int mCellValidFields;
    public String mPhoneNumber;
    public String mText;

    public AntiSpamItem(int itemType, int cellEventTypes, int cellValidFields, String phoneNumber, String text) {
        mItemType = itemType;
        mCellEventTypes = cellEventTypes;
        mCellValidFields = cellValidFields;
        mPhoneNumber = phoneNumber;
        mText = text;
    }

    public AntiSpamItem(AntiSpamItem other) {
        this(other.mItemType, other.mCellEventTypes, other.mCellValidFields, other.mPhoneNumber, other.mText);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AntiSpamItem)) {
            return false;
        }
        AntiSpamItem other = (AntiSpamItem) o;
        return mCellEventTypes == other.mCellEventTypes && mCellValidFields == other.mCellValidFields
                && Objects.equals(mPhoneNumber, other.mPhoneNumber) && Objects.equals(mText, other.mText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCellEventTypes, mCellValidFields, mPhoneNumber, mText);
    }
}
