/*
 * Reports whether two device settings, USB debugging and password protection, leave the device
 * secure, and checks the SDK license when an instance is created. Each checkSecurity call builds a
 * fresh settings reader, folds the two readings into a flag mask and derives the verdict from that
 * mask.
 */
package com.norsavia.antivirus.systemsecurity;

import android.content.Context;

import com.dorrarex.components.systemsecurity.SystemSecuritySetting;
import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.license.LicenseChecker;

import norsavia.core.SystemSettingsReader;
import norsavia.core.SystemSettingsReaderImpl;
import norsavia.core.AppContextHolder;

@PublicAPI
public class SystemSecurity {

    private final AppContextHolder helper;

    /**
     * The license check runs before the context is stored, so a violation exception leaves no
     * usable instance.
     */
    public SystemSecurity(Context context) throws SdkLicenseViolationException {
        LicenseChecker.checkLicense();
        helper = new AppContextHolder(context);
    }

    public SystemSecurityCheckResult checkSecurity() {
        Context context = helper.context;
        SystemSettingsReader reader = new SystemSettingsReaderImpl(context, (byte) 0);
        // Bit 1: USB debugging is on; bit 4: no active password protection.
        int flags = 0;
        if (reader.isSettingOn(SystemSecuritySetting.UsbDebugOn))
            flags |= 1;
        if (!reader.isSettingOn(SystemSecuritySetting.ActivePasswordProtection))
            flags |= 4;
        // Any set bit yields UnSafe; for example, both conditions give flags 1 | 4 = 5 and UnSafe,
        // while neither gives 0 and Safe.
        return new SystemSecurityCheckResult(flags == 0 ? SystemSecurityVerdict.Safe : SystemSecurityVerdict.UnSafe, flags);
    }

}
