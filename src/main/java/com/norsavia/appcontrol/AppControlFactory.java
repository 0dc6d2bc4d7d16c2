package com.norsavia.appcontrol;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Factory class for Application Control objects.
 */
@PublicAPI
public final class AppControlFactory {
}
