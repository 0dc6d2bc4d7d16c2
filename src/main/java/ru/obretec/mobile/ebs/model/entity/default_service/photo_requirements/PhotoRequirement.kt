package ru.obretec.mobile.ebs.model.entity.default_service.photo_requirements

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One rule for the self-registration photo: what it asks, with a right and a wrong example.
 */
data class PhotoRequirement(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val rightImageRes: Int,
    @DrawableRes val wrongImageRes: Int,
    @StringRes val rightTextRes: Int,
    @StringRes val wrongTextRes: Int
)
