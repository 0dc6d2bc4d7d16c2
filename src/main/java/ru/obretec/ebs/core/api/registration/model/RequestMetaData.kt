package ru.obretec.ebs.core.api.registration.model

/**
 * Sent with an anonymous certificate request; no caller fills it in yet.
 */
class RequestMetaData
