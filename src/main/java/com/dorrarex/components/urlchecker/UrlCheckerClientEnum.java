package com.dorrarex.components.urlchecker;

/** Who asks about a URL. */
public enum UrlCheckerClientEnum {
    WebClient, SmsClient
}
