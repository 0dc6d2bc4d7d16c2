/*
 * Groups the base ESIA and EBS modes, versions V0 and V1, into one check.
 */
package ru.obretec.ebs.verification.flow.base.ext

import ru.obretec.ebs.verification.api.entity.VerificationMode

/**
 * Any mode other than these four returns false.
 */
fun VerificationMode.isBaseEsiaOrEbs(): Boolean {
    return this == VerificationMode.VER_BASE_ESIA_V0 || this == VerificationMode.VER_BASE_EBS_V0 || this == VerificationMode.VER_BASE_ESIA_V1 || this == VerificationMode.VER_BASE_EBS_V1
}
