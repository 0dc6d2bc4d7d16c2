package ru.obretec.mobile.ebs.model.entity.default_service

/**
 * The biometry a service asks for, and whether the user holds it; shown as a chip on the page.
 */
data class RequiredBiometricsStatus(
    val level: Level,
    val registered: Boolean
) : ServiceDetailItem() {

    enum class Level { STANDARD, CONFIRMED }
}
