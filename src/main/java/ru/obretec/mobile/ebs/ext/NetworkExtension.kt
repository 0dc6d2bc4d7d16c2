package ru.obretec.mobile.ebs.ext

import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

/**
 * Runs action when no VPN carries the traffic. Through a VPN the servers refuse the app's calls,
 * so the VPN settings are opened instead and onVpn runs.
 */
fun checkVpnOrRun(
    networkManager: INetworkManager,
    router: AppRouter,
    onVpn: () -> Unit,
    action: () -> Unit,
) {
    if (networkManager.getNetworkType() == "vpn") {
        router.openVpnSettingsDeferred()
        onVpn()
    } else {
        action()
    }
}
