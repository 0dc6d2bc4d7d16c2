package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import moxy.MvpDelegate
import ru.obretec.mobile.ebs.databinding.ItemChipBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.presentation.filters.Filter

/**
 * A row of choice chips over a list: the chip picked keeps the items its filter keeps, and the
 * listener gets them with each new list and each pick. With no filters every item passes.
 */
class ChipsFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val chips = LinearLayout(context)
    private var filters: List<Filter<Any>> = emptyList()
    private var items: List<Any> = emptyList()
    private var selected = 0
    private var listener: ((List<Any>, Filter<Any>?) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(chips)
    }

    /**
     * The chips keep their pick with the screen that owns them; nothing of theirs is injected.
     */
    fun init(component: UserPresentComponent, parentDelegate: MvpDelegate<*>) = Unit

    /**
     * One chip per title, in the order of the filters given to setFilters.
     */
    fun setFilterTitles(@StringRes vararg titles: Int) {
        chips.removeAllViews()
        titles.forEachIndexed { index, title ->
            ItemChipBinding.inflate(LayoutInflater.from(context), chips, true).root.apply {
                setText(title)
                isCheckable = true
                isChecked = index == selected
                setOnClickListener { select(index) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> setFilters(vararg filters: Filter<T>) {
        this.filters = filters.map { it as Filter<Any> }
        if (selected >= this.filters.size) selected = 0
        notifyFiltered()
    }

    fun <T : Any> setItems(items: List<T>) {
        this.items = items
        notifyFiltered()
    }

    fun setOnFilteredListener(listener: (List<Any>, Filter<Any>?) -> Unit) {
        this.listener = listener
    }

    /**
     * Back to the first chip; the listener hears nothing until it is set again.
     */
    fun reset() {
        listener = null
        select(0, notify = false)
    }

    fun selectedIndex() = selected

    fun select(index: Int, notify: Boolean = true) {
        selected = index
        for (i in 0 until chips.childCount) {
            (chips.getChildAt(i) as? com.google.android.material.chip.Chip)?.isChecked = i == index
        }
        if (notify) notifyFiltered()
    }

    private fun notifyFiltered() {
        val filter = filters.getOrNull(selected)
        listener?.invoke(if (filter == null) items else items.filter(filter::isSuitable), filter)
    }
}
