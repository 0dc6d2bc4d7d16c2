package ru.obretec.ebs.core.api.registration.entity

/**
 * The user's name as ESIA gives it; DEFAULT_NAME stands in while none is known.
 */
data class EsiaUserName(
    val firstName: String,
    val lastName: String
) {
    /**
     * The initials shown in place of a photo.
     */
    val logoText: String get() = "${firstName.take(1)}${lastName.take(1)}".uppercase()

    companion object {
        val DEFAULT_NAME = EsiaUserName("", "")
    }
}
