package ru.obretec.ebs.core.api

/**
 * Defaults the dev processor hands out unless a dev setting overrides them.
 */
object AppProperty {
    const val defaultWiretapTimeout: Long = 30_000L
    const val defaultWiretapRetryInterval: Long = 5_000L
}
