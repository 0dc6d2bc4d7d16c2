package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Class that stores updater constants.
 */
@PublicAPI
public final class UpdaterConstants {
}
