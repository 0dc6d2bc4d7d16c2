package ru.obretec.ebs.common.storage.api

/**
 * Decides whether a value saved at savedAtMillis may still be served.
 */
interface ICacheStrategy {

    fun isValid(savedAtMillis: Long, nowMillis: Long = System.currentTimeMillis()): Boolean
}
