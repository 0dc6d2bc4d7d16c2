package ru.obretec.mobile.ebs.model.entity.help

import androidx.annotation.StringRes
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * A help category: its question and the answer its details screen shows. id travels to the
 * details screen.
 */
enum class HelpItem(val id: Int, @StringRes val titleRes: Int, @StringRes val answerRes: Int) {
    WHY_IS_IT_NECESSARY(1, R.string.help_item_why_title, R.string.help_item_why_answer),
    HOW_TO_USE(2, R.string.help_item_how_title, R.string.help_item_how_answer),
    DEMO_MODE(3, R.string.help_item_demo_title, R.string.help_item_demo_answer),
    FAQ(4, R.string.help_item_faq_title, R.string.help_item_faq_answer);

    companion object {
        fun byId(id: Int): HelpItem? = values().firstOrNull { it.id == id }
    }
}
