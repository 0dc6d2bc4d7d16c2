/*
 * Holds a single passport-scan debug flag, which is off by default.
 */
package ru.obretec.mobile.ebs.model.entity.dev

data class PassportScanState(
    val isShowDebugInfo: Boolean = false,
)
