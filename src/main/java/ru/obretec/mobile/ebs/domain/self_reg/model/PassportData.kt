package ru.obretec.mobile.ebs.domain.self_reg.model

import ru.obretec.mobile.ebs.domain.self_reg.entity.bio.PassportCollectingItem

/**
 * A passport's chip as read over NFC: its data groups.
 */
data class PassportData(val sessionId: String, val items: List<PassportCollectingItem>)
