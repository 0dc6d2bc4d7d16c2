/*
 * Base unchecked exception for app errors, with an optional message.
 */
package ru.obretec.ebs.core.api.app.exception

open class AppException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
}
