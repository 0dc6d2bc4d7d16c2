package ru.obretec.ebs.common.network.model

/**
 * The recorded HTTP calls, oldest first, shared by the network code that records them and the
 * dev menu that shows them.
 */
class NetworkRequests {

    private val items = mutableListOf<NetworkRequest>()

    val requests: List<NetworkRequest>
        get() = synchronized(items) { items.toList() }

    fun add(request: NetworkRequest) {
        synchronized(items) { items.add(request) }
    }

    fun clear() {
        synchronized(items) { items.clear() }
    }
}
