package com.norsavia.antispam;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** One entry of a call filter list. */
@PublicAPI
public interface CallFilterItem {
}
