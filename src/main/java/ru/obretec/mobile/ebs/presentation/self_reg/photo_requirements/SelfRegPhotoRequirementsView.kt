/*
 * Declares the photo requirements view with only the shared self-registration calls.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements

import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

interface SelfRegPhotoRequirementsView : SelfRegBaseView
