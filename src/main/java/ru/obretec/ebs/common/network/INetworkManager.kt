package ru.obretec.ebs.common.network

interface INetworkManager {
    fun isConnected(): Boolean

    /**
     * Transport of the active network as a metrics value, e.g. "wifi"; "none" when offline.
     */
    fun getNetworkType(): String
}
