/*
 * Lists four request kinds: none, error, ESIA authorization and verification.
 */
package ru.obretec.mobile.ebs.model.entity.app

enum class AppEbsRequest {
    NONE,
    ERROR,
    ESIA_AUTH,
    VERIFICATION
}
