/*
 * Implements the empty CallFilterControlFactory and adds no members.
 */
package com.norsavia.antispam;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public class CallFilterControlFactoryImpl implements CallFilterControlFactory {
}
