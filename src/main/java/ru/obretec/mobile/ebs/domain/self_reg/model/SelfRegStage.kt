package ru.obretec.mobile.ebs.domain.self_reg.model

/**
 * The steps of a self-registration in their order; the screens' titles name the current one.
 */
enum class SelfRegStage {
    PHOTO,
    VOICE,
    FINISHED
}
