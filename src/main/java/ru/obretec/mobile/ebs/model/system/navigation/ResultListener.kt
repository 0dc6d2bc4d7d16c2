/*
 * A single-method callback for any result, null included, so a lambda can stand for it.
 */
package ru.obretec.mobile.ebs.model.system.navigation

fun interface ResultListener {
    fun onResult(result: Any?)
}
