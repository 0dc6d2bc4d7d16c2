/*
 * Tests two helper rules. The Rx error handlers for Completable, Single and Observable turn an
 * HTTP error into an EbsException that carries the code from the JSON body, and they pass any
 * other error through as the same instance. LoadState allows a start only when it is idle or
 * failed, or when a start is forced after a load.
 */
package ru.obretec.ebs.common.ext

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ru.obretec.ebs.common.ext.base.LoadState
import ru.obretec.ebs.common.ext.rx.handleCompletableErrors
import ru.obretec.ebs.common.ext.rx.handleObservableErrors
import ru.obretec.ebs.common.ext.rx.handleSingleExceptions
import ru.obretec.ebs.core.exception.EbsException

class ExtRulesTest {

    /**
     * A 403 whose JSON body has a code field; the handlers are expected to copy that code into the
     * exception.
     */
    private fun httpError(): HttpException = HttpException(
        Response.error<Any>(
            403,
            """{"code": "MOB-000133", "name": "blocked"}""".toResponseBody("application/json".toMediaType())
        )
    )

    @Test
    fun handleErrorsTurnHttpErrorsIntoServerErrorsAndPassOthers() {
        // blockingGet on a Completable returns the error instead of throwing it, so the result can
        // be cast directly.
        val fromCompletable = Completable.error(httpError()).handleCompletableErrors().blockingGet()
        val fromSingle = Single.error<Int>(httpError()).handleSingleExceptions().test().errors().single()
        assertEquals("MOB-000133", (fromCompletable as EbsException).errorCode())
        assertEquals("MOB-000133", (fromSingle as EbsException).errorCode())

        val other = IllegalStateException("local")
        // assertError compares against the same instance, so the handler must not wrap errors that
        // did not come from HTTP.
        Observable.error<Int>(other).handleObservableErrors().test().assertError(other)
    }

    @Test
    fun loadStateStartsOnlyWhenIdleFailedOrForced() {
        val state = LoadState()
        assertTrue(state.start())
        // While a load is in progress, even a forced start is refused.
        assertFalse(state.start(force = true))
        state.setLoaded()
        assertFalse(state.start())
        // After a finished load only a forced start goes ahead.
        assertTrue(state.start(force = true))
        // An error clears the loaded state, so a plain start is allowed again.
        state.setError()
        assertFalse(state.isLoaded())
        assertTrue(state.start())
    }
}
