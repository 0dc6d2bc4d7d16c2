package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings

/**
 * Declares no members; SystemSecuritySettingsInteractor implements it.
 */
interface ISystemSecuritySettingsnInteractor {
}
