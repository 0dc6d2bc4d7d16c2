/*
 * Pairs each state with a cleared flag, which is true only for ERROR_REQUEST_TYPE, NOT_CONFIGURED
 * and both BAD_CONFIGURATION states.
 */
package ru.obretec.mobile.ebs.model.entity.app

enum class AppEbsState(val cleared: Boolean) {
    ERROR_REQUEST_TYPE(true),
    NOT_CONFIGURED(true),
    ESIA_AUTH_NEW_CONFIGURATION(false),
    ESIA_AUTH_OLD_CONFIGURATION(false),
    ESIA_AUTH_BAD_CONFIGURATION(true),
    VERIFICATION_NEW_CONFIGURATION(false),
    VERIFICATION_OLD_CONFIGURATION(false),
    VERIFICATION_BAD_CONFIGURATION(true);
}
