package ru.obretec.ebs.core.api.person.entity

/**
 * The agreements a user may be asked to accept; type is the name the server knows it by.
 */
enum class AgreementType(val type: String) {
    PERSONAL_DATA("personal_data")
}

/**
 * The agreement of that server name; an unknown or missing name is the personal-data agreement.
 */
fun agreementTypeOf(type: String?): AgreementType =
    AgreementType.values().firstOrNull { it.type == type } ?: AgreementType.PERSONAL_DATA
