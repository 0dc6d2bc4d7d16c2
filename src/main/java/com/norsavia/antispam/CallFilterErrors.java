/*
 * Empty final public class that declares no members.
 */
package com.norsavia.antispam;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class CallFilterErrors {
}
