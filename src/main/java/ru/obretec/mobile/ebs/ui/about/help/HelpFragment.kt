/*
 * Shows a help screen: a recycler of screen parts and a card with a button, with a shimmer
 * placeholder over them while loading. HelpPresenter drives the screen through the HelpView
 * callbacks, and the fragment sends category clicks and card button clicks back to it. After the
 * inflated view is laid out, its measured height is reported to the presenter. The loading and
 * error callbacks change views only when isViewAvailable() is true. The adapter is kept in
 * listAdapter so that later item lists can be pushed into it.
 */
package ru.obretec.mobile.ebs.ui.about.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.applyInsets
import ru.obretec.ebs.core.ui.ext.gone
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.presentation.shimmer.ShimmerListAdapter
import ru.obretec.ebs.core.ui.presentation.shimmer.shimmerItemDecoration
import ru.obretec.mobile.ebs.databinding.FragmentHelpBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.dpToPx
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.about.help.HelpPresenter
import ru.obretec.mobile.ebs.presentation.about.help.HelpView
import ru.obretec.mobile.ebs.ui.about.help.adapter.HelpListAdapter
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

class HelpFragment : BaseFragment(), HelpView, ILoggedFragmentScreen {
    override val layoutId = R.layout.fragment_help

    /**
     * Binds the already inflated layout through FragmentHelpBinding::bind instead of inflating a
     * new one, so it relies on onCreateView having returned the view.
     */
    private val viewBinding: FragmentHelpBinding by viewBinding(FragmentHelpBinding::bind)

    /**
     * Assigned by Moxy through HelpFragment$$PresentersBinder, which gets the instance from
     * providePresenter; reading it before that binding throws, because it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: HelpPresenter

    /**
     * Stays null until initRecycler runs, and showScreenParts uses a safe call, so item lists that
     * arrive earlier are dropped.
     */
    private var listAdapter: HelpListAdapter? = null

    companion object {
        fun newInstance() = HelpFragment()
    }

    override val feature: FragmentFeature? = FragmentFeature.HELP

    /**
     * The presenter also serves as the screen recorder for screen logging.
     */
    override fun getScreenRecorder(): IScreenRecorder? = this.presenter

    private fun initRecycler() {
        // The adapter reports (position, categoryTitle), and the presenter receives them in the
        // reverse order (title, position).
        this.viewBinding.recycler.adapter = HelpListAdapter { position, categoryTitle ->
            this.presenter.onCategoryClicked(categoryTitle, position)
        }.also { this.listAdapter = it }
    }

    private fun initToolbar() {
        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarOnlyText(
                this.viewBinding.appbarLayout.widgetAppbarV2,
                getString(R.string.help_toolbar_title_text)
            )
        )
    }

    /**
     * The card button listener goes straight to the presenter and carries no arguments.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        initToolbar()
        initRecycler()
        this.viewBinding.card.cardButton.setOnClickListener {
            this.presenter.onCardButtonClicked()
        }
    }

    override fun applyWindowInsets(contentView: View, insets: WindowInsetsCompat) {
        contentView.applyInsets(insets)
    }

    private fun sendScreenAnalytics() {
        this.presenter.logScreen("Help_screen_12.03")
    }

    override fun showScreenParts(screenParts: List<Any>) {
        // Replaces the whole list of parts; the list is typed Any, so the adapter must handle
        // every element type the presenter sends.
        this.listAdapter?.items = screenParts
    }

    override fun showLoading() {
        // Calls made while isViewAvailable() is false are ignored, both here and in the other loading
        // and error callbacks.
        if (isViewAvailable()) {
            this.viewBinding.shimmerViewContainer.show()
            this.viewBinding.shimmerViewContainer.startShimmer()
        }
    }

    override fun hideLoading() {
        if (isViewAvailable()) {
            // The container is set to gone before the shimmer animation stops.
            this.viewBinding.shimmerViewContainer.gone()
            this.viewBinding.shimmerViewContainer.stopShimmer()
        }
    }

    /**
     * Unlike the loading and error callbacks, this one has no isViewAvailable() guard; the
     * recycler and the card are always switched together, to VISIBLE or GONE.
     */
    override fun setContentVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        this.viewBinding.recycler.visibility = visibility
        this.viewBinding.card.root.visibility = visibility
    }

    override fun onErrorShown() {
        if (isViewAvailable()) {
            // The error state uses hide() here, while setContentVisible(false) uses GONE.
            this.viewBinding.recycler.hide()
            this.viewBinding.card.root.hide()
        }
    }

    override fun onErrorHidden() {
        if (isViewAvailable()) {
            this.viewBinding.recycler.show()
            this.viewBinding.card.root.show()
        }
    }

    /**
     * Each call sets a new ShimmerListAdapter on the shimmer recycler and adds an item decoration,
     * since addItemDecoration adds to the existing decorations rather than replacing them.
     */
    override fun showQuestions(questions: List<String>) {
        val recycler = this.viewBinding.shimmerRecycler
        recycler.adapter = ShimmerListAdapter(questions)
        recycler.addItemDecoration(
            shimmerItemDecoration(
                startMargin = recycler.resources.getDimensionPixelOffset(R.dimen.space_4_kit),
                topMargin = recycler.resources.getDimensionPixelOffset(R.dimen.space_4_kit),
                endMargin = recycler.resources.getDimensionPixelOffset(R.dimen.space_8_kit),
                bottomMargin = recycler.resources.getDimensionPixelOffset(R.dimen.space_8_kit)
            )
        )
        // The presenter hears about the questions only after the adapter and decoration are in
        // place.
        this.presenter.onQuestionsShown()
    }

    @ProvidePresenter
    fun providePresenter(): HelpPresenter {
        return appComponent().getHelpPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates layoutId with attachToRoot false, so the container only supplies layout
        // parameters.
        return inflater.inflate(layoutId, container, false).apply {
            // Reports the view height once it has been laid out
            post {
                // post defers this until after the first layout pass, so measuredHeight holds a
                // measured value; nestedScrollSize is 100dp in pixels, cut to Int, e.g. 262.5
                // becomes 262 at density 2.625.
                presenter.onViewMeasured(
                    measuredHeight = measuredHeight,
                    nestedScrollSize = 100f.dpToPx(requireContext()).toInt()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the recycler's link to the adapter is cleared; listAdapter keeps its reference
        // until initRecycler runs again and replaces it.
        this.viewBinding.recycler.adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to a started screen logs it again while logging is
        // enabled.
        if (isScreenLoggingEnabled()) sendScreenAnalytics()
    }
}
