/*
 * Looks up an application's category through a native categorizer and translates the native
 * category into this package's AppCategory enum. One lazily created instance is shared by all
 * callers. categorize passes the package name and the ServiceLocator's native handle to the native
 * call, then sends the result through toAppCategory, so callers see only AppCategory values or
 * null. The class keeps no state between calls beyond the singleton itself.
 */
package com.norsavia.appcategorizer;

import com.dorrarex.components.appcategorizer.KlAppCategory;
import com.dorrarex.components.utils.annotations.PublicAPI;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;

/**
 * Interface of the application categorization module.
 */
@PublicAPI
public final class AppCategorizer {

    /**
     * Volatile so the unsynchronized read in getInstance sees a fully constructed object once
     * another thread has published it.
     */
    private volatile static AppCategorizer instance = null;

    private AppCategorizer() {
        super();
    }

    /**
     * Double-checked locking: the outer test avoids taking the lock once the instance exists, and
     * the inner test inside the lock stops two racing threads from each creating an instance.
     */
    public static AppCategorizer getInstance() {
        if (instance == null) {
            synchronized (AppCategorizer.class) {
                if (instance == null) {
                    instance = new AppCategorizer();
                }
            }
        }
        return instance;
    }

    /**
     * Maps each listed native category to the AppCategory constant of the same name, one case at a
     * time.
     */
    private static AppCategory toAppCategory(KlAppCategory nativeCategory) {
        // A null native result becomes null, which categorize documents as meaning that no
        // category was received.
        if (nativeCategory == null){
            return null;
        }
        switch (nativeCategory) {
            case BusinessSoftware:
                return AppCategory.BusinessSoftware;
            case Entertainment:
                return AppCategory.Entertainment;
            case Entertainment_HomeFamilyHobbiesHealth:
                return AppCategory.Entertainment_HomeFamilyHobbiesHealth;
            case EducationalSoftware:
                return AppCategory.EducationalSoftware;
            case Entertainment_Games:
                return AppCategory.Entertainment_Games;
            case Entertainment_OnlineShopping:
                return AppCategory.Entertainment_OnlineShopping;
            case Entertainment_SocialNetworks:
                return AppCategory.Entertainment_SocialNetworks;
            case GraphicDesignSoftware:
                return AppCategory.GraphicDesignSoftware;
            case Information:
                return AppCategory.Information;
            case Information_MappingApplications:
                return AppCategory.Information_MappingApplications;
            case Information_Medical:
                return AppCategory.Information_Medical;
            case Information_NewsreadersAndRssReaders:
                return AppCategory.Information_NewsreadersAndRssReaders;
            case Information_Transport:
                return AppCategory.Information_Transport;
            case Information_Weather:
                return AppCategory.Information_Weather;
            case InternetSoftware_ImVoipAndVideo:
                return AppCategory.InternetSoftware_ImVoipAndVideo;
            case InternetSoftware_OnlineStorage:
                return AppCategory.InternetSoftware_OnlineStorage;
            case InternetSoftware_SoftwareDownloaders:
                return AppCategory.InternetSoftware_SoftwareDownloaders;
            case Multimedia:
                return AppCategory.Multimedia;
            case OperatingSystemsAndUtilities:
                return AppCategory.OperatingSystemsAndUtilities;
            case OperatingSystemsAndUtilities_Launchers:
                return AppCategory.OperatingSystemsAndUtilities_Launchers;
            case Browsers:
                return AppCategory.Browsers;
            case DeveloperTools:
                return AppCategory.DeveloperTools;
            case GoldenImage:
                return AppCategory.GoldenImage;
            case InternetSoftware:
                return AppCategory.InternetSoftware;
            case NetworkingInfrastructureSoftware:
                return AppCategory.NetworkingInfrastructureSoftware;
            case NetworkingSoftware:
                return AppCategory.NetworkingSoftware;
            case OperatingSystemsAndUtilities_SystemUtilities:
                return AppCategory.OperatingSystemsAndUtilities_SystemUtilities;
            case SecuritySoftware:
                return AppCategory.SecuritySoftware;
            case BusinessSoftware_EmailSoftware:
                return AppCategory.BusinessSoftware_EmailSoftware;
            // Unknown is mapped explicitly so that it is not reported as OtherSoftware by the
            // default branch.
            case Unknown:
                return AppCategory.Unknown;
            // Any native constant not listed above falls back to OtherSoftware instead of failing.
            default:
                return AppCategory.OtherSoftware;

        }
    }

    /**
     * Returns category of an application.
     *
     * @param application The application package name.
     * @return The category of an application, or <code>null</code> if no category was received.
     * @throws IOException If a receiving error occurs.
     */
    public final AppCategory categorize(String application) throws IOException {
        // An IOException from the native lookup propagates to the caller;
        // AppControlItemImpl.isSuitable treats it as a category mismatch.
        return toAppCategory(com.dorrarex.components.appcategorizer.AppCategorizer.categorize(application, ServiceLocator.getInstance().nativeHandle));
    }

}
