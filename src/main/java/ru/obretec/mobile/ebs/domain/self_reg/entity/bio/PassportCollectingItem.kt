package ru.obretec.mobile.ebs.domain.self_reg.entity.bio

/**
 * One data group read from a passport's chip, Base64-encoded.
 */
data class PassportCollectingItem(val name: String, val data: String)
