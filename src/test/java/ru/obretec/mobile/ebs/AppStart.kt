package ru.obretec.mobile.ebs

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.obretec.mobile.ebs.ui.dev.DevActivity
import ru.obretec.mobile.ebs.ui.main.MainActivity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The program's start in Robolectric, its host here: starts the Application and MainActivity as
 * Android would, lets the main looper run, prints the texts on screen and saves a PNG of it.
 * The servers' stand-in runs on loopback beside it, and the app's server setting points there.
 * Not a test: README's start command runs it through JUnitCore, since Robolectric needs a runner.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = StubServer.startForApp()
        println("Server stand-in: ${server.url()}")
        // What Android gives the app and Robolectric does not: the keystore, a network with
        // internet, and the process lifecycle's provider, which tells the app's background work it
        // is in front.
        AndroidKeyStoreStandIn.install()
        setOnline()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // The user allows the phone-state permission the first screen, the antivirus check, asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var screen: Activity = activity
        // The check runs off the main thread and reports back on it.
        awaitTexts(activity.window.decorView)
        // Asked for with -Dstart.volumeDown=true: volume-down on the first screen. A debug flavor
        // asks for the developer menu, which Robolectric only records; it is started here.
        if (System.getProperty("start.volumeDown").toBoolean()) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
            generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == DevActivity::class.java.name }
                ?.let { screen = Robolectric.buildActivity(DevActivity::class.java, it).setup().get() }
        }
        val root = screen.window.decorView
        awaitTexts(root)
        println("Screen: ${screen.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start.png"))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    private fun awaitTexts(root: View) {
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (texts(root).isEmpty() && System.currentTimeMillis() < deadline)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
