package ru.obretec.mobile.ebs.domain.self_reg.model

/**
 * The two self-registration flows; each has its own onboarding and start screens.
 */
enum class SelfRegType {
    STANDARD,
    SIMPLIFIED
}
