/*
 * Demo mode checks: isDemoV1 and isDemo both compare against VER_DEMO_V1, and isNotDemo negates
 * isDemoV1.
 */
package ru.obretec.ebs.verification.flow.demo.ext

import ru.obretec.ebs.verification.api.entity.VerificationMode

val VerificationMode.isDemoV1 get() = this == VerificationMode.VER_DEMO_V1

val VerificationMode.isDemo get() = this == VerificationMode.VER_DEMO_V1

val VerificationMode.isNotDemo get() = !isDemoV1
