package com.dorrarex.components.urlchecker;

/** A URL's reputation. */
public enum UrlVerdict {
    Good, Dangerous
}
