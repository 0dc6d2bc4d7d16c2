package ru.obretec.mobile.ebs.ext

import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

/**
 * Sign-in refuses to go on over a VPN: the user is sent to the VPN settings to turn it off and
 * [onVpn] runs. Without a VPN, [action] runs.
 */
fun checkVpnOrRun(
    networkManager: INetworkManager,
    router: AppRouter,
    onVpn: () -> Unit,
    action: () -> Unit
) {
    if (networkManager.getNetworkType() == VPN) {
        onVpn()
        router.openVpnSettingsDeferred()
    } else {
        action()
    }
}

private const val VPN = "vpn"
