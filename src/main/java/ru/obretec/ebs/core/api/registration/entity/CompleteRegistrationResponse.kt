package ru.obretec.ebs.core.api.registration.entity

/**
 * Passed through the registration interfaces; no caller reads its members yet.
 */
class CompleteRegistrationResponse
