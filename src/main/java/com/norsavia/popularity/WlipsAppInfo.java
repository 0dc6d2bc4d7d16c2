/*
 * Records facts about each package: two 16-byte digests, flag bits for a system app and an updated
 * system app, three boolean roles and a packed permission word. The whole list is persisted as one
 * Java-serialized ArrayList inside an SdkSettings data blob. getAddedPackages reads that list
 * back. addPackage reads the list, appends one entry and writes the full list again, so each add
 * rewrites everything. Each entry writes itself in format 2 through writeExternal, and
 * readExternal accepts formats 1 and 2; a format 1 entry leaves the roles and permissions at false
 * and 0.
 */
package com.norsavia.popularity;

import com.dorrarex.components.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import norsavia.core.SdkSettings;

public class WlipsAppInfo implements Externalizable {
    /**
     * This format number heads every entry written, and addPackage compares the settings version
     * against it.
     */
    private static final int V2 = 2;

    private final byte[] mApkMd5;
    private final byte[] mDexMd5;
    private int mFlags;
    private boolean mAppDeviceAdmin;
    private boolean mAppDefaultSmsManager;
    private boolean mAppUsesAccessibilityServices;
    private long mApkPermissions;

    /**
     * Needed for deserialization
     */
    public WlipsAppInfo() {
        // Externalizable deserialization calls this no-arg constructor. readExternal then fills
        // these 16-byte buffers in place, because the fields are final and can't be reassigned.
        mApkMd5 = new byte[16];
        mDexMd5 = new byte[16];
    }

    public WlipsAppInfo(byte[] apkMd5, byte[] dexMd5, boolean isSystemApp, boolean isUpdatedSystemApp,
                        boolean appDeviceAdmin, boolean appDefaultSmsManager,
                        boolean appUsesAccessibilityServices, long apkPermissions) {
        // Both digests must be exactly 16 bytes, matching the fixed buffers readExternal fills; a
        // null array fails here with NullPointerException.
        if (apkMd5.length != 16 || dexMd5.length != 16) {
            throw new RuntimeException("Invalid array size");
        }

        // The arrays are stored as given, not copied, so later changes by the caller show through
        // in this entry and in anything serialized after them.
        mApkMd5 = apkMd5;
        mDexMd5 = dexMd5;

        if (isSystemApp) {
            // Bit 0 marks a system app and bit 1 an updated system app, and both can be set; for
            // example, passing true and true gives mFlags 3.
            mFlags |= 0x00000001;
        }

        if (isUpdatedSystemApp) {
            mFlags |= 0x00000002;
        }

        mAppDeviceAdmin = appDeviceAdmin;
        mAppDefaultSmsManager = appDefaultSmsManager;
        mAppUsesAccessibilityServices = appUsesAccessibilityServices;
        mApkPermissions = apkPermissions;
    }

    public static List<WlipsAppInfo> getAddedPackages(SdkSettings settings) {
        List<WlipsAppInfo> addedPackages = new ArrayList<>();
        // Any IOException or ClassNotFoundException while reading is swallowed, and the method
        // returns whatever was added before the failure, which is an empty list.
        if (settings.getVersion() > 0) {
            try {
                byte[] data = settings.getData();
                if (data != null) {
                    ArrayList<WlipsAppInfo> packages;
                    ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(data));
                    packages = (ArrayList<WlipsAppInfo>) input.readObject();
                    addedPackages.addAll(packages);
                }
            } catch (IOException e) {
            } catch (ClassNotFoundException e) {
            }
        } else {
            // With a version of zero or less, the stored blob is cleared and the version bumped
            // and saved, and the empty list is returned.
            settings.setData((byte[]) null);
            settings.updateVersion();
            settings.save();
        }
        return addedPackages;
    }

    public static void addPackage(SdkSettings settings, byte[] apkMd5, byte[] dexMd5,
                                  boolean isSystemApp, boolean isUpdatedSystemApp,
                                  boolean appDeviceAdmin, boolean appDefaultSmsManager,
                                  boolean appUsesAccessibilityServices, long apkPermissions) {
        // The current list is copied and one entry appended; nothing checks for duplicates, so
        // adding the same digests twice stores two entries.
        List<WlipsAppInfo> addedPackages = new ArrayList<WlipsAppInfo>(getAddedPackages(settings));
        addedPackages.add(new WlipsAppInfo(apkMd5, dexMd5, isSystemApp, isUpdatedSystemApp,
                appDeviceAdmin, appDefaultSmsManager, appUsesAccessibilityServices, apkPermissions));

        ObjectOutputStream addedPackageInfoOutput = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        // The version is bumped only when it differs from 2, and this happens before the new blob
        // is built.
        if (settings.getVersion() != V2) {
            settings.updateVersion();
        }

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            addedPackageInfoOutput = new ObjectOutputStream(byteArrayOutputStream);
            addedPackageInfoOutput.writeObject(addedPackages);
            // If serialization throws, the blob is left as it was, yet the finally block still
            // closes both streams and saves the settings.
            settings.setData(byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
        } finally {
            StreamUtils.closeQuietly(addedPackageInfoOutput);
            StreamUtils.closeQuietly(byteArrayOutputStream);
            settings.save();
        }
    }

    public byte[] getApkMd5() {
        return mApkMd5;
    }

    public byte[] getDexMd5() {
        return mDexMd5;
    }

    public long getPackedAppDynamicPermissions() {
        return mApkPermissions;
    }

    public boolean isSystemApp() {
        return (mFlags & 0x00000001) != 0;
    }

    public boolean isUpdatedSystemApp() {
        return (mFlags & 0x00000002) != 0;
    }

    public boolean isAppDeviceAdmin() {
        return mAppDeviceAdmin;
    }

    public boolean isAppDefaultSmsManager() {
        return mAppDefaultSmsManager;
    }

    public boolean isAppUsesAccessibilityServices() {
        return mAppUsesAccessibilityServices;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // The leading int selects the layout; 0 throws "Unsupported", and any value other than 1
        // or 2 throws "Unknown".
        int version = input.readInt();
        switch (version) {
            case 0:
                throw new RuntimeException("Unsupported WlipsAppInfo version: " + version);
            case 1:
                // Format 1 holds only the two digests and the flags, in the same order as the
                // start of format 2.
                input.read(mApkMd5);
                input.read(mDexMd5);
                mFlags = input.readInt();
                break;
            case 2:
                input.read(mApkMd5);
                input.read(mDexMd5);
                mFlags = input.readInt();
                mAppDeviceAdmin = input.readBoolean();
                mAppDefaultSmsManager = input.readBoolean();
                mAppUsesAccessibilityServices = input.readBoolean();
                mApkPermissions = input.readLong();
                break;
            default:
                throw new RuntimeException("Unknown WlipsAppInfo version: " + version);
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Always writes format 2, in exactly the field order that readExternal's case 2 reads
        // back.
        output.writeInt(V2);
        output.write(mApkMd5);
        output.write(mDexMd5);
        output.writeInt(mFlags);
        output.writeBoolean(mAppDeviceAdmin);
        output.writeBoolean(mAppDefaultSmsManager);
        output.writeBoolean(mAppUsesAccessibilityServices);
        output.writeLong(mApkPermissions);
    }
}
