/*
 * Adapts UrlFilterHandler for block pages: the inherited getBlockPageData returns null for any url
 * and UrlInfo, and subclasses must supply the page stream from a PageInfo through getBlockPage.
 */
package com.norsavia.webfilter;

import com.dorrarex.components.urlchecker.UrlInfo;
import com.dorrarex.components.urlfilter.UrlFilterHandler;
import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.InputStream;

/**
 * Handles url to interact with block page.
 */
@PublicAPI
public abstract class AdvancedUrlFilterHandler implements UrlFilterHandler {
    @Override
    public InputStream getBlockPageData(String str, UrlInfo urlInfo) {
        return null;
    }

    public abstract InputStream getBlockPage(String str, PageInfo pageInfo);
}
