/*
 * Declares the simplified onboarding view with only the shared self-registration calls.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.onboarding.simplified

import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

interface SelfRegSimplifiedOnboardingView : SelfRegBaseView
