/*
 * Sealed root that the SDK, device reputation, scanner and self-defence error families all extend.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.exception

sealed class AntivirusException : Exception()
