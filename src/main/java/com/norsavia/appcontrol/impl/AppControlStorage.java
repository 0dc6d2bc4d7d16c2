/*
 * Persists Application Control settings: a whitelist, a blacklist and the mode that chooses
 * between them. newInstance loads a stored copy through SettingsSerializer. init then fills any
 * field that is still null with an empty list or the BlackList mode and records the state storage.
 * save writes the object back through that storage.
 */
package com.norsavia.appcontrol.impl;

import android.content.Context;

import com.norsavia.appcontrol.AppControlItem;
import com.norsavia.appcontrol.AppControlMode;
import com.norsavia.shared.GeneralSettingsStorage;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import norsavia.core.SettingsSerializer;

public class AppControlStorage extends GeneralSettingsStorage {

    private static final long serialVersionUID = 1L;

    private List<AppControlItem> mWhiteList;
    private List<AppControlItem> mBlackList;
    private AppControlMode mMode;
    /**
     * Transient, so it is not serialized with the settings; save relies on init having set it.
     */
    private transient ServiceStateStorage stateStorage;

    public AppControlStorage(Context context, ServiceStateStorage storage) {
        super(context, storage);
    }

    public static final AppControlStorage newInstance(Context context, ServiceStateStorage storage) {
        SettingsSerializer<AppControlStorage> serializer =
                new SettingsSerializer<AppControlStorage>(storage);
        return serializer.load(context, AppControlStorage.class);
    }

    /**
     * Returns the stored list itself rather than a copy; it stays null until init has run.
     */
    public List<AppControlItem> getBlackList() {
        return mBlackList;
    }

    public AppControlMode getMode() {
        return mMode;
    }

    public List<AppControlItem> getWhiteList() {
        return mWhiteList;
    }

    @Override
    public void init(Context context, ServiceStateStorage stateStorage) {
        if (mBlackList == null) {
            mBlackList = new ArrayList<AppControlItem>();
        }
        if (mWhiteList == null) {
            mWhiteList = new ArrayList<AppControlItem>();
        }
        // BlackList becomes the default mode when no mode was loaded.
        if (mMode == null) {
            mMode = AppControlMode.BlackList;
        }
        this.stateStorage = stateStorage;
    }

    public synchronized void save() throws IOException {
        SettingsSerializer<AppControlStorage> serializer =
                new SettingsSerializer<AppControlStorage>(stateStorage);
        serializer.store(this);
    }

    public void setMode(AppControlMode mode) {
        this.mMode = mode;
    }
}
