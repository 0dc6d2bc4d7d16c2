/*
 * App error whose message embeds the code and notice as JSON-like text.
 */
package ru.obretec.ebs.core.api.app.exception

class RootAvailableAppException(private val code: Int, private val notice: String) :
    AppException(
        "\"app_error\": {\"code\": \"$code\", \"notice\": \"$notice\"}"
    )
