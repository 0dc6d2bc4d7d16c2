package com.norsavia.appcontrol;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Contains application control lists that are a set of {@link AppControlItem} instances.
 */
@PublicAPI
public interface AppControlList {

}
