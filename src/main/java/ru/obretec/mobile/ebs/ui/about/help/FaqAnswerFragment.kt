/*
 * Fills the FAQ answer layout from the FaqDetailsDto in the fragment's arguments. The toolbar and
 * the question show the dto's category title, and the answer comes from the HelpItem matched by
 * the dto's id. The list below holds every other HelpItem, and tapping a row asks the app router
 * to open this same screen for that item, replacing the current one.
 */
package ru.obretec.mobile.ebs.ui.about.help

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.FaqDetailsDto
import ru.obretec.mobile.ebs.model.entity.help.HelpItem
import ru.obretec.mobile.ebs.ui.about.help.adapter.HelpListAdapter
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

/**
 * A help category's answer, under its category's title, and the other categories below it: one of
 * them opens in this screen's place.
 */
class FaqAnswerFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_faq_answer

    override val feature: FragmentFeature? = FragmentFeature.HELP

    override fun onInitView(savedInstanceState: Bundle?) {
        // Without a dto in the arguments nothing is filled in, not even the toolbar.
        val dto = arguments.getScreenDto<FaqDetailsDto>() ?: return
        val view = requireView()
        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                view.requireViewById<View>(R.id.appbar_layout),
                dto.categoryTitle
            )
        )
        // If no HelpItem has this id, item is null: the answer stays empty and the filter below
        // removes nothing, so every category is listed.
        val item = HelpItem.byId(dto.id)
        view.requireViewById<TextView>(R.id.question_view).text = dto.categoryTitle
        view.requireViewById<TextView>(R.id.answer_view).text = item?.let { getString(it.answerRes) }
        view.requireViewById<TextView>(R.id.another_questions_title).setText(R.string.faq_answer_another_questions_title)

        val others = HelpItem.values().filter { it != item }
        // The adapter shows others in their order, so a row's position indexes straight into
        // others, and the row's text goes along as the next screen's title.
        view.requireViewById<RecyclerView>(R.id.another_questions).adapter =
            HelpListAdapter { position, title ->
                appComponent().getAppRouter().openFaqAnswerScreen(others[position].id, title, replace = true)
            }.apply { items = others }
    }

    companion object {
        fun newInstance() = FaqAnswerFragment()
    }
}
