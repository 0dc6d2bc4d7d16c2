/*
 * Bundles a list of stories with a registration status in one value.
 */
package ru.obretec.mobile.ebs.model.entity.stories

import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus

data class StoriesInfo(
    val stories: List<Story>,
    val registrationStatus: RegistrationStatus,
)
