package ru.obretec.ebs.common.network

object Network {

    /**
     * The session id is sent as a bearer token.
     */
    fun getAuthorizationHeader(sessionId: String): String = "Bearer $sessionId"
}
