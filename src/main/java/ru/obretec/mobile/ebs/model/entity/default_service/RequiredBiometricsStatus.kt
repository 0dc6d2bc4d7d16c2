package ru.obretec.mobile.ebs.model.entity.default_service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The biometry a service asks for, and whether the user holds it; shown as a chip on the page.
 * The bio status sheet hands it back with its result.
 */
@Parcelize
data class RequiredBiometricsStatus(
    val level: Level,
    val registered: Boolean
) : ServiceDetailItem(), Parcelable {

    enum class Level { STANDARD, CONFIRMED }
}
