package com.dorrarex.components.urlfilter;

import com.dorrarex.components.urlchecker.UrlInfo;

import java.io.InputStream;

/** Gives the web filter the page to show in place of a blocked URL. */
public interface UrlFilterHandler {
    InputStream getBlockPageData(String url, UrlInfo urlInfo);
}
