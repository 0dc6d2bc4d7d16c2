/*
 * Registration state of one biometry; the status checks accept only SUCCESS.
 */
package ru.obretec.ebs.core.api.registration.entity

enum class BioRegStatus {
    PROCESSING,
    SUCCESS,
    NONE,
    BLOCKED
}
