/*
 * Extends ThreatInfo with detection details: categories, MD5, severity, a numeric id, a
 * cloud-check failure flag and a device-admin check that needs an Android Context. Several
 * inherited getters are redeclared to add nullability annotations.
 */
package com.norsavia.internal.kfp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.antivirus.SeverityLevel;
import com.norsavia.antivirus.ThreatInfo;

import java.util.Set;

@NotObfuscated
public interface ExtendedThreatInfo extends ThreatInfo {
    @NonNull
    Set getCategories();

    @Override
    @NonNull
    String getFileFullPath();

    /**
     * Unlike the path and name getters, carries no nullability annotation.
     */
    byte[] getMD5();

    @Override
    @NonNull
    String getObjectName();

    @Override
    @Nullable
    String getPackageName();

    SeverityLevel getSeverityLevel();

    int getThreatId();

    @Override
    @NonNull
    String getVirusName();

    @Override
    boolean isApplication();

    boolean isCloudCheckFailed();

    boolean isDeviceAdminThreat(Context context);
}
