/*
 * Lists the categories an application can be given. A name with an underscore pairs a broad group
 * with a narrower one, such as Entertainment_Games under Entertainment.
 */
package com.norsavia.appcategorizer;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** The category the cloud gives an application. */
@PublicAPI
public enum AppCategory {
    /**
     * Declaration order fixes each ordinal, so adding a constant anywhere but the end shifts the
     * ordinal of every constant below it.
     */
    BusinessSoftware,
    Entertainment,
    Entertainment_HomeFamilyHobbiesHealth,
    EducationalSoftware,
    Entertainment_Games,
    Entertainment_OnlineShopping,
    Entertainment_SocialNetworks,
    GraphicDesignSoftware,
    Information,
    Information_MappingApplications,
    Information_Medical,
    Information_NewsreadersAndRssReaders,
    Information_Transport,
    Information_Weather,
    InternetSoftware_ImVoipAndVideo,
    InternetSoftware_OnlineStorage,
    InternetSoftware_SoftwareDownloaders,
    Multimedia,
    OperatingSystemsAndUtilities,
    OperatingSystemsAndUtilities_Launchers,
    Browsers,
    DeveloperTools,
    GoldenImage,
    InternetSoftware,
    NetworkingInfrastructureSoftware,
    NetworkingSoftware,
    OperatingSystemsAndUtilities_SystemUtilities,
    SecuritySoftware,
    BusinessSoftware_EmailSoftware,
    Unknown,
    OtherSoftware
}
