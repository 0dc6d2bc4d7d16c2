/*
 * True when any of the disclaimer's feature variants appears in the feature's parent variants;
 * false if none does.
 */
package ru.obretec.mobile.ebs.ext

import ru.obretec.mobile.ebs.model.dto.DisclaimerDto
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

fun DisclaimerDto.hasMatchingFeatureVariant(feature: FragmentFeature): Boolean =
    featureVariants.any { feature.parentFeatureVariants.contains(it) }
