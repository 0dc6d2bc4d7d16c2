/*
 * Carries, as a parcelable screen argument, the level of service availability the service list
 * should start with, defaulting to ALL; equality, hash and text form rest only on that one value.
 */
package ru.obretec.mobile.ebs.ui.service_list

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

@Parcelize
class ServiceListDto(
    private val levelServiceAvailability: LevelServiceAvailability = LevelServiceAvailability.ALL
) : BaseDto() {
    enum class LevelServiceAvailability { STANDARD, SIMPLIFIED, CONFIRMED, ALL }
    fun getLevelServiceAvailability() = levelServiceAvailability
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceListDto) return false
        return levelServiceAvailability == other.levelServiceAvailability
    }
    override fun hashCode(): Int = levelServiceAvailability.hashCode()
    override fun toString(): String = "ServiceListDto(levelServiceAvailability=$levelServiceAvailability)"
}
