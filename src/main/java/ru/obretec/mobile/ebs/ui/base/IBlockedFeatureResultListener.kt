/*
 * Single-method callback through which an implementer is handed a DisclaimerDto result.
 */
package ru.obretec.mobile.ebs.ui.base

import ru.obretec.mobile.ebs.model.dto.DisclaimerDto

interface IBlockedFeatureResultListener {
    fun onDisclaimerResult(dto: DisclaimerDto)
}
