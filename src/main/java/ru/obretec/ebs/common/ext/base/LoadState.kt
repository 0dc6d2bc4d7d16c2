package ru.obretec.ebs.common.ext.base

/**
 * The state of one load a presenter runs: not started, loading, loaded or failed.
 */
class LoadState {

    private enum class State { NONE, LOADING, LOADED, ERROR }

    private var state = State.NONE

    fun isLoading(): Boolean = state == State.LOADING

    fun isLoaded(): Boolean = state == State.LOADED

    fun setLoading() {
        state = State.LOADING
    }

    fun setLoaded() {
        state = State.LOADED
    }

    fun setError() {
        state = State.ERROR
    }

    fun reset() {
        state = State.NONE
    }

    /**
     * Moves to loading and returns true unless a load runs already or one has succeeded and
     * force is false.
     */
    fun start(force: Boolean = false): Boolean {
        if (isLoading() || isLoaded() && !force) return false
        setLoading()
        return true
    }

    // The same transitions under the names some presenters call them by.

    fun loading() = setLoading()

    fun success() = setLoaded()

    fun error() = setError()
}
