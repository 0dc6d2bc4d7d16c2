package ru.obretec.ebs.common.ext.base

/**
 * Measures how long the app takes to reach a point of a flow.
 */
interface ITimeLogger {

    enum class Type {
        /** From the app's start to the PIN screen. */
        PinScreen
    }

    fun start(type: Type)

    /** Logs the time since [start], or since the logger was made when nothing started it. */
    fun end(type: Type)
}
