package com.norsavia.antivirus.easyscanner;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** How much of the device an easy scan covers, from least to most. */
@PublicAPI
public enum EasyMode {
    Basic, Light, LightPlus, Recommended, Full
}
