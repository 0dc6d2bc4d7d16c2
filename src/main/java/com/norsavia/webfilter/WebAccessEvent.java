package com.norsavia.webfilter;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Contains information about any Event in web filter
 */
@PublicAPI
public interface WebAccessEvent {}
