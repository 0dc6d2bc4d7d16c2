package com.norsavia.certificatechecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Public API type with no members of its own. Only the implicit default constructor exists.
 */
@PublicAPI
public final class CertificateCheckService {
}
