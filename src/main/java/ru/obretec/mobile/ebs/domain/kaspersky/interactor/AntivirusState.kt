/*
 * Models the antivirus lifecycle as three singleton states plus Failed, which carries the error
 * and its handled ErrorInfo.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.interactor

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

sealed interface AntivirusState {
    object Idle : AntivirusState
    object Processing : AntivirusState
    object Success : AntivirusState
    /**
     * Equality compares both fields, so two Failed values built from the same throwable and equal
     * ErrorInfo are equal; the singleton states compare by identity.
     */
    class Failed(val t: Throwable, val errorInfo: ErrorInfo) : AntivirusState {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false
            if (t != other.t) return false
            if (errorInfo != other.errorInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = t.hashCode()
            result = 31 * result + errorInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "Failed(t=$t, errorInfo=${errorInfo})"
        }
    }
}
