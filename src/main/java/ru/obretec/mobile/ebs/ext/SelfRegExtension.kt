/*
 * Helpers for the self-registration screens: an exception log for error placeholders, and the
 * string resources that name a biometry type and build a step's title.
 */
package ru.obretec.mobile.ebs.ext

import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegStage
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * What an error placeholder keeps of a failure for the user to send.
 */
fun createExceptionLog(throwable: Throwable): ExceptionLog = ExceptionLog(throwable)

/**
 * Maps each BioType to one of three names. The two standard kinds share one name, the two
 * simplified kinds share another, and CONFIRMED and UNKNOWN both take the confirmed name.
 */
fun getBioTypeName(bioType: BioType): Int = when (bioType) {
    BioType.STANDARD, BioType.STANDARD_PHOTO_AND_PASS -> R.string.self_reg_bio_type_standard
    BioType.SIMPLIFIED, BioType.SIMPLIFIED_ONLY_PHOTO -> R.string.self_reg_bio_type_simplified
    BioType.CONFIRMED, BioType.UNKNOWN -> R.string.self_reg_bio_type_confirmed
}

/**
 * A step's title: its stage, and the biometry being registered (or the flow's own).
 */
fun getSelfRegTitle(
    selfRegType: SelfRegType?,
    stage: SelfRegStage,
    resourceManager: IResourceManager,
    bioTypeName: Int?
): String {
    // The when covers every stage as an expression, so a new stage must be added here before this
    // compiles.
    val step = resourceManager.getString(
        when (stage) {
            SelfRegStage.PHOTO -> R.string.self_reg_stage_photo
            SelfRegStage.VOICE -> R.string.self_reg_stage_voice
            SelfRegStage.FINISHED -> R.string.self_reg_stage_finished
        }
    )
    // A given bioTypeName wins. Otherwise the flow type chooses, and a null flow type falls back
    // to the simplified name.
    val name = bioTypeName ?: when (selfRegType) {
        SelfRegType.STANDARD -> R.string.self_reg_bio_type_standard
        SelfRegType.SIMPLIFIED, null -> R.string.self_reg_bio_type_simplified
    }
    return "$step · ${resourceManager.getString(name)}"
}
