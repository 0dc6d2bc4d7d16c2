/*
 * Declares the standard onboarding view with only the shared self-registration calls.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.onboarding.standard

import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

interface SelfRegStandardOnboardingView : SelfRegBaseView
