package com.norsavia.webfilter;

import com.dorrarex.components.urlchecker.UrlCategory;
import com.dorrarex.components.urlchecker.UrlCategoryExt;
import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * PageInfo contains information about the categories of the web page and page status.
 */
@PublicAPI
public class PageInfo {
    /**
     * Plain mutable holder. The fields stay unset until assigned, so either array may be null.
     */
    public int pageFlags;
    public UrlCategory[] categories;
    public UrlCategoryExt[] categoryExts;
}
