package ru.obretec.mobile.ebs.ui.base

/**
 * The part of the app a screen belongs to. A disclaimer names the features it blocks; one that
 * blocks a feature also blocks the features under it, so each feature lists itself and its
 * parents.
 */
enum class FragmentFeature(parent: FragmentFeature? = null) {
    MAIN,
    AUTHORIZATION,
    HELP,
    SERVICES,
    PROFILE,
    PROFILE_NOTIFICATIONS(PROFILE),
    PROFILE_SELF_REGISTRATION_STANDARD(PROFILE),
    PROFILE_SELF_REGISTRATION_SIMPLIFIED(PROFILE),
    PROFILE_SETTINGS(PROFILE),
    PROFILE_SETTINGS_CHECK_CERT(PROFILE_SETTINGS),
    PROFILE_SETTINGS_DEVICES(PROFILE_SETTINGS);

    val parentFeatureVariants: List<FragmentFeature> =
        listOf(this) + (parent?.parentFeatureVariants ?: emptyList())
}
