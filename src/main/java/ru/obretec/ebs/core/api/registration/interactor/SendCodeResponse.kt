package ru.obretec.ebs.core.api.registration.interactor

/**
 * A server answer the registration interfaces hand back; no caller reads its members yet.
 */
class SendCodeResponse
