package com.dorrarex.components.urlchecker;

/** What the URL check found: the verdict and, for a dangerous URL, the threat's name. */
public final class UrlInfo {
    public final String url;
    public final UrlVerdict verdict;
    public final String threatName;

    public UrlInfo(String url, UrlVerdict verdict, String threatName) {
        this.url = url;
        this.verdict = verdict;
        this.threatName = threatName;
    }
}
