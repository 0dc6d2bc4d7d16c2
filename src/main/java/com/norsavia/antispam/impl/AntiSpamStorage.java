/*
 * Keeps two lists of call-filter items, category 1 in mBlackItems and category 2 in mWhiteItems,
 * plus a SdkAntispamSettings object, and persists the whole object through SettingsSerializer.
 * newInstance loads a stored copy, init fills in any missing fields, and save writes it back, so
 * the list methods need the lists that init creates. Mutators return codes from one scheme: 0
 * success, -2 duplicate, -3 index out of range, -4 bad item or category. Methods that touch the
 * lists lock the instance.
 */
package com.norsavia.antispam.impl;

import android.content.Context;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.shared.GeneralSettingsStorage;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import norsavia.core.SettingsSerializer;
import norsavia.internal.EmptyIterator;

public final class AntiSpamStorage extends GeneralSettingsStorage {

    private List<AntiSpamItem> mBlackItems;
    private List<AntiSpamItem> mWhiteItems;
    private SdkAntispamSettings mSettings;

    /**
     * These two fields are transient, so Java serialization leaves them out; init assigns them on
     * every instance.
     */
    protected transient Context mContext;
    private transient ServiceStateStorage stateStorage;

    /**
     * An item is valid only if it is non-null, has nonzero event types and valid fields, and has
     * type 1 or 2. For example, type 3 fails here, and create then returns -4.
     */
    private static boolean isValidItem(AntiSpamItem item) {
        if ((item == null) || (item.mCellEventTypes == 0) ||
                (item.mCellValidFields == 0))
            return false;
        int type = item.mItemType;
        if ((type != 1) && (type != 2))
            return false;
        return true;
    }

    /**
     * Compares with equals. excludeIndex skips the one slot being edited, and -1 skips nothing
     * because indices start at 0.
     */
    private boolean containsDuplicate(List<AntiSpamItem> list, AntiSpamItem item, int excludeIndex) {
        synchronized (this) {
            for (int i = 0; i < list.size(); i++) {
                AntiSpamItem existing = list.get(i);
                if (i != excludeIndex && existing.equals(item)) return true;
            }
            return false;
        }
    }

    public final boolean checkItemExists(AntiSpamItem item) {
        return checkItemExists(item, -1, -1);
    }

    /**
     * skipType chooses which list ignores skipIndex, and the other list is searched in full. For
     * example, (item, 1, 3) ignores black index 3. Any other skipType ignores skipIndex entirely.
     */
    public final boolean checkItemExists(AntiSpamItem item, int skipType, int skipIndex) {
        switch (skipType) {
            case 1:
                return containsDuplicate(mBlackItems, item, skipIndex)
                        || containsDuplicate(mWhiteItems, item, -1);
            case 2:
                return containsDuplicate(mBlackItems, item, -1)
                        || containsDuplicate(mWhiteItems, item, skipIndex);
            default:
                return containsDuplicate(mBlackItems, item, -1)
                        || containsDuplicate(mWhiteItems, item, -1);
        }
    }

    @NotObfuscated
    private AntiSpamStorage(Context context, ServiceStateStorage stateStorage) {
        super(context, stateStorage);
    }

    /**
     * The cast assumes the serializer returns an AntiSpamStorage for this class.
     */
    public static final AntiSpamStorage newInstance(Context context, ServiceStateStorage stateStorage) {
        return (AntiSpamStorage) new SettingsSerializer<>(stateStorage)
                .load(context, AntiSpamStorage.class);
    }

    public final int create(AntiSpamItem item) {
        synchronized (this) {
            if (!isValidItem(item)) return -4;
            // The duplicate check covers both lists, so an equal item can never sit in both the
            // black and the white list.
            if (checkItemExists(item))  return -2;
            int type = item.mItemType;
            List<AntiSpamItem> list;
            if (type == 1) {
                list = mBlackItems;
            } else if (type == 2) {
                list = mWhiteItems;
            } else {
                return -4;
            }
            list.add(item);
            return 0;
        }
    }

    /**
     * Removing an item shifts later items down by one, so any index a caller held for them is now
     * off by one.
     */
    public final int delete(int cat, int index) {
        synchronized (this) {
            List<AntiSpamItem> list = null;
            if (cat == 1) {
                list = mBlackItems;
            } else if (cat == 2) {
                list = mWhiteItems;
            } else {
                return -4;
            }
            if (index < 0 || index >= list.size()) return -3;
            list.remove(index);
            return 0;
        }
    }

    public final int deleteAll(int cat) {
        synchronized (this) {
            List<AntiSpamItem> list = null;
            if (cat == 1) {
                list = mBlackItems;
            } else if (cat == 2) {
                list = mWhiteItems;
            } else {
                return -4;
            }
            list.clear();
            return 0;
        }
    }

    public final synchronized int getBlackListCount() {
        return mBlackItems.size();
    }

    public final int getBlackWhiteFlags() {
        return mSettings.getBlackWhiteFlags();
    }

    /**
     * An unknown category yields 0 here, whereas getItem throws for it.
     */
    public final int getCount(int cat) {
        synchronized (this) {
            if (cat == 1) {
                return mBlackItems.size();
            } else if (cat == 2) {
                return mWhiteItems.size();
            }
        }
        return 0;
    }

    public final synchronized AntiSpamItem getItem(int cat, int index) {
        List<AntiSpamItem> list;
        if (cat == 1) {
            list = mBlackItems;
        } else if (cat == 2) {
            list = mWhiteItems;
        } else
            throw new IllegalArgumentException();
        if (index >= list.size() || index < 0)
            throw new  IndexOutOfBoundsException();
        // Callers get a new AntiSpamItem built from the stored one rather than the list element
        // itself.
        return new AntiSpamItem(list.get(index));
    }

    /**
     * The lock is held only while the iterator is created. The iterator walks the live ArrayList,
     * not a snapshot. Types other than 1 and 2 get an iterator with no elements.
     */
    public final synchronized Iterator<AntiSpamItem> getIterator(final int type) {
        if(type == 1)
            return  mBlackItems.iterator();
        else if(type == 2)
            return mWhiteItems.iterator();
        else
            return new EmptyIterator(); // Empty iterator

    }


    public final SdkAntispamSettings getSettings() {
        return mSettings;
    }

    public final synchronized int getWhiteListCount() {
        return mWhiteItems.size();
    }

    /**
     * Only null fields are replaced, so lists restored from storage keep their items and a fresh
     * instance gets empty ones.
     */
    @Override
    public final void init(Context context, ServiceStateStorage stateStorage) {
        if (mBlackItems == null) {
            mBlackItems = new ArrayList<AntiSpamItem>();
        }
        if (mWhiteItems == null) {
            mWhiteItems = new ArrayList<AntiSpamItem>();
        }
        if (mSettings == null) {
            mSettings = new SdkAntispamSettings();
        }

        mContext = context;
        this.stateStorage = stateStorage;
    }

    /**
     * Steps run in order: validate the item, pick the list, bounds-check the index, then skip the
     * write if nothing changed. Only after that does it reject an item equal to one already in
     * either list.
     */
    public final int replace(int cat, int index, AntiSpamItem item) {
        synchronized (this) {
            if (!isValidItem(item)) return -4;
            List<AntiSpamItem> list;
            if (cat == 1) {
                list = mBlackItems;
            } else if (cat == 2) {
                list = mWhiteItems;
            } else {
                return -4;
            }
            if (index < 0 || index >= list.size()) return -3;
            // getItem re-enters the lock this method already holds. If the slot already equals the
            // new item, the method returns 0 before the duplicate check, which would otherwise
            // match that same slot and return -2.
            if(getItem(cat, index).equals(item)) return 0;
            if(checkItemExists(item))  return -2;
            list.set(index, item);
            return 0;
        }
    }

    /**
     * Serialization runs under the instance lock, so no list can change in the middle of a write.
     */
    public final synchronized void save() throws IOException {
        new SettingsSerializer<>(stateStorage).save(this);
    }

    public final void setBlackWhiteFlags(int flags) {
        mSettings.setBlackWhiteFlags(flags);
    }

    private static final long serialVersionUID = 1L;
}
