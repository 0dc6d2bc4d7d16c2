package com.norsavia.appcontrol;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * The interface to work with Application Control.
 */
@PublicAPI
public interface AppControl {

}
