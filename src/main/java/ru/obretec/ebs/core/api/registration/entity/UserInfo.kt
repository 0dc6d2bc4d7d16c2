package ru.obretec.ebs.core.api.registration.entity

import ru.obretec.ebs.core.api.person.entity.Profile

/**
 * A user's profiles (one per identity provider) and registration status.
 */
data class UserInfo(
    val profiles: List<Profile> = emptyList(),
    val registrationStatus: RegistrationStatus = RegistrationStatus()
)
