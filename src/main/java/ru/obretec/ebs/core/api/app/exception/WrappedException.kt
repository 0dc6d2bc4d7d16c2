/*
 * Contract for exceptions that expose a wrapped underlying Throwable.
 */
package ru.obretec.ebs.core.api.app.exception

interface WrappedException<T : Throwable> {
    val exception: Throwable
}
