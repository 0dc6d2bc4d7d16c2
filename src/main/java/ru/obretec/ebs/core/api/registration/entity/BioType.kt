package ru.obretec.ebs.core.api.registration.entity

/**
 * Kinds of biometry a user may hold: the confirmed one, the standard and simplified ones and
 * the self-registration variants of each.
 */
enum class BioType {
    CONFIRMED,
    STANDARD,
    STANDARD_PHOTO_AND_PASS,
    SIMPLIFIED,
    SIMPLIFIED_ONLY_PHOTO,
    UNKNOWN;

    companion object {
        fun standardTypes() = setOf(STANDARD, STANDARD_PHOTO_AND_PASS)

        fun simplifiedTypes() = setOf(SIMPLIFIED, SIMPLIFIED_ONLY_PHOTO)
    }
}
