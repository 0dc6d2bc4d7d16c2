/*
 * The kinds of verification an input asks for; toRequest carries them into requests.
 */
package ru.obretec.ebs.verification.api.entity

enum class VerificationMode {
    VER_BASE_ESIA_V0,
    VER_BASE_EBS_V0,
    VER_BASE_ESIA_V1,
    VER_BASE_EBS_V1,
    VER_DEMO_V1
}
