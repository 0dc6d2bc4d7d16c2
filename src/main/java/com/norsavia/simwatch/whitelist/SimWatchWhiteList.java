/*
 * Iterable set of string entries with a membership test through contains.
 */
package com.norsavia.simwatch.whitelist;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface SimWatchWhiteList extends Iterable<String> {
    public boolean contains(String value);
}
