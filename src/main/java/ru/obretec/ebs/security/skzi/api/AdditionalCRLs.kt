package ru.obretec.ebs.security.skzi.api

import ru.obretec.ebs.security.crl.entity.CRL

/**
 * CRLs installed on top of the built-in ones.
 */
data class AdditionalCRLs(val crls: List<CRL>)
