/*
 * Closed set of auth request events, each passing its fixed key string to EventName.
 */
package ru.obretec.ebs.core.logging.api.interactor

sealed class AuthRequestEvents(name: String) : EventName(name) {

    data object AuthRequest : AuthRequestEvents("request_auth_request")
    data object AuthCode : AuthRequestEvents("request_auth_code")
}
