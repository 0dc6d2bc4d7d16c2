/*
 * Both public methods go through activeCapabilities, which returns null when there is no
 * connectivity service, no active network or no capabilities for that network.
 */
package ru.obretec.ebs.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the active network from ConnectivityManager on every call, so no callback is kept.
 */
class NetworkManager(context: Context) : INetworkManager {

    /**
     * as? gives null instead of throwing, so every query then reports offline.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    override fun isConnected(): Boolean {
        val capabilities = activeCapabilities() ?: return false
        // INTERNET means the network claims internet access, not that the access was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun getNetworkType(): String {
        val capabilities = activeCapabilities() ?: return NONE
        // A VPN rides on another transport (Wi-Fi + VPN), so it is tested first.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            // Checks run top to bottom, so the first matching transport names the network.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    private fun activeCapabilities(): NetworkCapabilities? {
        val manager = connectivityManager ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    private companion object {
        const val NONE = "none"
    }
}
