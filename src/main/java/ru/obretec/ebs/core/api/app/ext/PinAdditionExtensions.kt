/*
 * Builds one-off tokens by joining two random UUIDs, a SecureRandom-derived long and the current
 * timestamp with colons. One shared SecureRandom instance serves every call.
 */
package ru.obretec.ebs.core.api.app.ext

import java.security.SecureRandom
import java.time.OffsetDateTime
import java.util.UUID

import ru.obretec.ebs.common.ext.base.toTimestamp

private val random = SecureRandom()

fun createUniqueToken() =
    "${UUID.randomUUID()}:${UUID.randomUUID()}:${randomLongInRange(1_000_000, 1_000_000_000_000)}:${OffsetDateTime.now().toTimestamp()}"

fun randomLongInRange(min: Long, max: Long): Long {
    return (Math.abs(random.nextLong()) % (max - min)) + min
}
