/*
 * Bare Command classes, either markers or value holders, with no logic of their own; a BaseRouter
 * subclass passes them to executeCommands, which queues them through RouterWrapper beside
 * Cicerone's own commands.
 */
package ru.obretec.mobile.ebs.model.system.navigation

import com.github.terrakok.cicerone.Command

// The app's own commands, carried out by AppNavigator and the activities' navigators.

class ReopenAppCommand : Command

class ExitAppCommand(val skipCloseSuccessMessage: Boolean = false) : Command

class CloseActivityCommand : Command

class ClearOpenMainCommand : Command

class OpenDeviceSettings : Command

class OpenNfcSettings : Command

class OpenAppDetailsSettings : Command

class OpenVpnSettings : Command

class OpenAppFilesAccessPermissionCommand : Command

/**
 * Mirrors LinksManager.openAppLink: appLink is tried first, and webLink only when no app opens it.
 */
class OpenAppLinkCommand(val appLink: String, val webLink: String) : Command

class OpenLinkCommand(val link: String) : Command

class OpenAppOnPlayMarketCommand(val packageName: String) : Command

class RequestToActivity(val requestCode: Int) : Command

class StopSelfRegIfExistCommand(val onNotExist: () -> Unit) : Command
