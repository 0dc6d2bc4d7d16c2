package ru.obretec.ebs.core.api.person.entity

/**
 * The agreements a user may be asked to accept.
 */
enum class AgreementType {
    PERSONAL_DATA
}
