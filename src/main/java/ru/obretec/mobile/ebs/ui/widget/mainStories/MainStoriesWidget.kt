/*
 * Shows a horizontal row of stories sections whose items are forced to a fixed width and height
 * taken from StoriesScreenParams. A Moxy presenter, attached through a child MvpDelegate keyed by
 * this view's id under a host delegate, pushes sections to showSections and asks for the
 * no-internet dialog. Section clicks go back to the presenter through the companion helper. The
 * recycler gets its layout manager, adapter and decoration only in initialize, which also stores
 * the host callbacks for loading and dialogs. Detaching from the window saves presenter state and
 * detaches the delegate.
 */
package ru.obretec.mobile.ebs.ui.widget.mainStories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import ru.obretec.mobile.ebs.databinding.WidgetMainStoriesBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.mainStories.MainStoriesPresenter
import ru.obretec.mobile.ebs.presentation.mainStories.MainStoriesView
import ru.obretec.mobile.ebs.ui.main.StoriesScreenParams
import ru.obretec.mobile.ebs.ui.widget.mainStories.adapter.StoriesSectionsAdapter
import ru.obretec.mobile.ebs.ui.widget.ItemMarginDecorator

class MainStoriesWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), MainStoriesView, BaseView {

    private val binding: WidgetMainStoriesBinding = inflateBinding(context, attrs, defStyleAttr)

    private var parentDelegate: MvpDelegate<*>? = null

    private var mvpDelegate: MvpDelegate<MainStoriesWidget>? = null

    private var onShowLoading: (() -> Unit)? = null
    private var onHideLoading: (() -> Unit)? = null
    private var onShowInformationDialog: ((titleId: Int, messageId: Int, buttonId: Int) -> Unit)? =
        null

    /**
     * The click lambda reaches the lateinit presenter only when a section is clicked, so the
     * adapter can be built at construction, before injection.
     */
    private val storiesSectionsAdapter = StoriesSectionsAdapter { section -> onSectionClicked(this, section) }

    private fun setupRecycler(params: StoriesScreenParams) {
        // Each call adds the same lazy decorator instance again, so calling initialize twice would
        // apply its margins twice.
        binding.storiesRecycler.run {
            layoutManager =
                StoriesLinearLayoutManager(
                    context,
                    params.itemWidth,
                    params.itemHeight,
                    orientation = RecyclerView.HORIZONTAL,
                    reverseLayout = false
                )
            adapter = storiesSectionsAdapter
            addItemDecoration(storiesSectionsItemMarginDecorator)
        }
    }

    /**
     * Built on first use in setupRecycler, reading its margins from this widget's resources.
     */
    private val storiesSectionsItemMarginDecorator: ItemMarginDecorator by lazy {
        createSectionsItemMarginDecorator(this)
    }

    @InjectPresenter
    @Inject
    lateinit var presenter: MainStoriesPresenter

    /**
     * Cached after the first call, and parentDelegate and the id are read only then, so initialize
     * sets parentDelegate before calling this.
     */
    private fun getMvpDelegate(): MvpDelegate<MainStoriesWidget> = mvpDelegate
        ?: MvpDelegate<MainStoriesWidget>(this).also {
            mvpDelegate = it
            it.setParentDelegate(parentDelegate, id.toString())
        }

    private fun inflateBinding(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ): WidgetMainStoriesBinding = WidgetMainStoriesBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun showSections(storiesSections: List<StoriesSection>) {
        // The decorator gets the new count before the adapter receives the sections, so the next
        // layout pass sees a matching size; an empty list sets the count to 0.
        storiesSectionsItemMarginDecorator.setItemCount(storiesSections.size)
        storiesSectionsAdapter.setSections(storiesSections)
    }

    override fun showNoInternetDialog() {
        // Passes the title, message and button string resource ids in the callback's order, and
        // does nothing if initialize has not run.
        onShowInformationDialog?.invoke(
            R.string.no_internet_connection_error_title,
            R.string.no_internet_connection_error_message,
            R.string.dlg_close
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Saves presenter state first, then detaches the view from the presenter.
        getMvpDelegate().onSaveInstanceState()
        getMvpDelegate().onDetach()
    }

    fun providePresenter(): MainStoriesPresenter = presenter

    fun refreshStories() {
        presenter.loadStories(false)
    }

    @JvmOverloads
    fun initialize(
        presentComponent: UserPresentComponent,
        parentDelegate: MvpDelegate<*>,
        onShowLoading: () -> Unit,
        onHideLoading: () -> Unit,
        onNeedToShowInformationDialog: (titleId: Int, contentId: Int, buttonId: Int) -> Unit,
        storiesScreenParams: StoriesScreenParams,
    ) {
        // Injection comes before onCreate because the delegate gets the presenter through
        // providePresenter, which reads this lateinit field.
        presentComponent.inject(this)
        this.parentDelegate = parentDelegate
        getMvpDelegate().onCreate()
        getMvpDelegate().onAttach()
        this.onShowLoading = onShowLoading
        this.onHideLoading = onHideLoading
        onShowInformationDialog = onNeedToShowInformationDialog
        // The recycler is wired last, after the presenter is attached; sections pushed earlier
        // still reach the adapter, which exists from construction.
        setupRecycler(storiesScreenParams)
    }

    override fun clearMessages() = super.clearMessages()

    companion object {

        // Takes the widget as a parameter because companion functions have no instance, and the
        // presenter must be injected by the time a click arrives.
        private fun onSectionClicked(widget: MainStoriesWidget, section: StoriesSection) {
            widget.presenter.onStoriesSectionClicked(section)
        }

        // The start margin is left to ItemMarginDecorator's default, while the end, top and bottom
        // margins come from dimension resources in pixels.
        private fun createSectionsItemMarginDecorator(widget: MainStoriesWidget): ItemMarginDecorator =
            ItemMarginDecorator(
                endMargin = widget.resources.getDimensionPixelOffset(
                    R.dimen.v2_main_screen_side_stories_item_right_margin
                ),
                bottomMargin = widget.resources.getDimensionPixelOffset(R.dimen.space_8_kit),
                topMargin = widget.resources.getDimensionPixelOffset(R.dimen.space_8_kit),
            )
    }

    class StoriesLinearLayoutManager(
        context: Context,
        private val itemWidth: Int,
        private val itemHeight: Int,
        orientation: Int,
        reverseLayout: Boolean,
    ) : LinearLayoutManager(context, orientation, reverseLayout) {
        // Forces every item to the fixed size taken from the screen params.
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
            lp.width = itemWidth
            lp.height = itemHeight

            // Returning true makes RecyclerView keep these changed params instead of generating
            // new ones.
            return true
        }
    }
}
