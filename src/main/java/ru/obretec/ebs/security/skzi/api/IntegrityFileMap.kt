package ru.obretec.ebs.security.skzi.api

/**
 * The files whose integrity is checked, each with the checksum it must have.
 */
data class IntegrityFileMap(val checkSums: Map<String, String>)
