package com.norsavia.dnschecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Public API type with no members of its own.
 */
@PublicAPI
public final class DnsChecker {
}
