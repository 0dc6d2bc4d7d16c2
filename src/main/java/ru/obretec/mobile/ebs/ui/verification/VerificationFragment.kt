package ru.obretec.mobile.ebs.ui.verification

import ru.obretec.mobile.ebs.ui.base.BaseFragment

/**
 * The base of the screens shown along the user's verification, as the agreements they accept.
 */
abstract class VerificationFragment : BaseFragment()
