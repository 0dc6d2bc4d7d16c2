/*
 * Pairs a profile and a registration status, each with a flag marking it as custom. Every field is
 * required.
 */
package ru.obretec.mobile.ebs.model.entity.dev

import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus

data class UserInfoState(
    val isCustomPerson: Boolean,
    val profile: Profile,
    val isCustomRegistrationStatus: Boolean,
    val registrationStatus: RegistrationStatus,
)
