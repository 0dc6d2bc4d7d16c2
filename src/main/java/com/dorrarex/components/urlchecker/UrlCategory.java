package com.dorrarex.components.urlchecker;

/** The web filter's page categories. */
public enum UrlCategory {
    Unknown, Adult, Gambling, Weapons, Drugs, Violence, Banking, SocialNetworks, Phishing, Malware
}
