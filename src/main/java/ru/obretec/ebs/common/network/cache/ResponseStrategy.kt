package ru.obretec.ebs.common.network.cache

/**
 * useCache lets a saved response answer; forceUpdate skips it and asks the network, whose
 * answer is saved again.
 */
data class ResponseStrategy(
    val useCache: Boolean,
    val forceUpdate: Boolean,
    val key: String
)

/**
 * A response strategy bound to the storage and owner its responses are saved under.
 */
class ExtendedCacheStrategy(
    val strategy: ResponseStrategy,
    val storage: ICacheStorageWithOwner,
    val owner: String
)
