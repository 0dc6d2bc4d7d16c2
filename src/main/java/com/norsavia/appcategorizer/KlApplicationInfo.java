package com.norsavia.appcategorizer;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Represents basic information about an application.
 */
@PublicAPI
public class KlApplicationInfo {

}
