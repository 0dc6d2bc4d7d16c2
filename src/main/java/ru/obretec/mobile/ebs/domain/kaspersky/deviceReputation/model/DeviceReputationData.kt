/*
 * Mutable data class holding three Boolean device-setting flags, each changeable after
 * construction.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.model

data class DeviceReputationData(
    var isQualityLowPassword: Boolean,
    var isAllowedInstallNonMarketApp: Boolean,
    var isDebugEnabled: Boolean
)
