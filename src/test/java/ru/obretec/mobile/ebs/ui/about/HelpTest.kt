/*
 * Opens help through the app router inside a resumed MainActivity and clicks its rows like a user.
 * After each click the test checks the fragment now in the container: its screen data, its answer
 * text, or its type. Every navigation must be followed by draining the main looper, because the
 * fragment transactions run there.
 */
package ru.obretec.mobile.ebs.ui.about

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.FaqDetailsDto
import ru.obretec.mobile.ebs.ui.blank.BlankFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity

/**
 * Help opened through the app's router: its questions, an answer, the other questions under it.
 */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The view of whichever fragment currently fills the container; the !! fails the test if there
     * is none.
     */
    private fun screen(): View = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.requireView()

    /**
     * The list creates no view holders until it is measured and laid out. The large size lets
     * every row bind; a missing row would make findViewHolderForAdapterPosition return null, and
     * the !! would fail.
     */
    private fun rows(list: RecyclerView): List<TextView> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
    }

    private fun openHelp(): List<TextView> {
        // newRootScreen clears the back stack, so the later count of one entry comes from the
        // answers alone.
        appComponent(activity).getAppRouter().newRootScreen(Screens.MainAboutFaq)
        idle()
        return rows(screen().requireViewById(R.id.recycler))
    }

    @Test
    fun aQuestionOpensItsAnswerAndAnotherOneReplacesIt() {
        val questions = openHelp()
        assertEquals(4, questions.size)
        assertEquals(activity.getString(R.string.help_item_how_title), questions[1].text)

        // The row at index 1 opens a details screen whose dto carries 2 and that row's title.
        questions[1].performClick()
        idle()
        assertEquals(FaqDetailsDto(2, activity.getString(R.string.help_item_how_title)),
            activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.arguments.screenData())
        assertEquals(activity.getString(R.string.help_item_how_answer), screen().requireViewById<TextView>(R.id.answer_view).text)

        // The details screen lists the other three of the four questions.
        val others = rows(screen().requireViewById(R.id.another_questions))
        assertEquals(3, others.size)
        others.last().performClick()
        idle()
        assertEquals(activity.getString(R.string.help_item_faq_answer), screen().requireViewById<TextView>(R.id.answer_view).text)
        // The answer replaced the one before it: back leads to the list.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun askingAQuestionLeavesHelp() {
        openHelp()
        // The ask-a-question button leaves help for a blank fragment.
        screen().requireViewById<View>(R.id.card_button).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is BlankFragment)
    }
}
