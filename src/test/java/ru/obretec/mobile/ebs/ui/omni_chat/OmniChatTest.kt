/*
 * Exercises the support chat in a Robolectric MainActivity against a local StubServer whose chat
 * side records clients, messages, files and ratings. It can also queue operator replies, ask for a
 * rating or put operators offline. The app's container fragment hosts the chat's own fragment as
 * its only child, and the helpers reach that child through sdkFragment. openChat stores a fixed
 * client id in the app's key storage, queues earlier operator messages and navigates. It then
 * waits until the shown messages and the server's client list have settled. waitUntil polls the
 * main looper with an 8 s limit.
 */
package ru.obretec.mobile.ebs.ui.omni_chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.ui.blank.BlankFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.server.StubServer

/**
 * The support chat, opened through the app's router, against the chat server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OmniChatTest {

    private companion object {
        /**
         * Seeded into key storage by openChat so every message the server records lands under this
         * known client.
         */
        const val CLIENT = "client-1"
    }

    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    /**
     * Marked online after the server starts and before the activity below is built, following
     * declaration order.
     */
    init { setOnline() }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stopServer() = server.close()

    private fun waitUntil(condition: () -> Boolean) {
        // Each call gets 8 s of wall-clock time, idling the main looper and sleeping 20 ms between
        // checks.
        val end = System.currentTimeMillis() + 8_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checks once more after the loop, so a condition met on the last pass still passes and a
        // timeout fails here.
        assertTrue(condition())
    }

    private fun shown(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!

    /**
     * single requires the container fragment to hold exactly one child, the chat's own fragment.
     */
    private fun sdkFragment(): Fragment = shown().childFragmentManager.fragments.single()

    /** Opens the chat of this installation, with what the operators wrote before. */
    private fun openChat(vararg operatorSaid: String): View {
        // Written before navigation, so the chat opens as CLIENT instead of getting a new id from
        // the server.
        appComponent(activity).getAppKeyStorage().putString("omni_chat.client_id", CLIENT)
        operatorSaid.forEach { server.chat.reply(CLIENT, 3, "Анна", it) }
        appComponent(activity).getAppRouter().navigateTo(Screens.OmniChat)
        waitUntil { shown().childFragmentManager.fragments.isNotEmpty() }
        val chat = sdkFragment().requireView()
        // Only the latest 20 messages load at first, so with 25 queued it waits for 20. A
        // non-empty client list shows the chat has reached the server.
        waitUntil { texts(chat).size == minOf(operatorSaid.size, 20) && server.chat.clients().isNotEmpty() }
        return chat
    }

    private fun texts(chat: View): List<String> {
        val list = chat.requireViewById<RecyclerView>(R.id.chat_recyclerview)
        val adapter = list.adapter as ChatAdapter
        // Messages that are not text, such as files, map to null and are dropped, so only text
        // bubbles are compared.
        return adapter.messageList.mapNotNull { (it.data as? ru.rt.omni_ui.core.model.TextMessageData)?.text }
    }

    @Test
    fun aMessageSentReachesTheServerAndStaysOnScreen() {
        val chat = openChat("Здравствуйте!")
        assertEquals(View.VISIBLE, shown().requireView().requireViewById<View>(R.id.container_frame).visibility)
        // The padding is deliberate: the server must receive the trimmed text.
        chat.requireViewById<EditText>(R.id.message_edittext).setText("  Не приходит код  ")
        chat.requireViewById<View>(R.id.send_imageview).performClick()

        // Two messages: the operator's queued greeting plus the one just sent.
        waitUntil { server.chat.messages(CLIENT).size == 2 }
        assertEquals("Не приходит код", server.chat.messages(CLIENT).last().text)
        waitUntil { texts(chat) == listOf("Здравствуйте!", "Не приходит код") }
    }

    @Test
    fun olderMessagesLoadWhenTheListIsScrolledUp() {
        val said = (1..25).map { "Сообщение $it" }
        val chat = openChat(*said.toTypedArray())
        // The first page is the newest 20, from "Сообщение 6" to "Сообщение 25".
        assertEquals(said.takeLast(20), texts(chat))

        // Scrolling far past the top makes the list load the older page, after which all 25 must
        // show in order.
        chat.requireViewById<RecyclerView>(R.id.chat_recyclerview).scrollBy(0, -100_000)
        waitUntil { texts(chat) == said }
    }

    @Test
    fun aPictureFromTheGalleryIsSent() {
        val chat = openChat()
        // A small file written into the app's cache, so Uri.fromFile yields a file URI the chat
        // can read.
        val picture = File(activity.cacheDir, "screen.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // What the gallery hands back to the chat's request (its code 21012).
        @Suppress("DEPRECATION")
        sdkFragment().onActivityResult(21012, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The send button is disabled while the upload runs and is enabled again once it finishes.
        assertFalse(chat.requireViewById<View>(R.id.send_imageview).isEnabled)

        waitUntil { server.chat.messages(CLIENT).isNotEmpty() }
        // Exactly one message must arrive, carrying the file's name and all four bytes unchanged.
        val sent = server.chat.messages(CLIENT).single()
        assertEquals("screen.png", sent.fileName)
        assertTrue(sent.content.contentEquals(byteArrayOf(1, 2, 3, 4)))
        waitUntil { chat.requireViewById<View>(R.id.send_imageview).isEnabled }
    }

    @Test
    fun aFileFromThePickerIsSentUnderItsOwnName() {
        openChat()
        val file = File(activity.cacheDir, "statement.pdf").apply { writeBytes(byteArrayOf(5, 6)) }
        // What the file picker hands back to the chat's request (its code 21013).
        @Suppress("DEPRECATION")
        sdkFragment().onActivityResult(21013, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        waitUntil { server.chat.messages(CLIENT).isNotEmpty() }
        // The server keeps the picked file's own name.
        assertEquals("statement.pdf", server.chat.messages(CLIENT).single().fileName)
    }

    @Test
    fun theOperatorsRequestForARatingIsAnsweredWithTheStarsChosen() {
        openChat()
        server.chat.requestRating(CLIENT)
        // The rating dialog is added as a child of the chat's fragment, not of the activity.
        waitUntil { sdkFragment().childFragmentManager.fragments.any { it is CSIDialogFragment } }
        val dialog = sdkFragment().childFragmentManager.fragments.single { it is CSIDialogFragment } as CSIDialogFragment
        val content = dialog.requireView()
        content.requireViewById<RatingBar>(R.id.oc_csi_rating_bar).rating = 4f
        content.requireViewById<View>(R.id.oc_csi_send_button).performClick()

        waitUntil { server.chat.ratings(CLIENT).isNotEmpty() }
        // The four stars set on the bar reach the server as the single rating 4.
        assertEquals(listOf(4), server.chat.ratings(CLIENT))
    }

    @Test
    fun theChatKnowsThisInstallationAgainWhenReopened() {
        // No id is seeded here, so the first visit uses whatever client the server registers.
        val router = appComponent(activity).getAppRouter()
        router.navigateTo(Screens.OmniChat)
        waitUntil { server.chat.clients().size == 1 }
        val client = server.chat.clients().single()
        server.chat.reply(client, 3, "Анна", "Ответ")
        // Leaving the chat before reopening it through the router.
        router.back()
        shadowOf(Looper.getMainLooper()).idle()

        router.navigateTo(Screens.OmniChat)
        waitUntil { shown().childFragmentManager.fragments.isNotEmpty() }
        waitUntil { texts(sdkFragment().requireView()) == listOf("Ответ") }
        // The reopened chat shows the earlier reply, and the server still has only one client, so
        // the same id was reused.
        assertEquals(listOf(client), server.chat.clients())
    }

    @Test
    fun withTheOperatorsOfflineTheUserIsLedToAskAQuestion() {
        // With operators offline, the screen should show its error view instead of the chat.
        server.chat.setOperatorsOnline(false)
        appComponent(activity).getAppRouter().navigateTo(Screens.OmniChat)
        shadowOf(Looper.getMainLooper()).idle()
        val error = shown().requireView().requireViewById<View>(R.id.error_view)
        waitUntil { error.visibility == View.VISIBLE }
        // The button is the only Button among the error view's direct children.
        val button = (error as android.view.ViewGroup).let { group ->
            (0 until group.childCount).map(group::getChildAt).single { it is android.widget.Button } as TextView
        }
        assertEquals(activity.getString(R.string.faq_ask_question_button_text), button.text)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The ask-a-question button replaces the chat with a BlankFragment.
        assertTrue(shown() is BlankFragment)
    }
}
