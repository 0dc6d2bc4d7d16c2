/*
 * Runs the demo verification flow end to end. The demo repository and interactor sit on proxy
 * stubs and trampoline schedulers, so every Rx chain runs on the test thread. One test checks,
 * clears and starts the flow, steps it with waitNextActionStep on a virtual clock until finished,
 * then completes it for the demo tokens. The other tests cover how other modes resolve and which
 * calls fail.
 */
package ru.obretec.ebs.verification

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.exception.EbsException
import ru.obretec.ebs.core.params.api.entity.AppVersionLocal
import ru.obretec.ebs.core.params.api.entity.DeviceInfo
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.verification.api.entity.VerificationInput
import ru.obretec.ebs.verification.api.entity.VerificationMode
import ru.obretec.ebs.verification.api.entity.VerificationOutput
import ru.obretec.ebs.verification.api.entity.VerificationState
import ru.obretec.ebs.verification.ebs.demo.data.provider.DemoRemoteEbsApiProvider
import ru.obretec.ebs.verification.ebs.demo.interactor.DemoEbsInteractor
import ru.obretec.ebs.verification.ebs.demo.repository.DemoEbsRepostiory
import ru.obretec.ebs.verification.flow.api.entity.EbsVerificationFlowState
import ru.obretec.ebs.verification.flow.api.entity.NotConfiguredInputVerificationFlowState
import ru.obretec.ebs.verification.flow.demo.interactor.DemoVerificationFlowInteractor

class DemoVerificationFlowTest {

    /** Services the demo flow holds but never calls answer null. */
    private inline fun <reified T> service(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    /**
     * trampoline runs work at once on the calling thread, so blockingAwait and test() see results
     * without waiting.
     */
    private val schedulers = object : ISchedulersProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun background() = Schedulers.trampoline()
    }
    private val params = object : IParamsInteractor {
        override fun getMetaData(infoSystem: String) = Single.just(MetaData())
        override fun getAppVersionLocal(): Single<AppVersionLocal> = Single.never()
        override fun getDeviceInfo() = DeviceInfo("15", "ru")
    }
    private val appInfo = AppInfo("1.0", FlavorType.PROD, isDebug = false, isDev = false)
    /**
     * Only the key storage and the demo API provider are real. Proxies fill every other
     * constructor slot.
     */
    private val repository = DemoEbsRepostiory(
        StringInMemoryKeyStorage(), service(), service(), DemoRemoteEbsApiProvider(), service(), service(), service()
    )
    /**
     * The app-interactor proxy returns appInfo only for getAppInfo.
     */
    private val ebs = DemoEbsInteractor(repository, service { if (it == "getAppInfo") appInfo else null }, params, schedulers)
    private val flow = DemoVerificationFlowInteractor(ebs, schedulers)
    private val demo = VerificationInput(VerificationMode.VER_DEMO_V1, sessionId = "s1")
    /**
     * Virtual time moves only when advanceTimeBy is called, which puts any wait inside
     * waitNextActionStep under the test's control.
     */
    private val timer = TestScheduler()

    /**
     * test() subscribes first; advancing 10,000 ms of virtual time then fires any delay up to that
     * length. The returned observer therefore already holds the step.
     */
    private fun nextStep() = ebs.waitNextActionStep(demo, timer, resume = false).test()
        .also { timer.advanceTimeBy(10_000, TimeUnit.MILLISECONDS) }

    /**
     * A throwable that is not an EbsException fails this cast.
     */
    private fun errorCode(error: Throwable) = (error as EbsException).errorCode()

    @Test
    fun demoRunPassesBothLivenessStepsAndReturnsTheDemoTokens() {
        flow.checkVerification(demo).blockingAwait()
        assertTrue(flow.clearState(demo).blockingGet() is EbsVerificationFlowState)
        flow.startVerification(demo).blockingAwait()

        // The first step must be a demo "number_digits" step with the shown digit sequence that is
        // not yet finished.
        nextStep().assertValue { it.isDemo && it.stepType == "number_digits" && it.sequence == "два два два три три пять" && !it.isFinished }
        // Finishing before the last step is passed is refused.
        flow.completeVerification(demo).test().assertError(IllegalStateException::class.java)
        // The second step is finished, so completion is now allowed.
        nextStep().assertValue { it.isFinished }
        flow.completeVerification(demo).blockingAwait()

        assertEquals(
            VerificationOutput(VerificationMode.VER_DEMO_V1, VerificationState.SUCCESS, "demo_verify_token", "demo_expired_token"),
            flow.getVerificationResult(demo).blockingGet()
        )
    }

    @Test
    fun otherModesAndMisconfiguredInputsResolveToNotConfigured() {
        // A non-demo mode with no input error must resolve to a not-configured state with code
        // "831".
        val other = flow.resolveState(demo.copy(mode = VerificationMode.VER_BASE_EBS_V1)).blockingGet()
        assertEquals("831", (other as NotConfiguredInputVerificationFlowState).exception.errorCode())
        // When inputError is set, its code "E-1" is reported instead of "831".
        val broken = demo.copy(mode = VerificationMode.VER_BASE_EBS_V1, inputError = EbsException(null, "E-1", null))
        val state = flow.resolveState(broken).blockingGet()
        assertEquals("E-1", (state as NotConfiguredInputVerificationFlowState).exception.errorCode())
    }

    @Test
    fun unsupportedEndingsAndUnstartedProcessesFail() {
        // Nothing was started, yet failing and URI handling still report "UNSUPPORTED".
        flow.failVerification(demo).test().assertError { errorCode(it) == "UNSUPPORTED" }
        flow.handleUri(demo, "app://x").test().assertError { errorCode(it) == "UNSUPPORTED" }
        // Asking for a result before any start fails with IllegalStateException.
        flow.getVerificationResult(demo).test().assertError(IllegalStateException::class.java)
    }
}
