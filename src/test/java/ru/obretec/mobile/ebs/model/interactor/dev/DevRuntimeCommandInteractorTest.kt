/*
 * Checks that DevRuntimeCommandInteractor passes through the logcat text its repository reads.
 * When the read fails, the interactor emits the failure as a text value rather than as an error.
 */
package ru.obretec.mobile.ebs.model.interactor.dev

import android.app.Application
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.mobile.ebs.domain.dev.DevRuntimeCommandRepository
import ru.obretec.mobile.ebs.domain.dev.IDevRuntimeCommandRepository

/**
 * A plain Application is used, so the app's own application class is not started for this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevRuntimeCommandInteractorTest {

    /**
     * Trampoline schedulers run the Single on the test thread, so test() sees its value at once.
     */
    private val schedulers = object : ISchedulersProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun background() = Schedulers.trampoline()
    }

    @Test
    fun readsTheDumpThroughTheRepository() {
        val repository = object : IDevRuntimeCommandRepository {
            override fun getLogcatOutput() = Single.just("I/App: started")
        }

        // The repository's text reaches the subscriber unchanged.
        DevRuntimeCommandInteractor(repository, schedulers).readLogCat().test().assertValue("I/App: started")
    }

    @Test
    fun aFailedReadBecomesItsMessage() {
        // This host has no logcat binary, so the real command fails to start.
        val text = DevRuntimeCommandInteractor(DevRuntimeCommandRepository(), schedulers)
            .readLogCat().test().assertNoErrors().values().single()

        // The text is also the assertion message, so a failure shows what was actually emitted.
        assertTrue(text, text.startsWith("Ошибка чтения logcat"))
    }
}
