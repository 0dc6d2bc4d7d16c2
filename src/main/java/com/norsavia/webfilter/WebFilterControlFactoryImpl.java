package com.norsavia.webfilter;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Factory class for {@link WebFilterControl}.
 */
@PublicAPI
public class WebFilterControlFactoryImpl implements WebFilterControlFactory {

}
