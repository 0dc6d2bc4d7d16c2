/*
 * Shows the user's services under a filter chip bar, with shimmer placeholders while loading, pull
 * to refresh and full-screen error states. The Moxy presenter drives it through the
 * ServiceListView callbacks: it sends filters and raw items, and these go into the chip filter
 * widget. The widget reports each filtered list back to the listener set in setupFilterListener,
 * which chooses between an error and rows in the recycler adapter. Refresh is turned on or off
 * with each state. The layout guideline drops to zero while a logged error is shown and returns
 * when it hides.
 */
package ru.obretec.mobile.ebs.ui.service_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.applyInsets
import ru.obretec.ebs.core.ui.ext.gone
import ru.obretec.ebs.core.ui.ext.visible
import ru.obretec.ebs.core.ui.presentation.base.getDto
import ru.obretec.ebs.core.ui.presentation.shimmer.ShimmerListAdapter
import ru.obretec.ebs.core.ui.presentation.shimmer.createShimmerItemDecoration
import ru.obretec.mobile.ebs.databinding.FragmentServiceListBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.applyDefaultStyle
import ru.obretec.mobile.ebs.ext.dpToPx
import ru.obretec.mobile.ebs.ext.hideKeyboard
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.filters.Filter
import ru.obretec.mobile.ebs.presentation.service_list.ServiceListPresenter
import ru.obretec.mobile.ebs.presentation.service_list.ServiceListView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.service_list.adapter.ServiceListAdapter
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceListItem
import ru.obretec.mobile.ebs.ui.widget.ItemMarginDecorator

class ServiceListFragment : BaseFragment(), ServiceListView, ILoggedFragmentScreen {

    override val layoutId = R.layout.fragment_service_list

    /**
     * Moxy fills this field from createPresenter, which takes the presenter from the user-present
     * component of the app component.
     */
    @Inject @InjectPresenter lateinit var presenter: ServiceListPresenter
    @ProvidePresenter fun createPresenter() =
        appComponent().componentManager().userPresentComponent().serviceListPresenter()

    private val viewBinding by viewBinding(FragmentServiceListBinding::bind)
    /**
     * Built lazily on first use, which setupRecycler triggers from onViewCreated; tapping a row
     * passes that item to the presenter and then hides the keyboard.
     */
    private val adapter by lazy { createAdapter() }
    private val itemDecorator by lazy { createItemDecorator() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onInitView(instanceState: Bundle?) {
        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarOnlyText(
                viewBinding.toolbarLayout.widgetAppbarV2,
                getString(R.string.services_title)
            )
        )
        // The chip filter is initialised before its listener is attached. A pull to refresh asks
        // the presenter for a reload with true.
        viewBinding.apply {
            setupFilters()
            swipeRefreshLayout.applyDefaultStyle(context)
            swipeRefreshLayout.setOnRefreshListener { presenter.loadServices(true) }
            setupFilterListener()
        }
        // The availability level reaches the presenter only when the arguments hold a
        // ServiceListDto; without arguments nothing is passed.
        arguments?.getDto<ServiceListDto>()?.let {
            presenter.setLevelServiceAvailability(it.getLevelServiceAvailability())
        }
    }

    override fun applyWindowInsets(rootView: View, insets: WindowInsetsCompat) =
        rootView.applyInsets(insets)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting defers the call until the view has been laid out, so measuredHeight holds the
        // measured height rather than zero. The second value is 88 dp converted to pixels for the
        // current context.
        view.post {
            presenter.onScreenMeasured(
                view.measuredHeight,
                88f.dpToPx(requireContext()).toInt()
            )
        }
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    /**
     * Used for errors coming out of the filtered result: it hides the list and blocks pull to
     * refresh, and the error's retry action reloads with true.
     */
    private fun showError(errorInfo: ErrorInfo) {
        hideRecycler()
        setRefreshEnabled(false)
        showErrorInfo(errorInfo, null, { presenter.loadServices(true) })
    }

    /**
     * Unlike showError, this passes no retry action and does not itself touch the recycler or
     * refresh state. It first moves the guideline to 0 so the error starts at the top;
     * onErrorHidden puts it back to space_72_kit.
     */
    override fun showErrorWithLog(errorInfo: ErrorInfo, exceptionLog: ExceptionLog?) {
        updateGuideline(true)
        showErrorInfo(errorInfo, exceptionLog)
    }

    override fun onErrorHidden() {
        super.onErrorHidden()
        updateGuideline(withError = false)
    }

    fun logScreenView() {
        presenter.logScreen("Services_screen_11.37")
    }

    /**
     * Each call installs a new ShimmerListAdapter for the given placeholder data and adds a
     * shimmer item decoration built from two space_4_kit and two space_8_kit offsets.
     */
    override fun showLoadingItems(data: List<Any>) {
        viewBinding.shimmerRecycler.apply {
            adapter = ShimmerListAdapter(data)
            addItemDecoration(
                createShimmerItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.space_4_kit),
                    resources.getDimensionPixelOffset(R.dimen.space_4_kit),
                    resources.getDimensionPixelOffset(R.dimen.space_8_kit),
                    resources.getDimensionPixelOffset(R.dimen.space_8_kit)
                )
            )
        }
    }

    /**
     * Stops any running refresh spinner and disables pulling, so no refresh can start while
     * placeholders show. hideLoading does not re-enable it; that is left to enableRefresh or
     * showContent.
     */
    override fun showLoading() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
        viewBinding.swipeRefreshLayout.isEnabled = false
        viewBinding.recycler.gone()
        showShimmer()
    }

    override fun hideLoading() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
        hideShimmer()
    }

    override fun setFilters(vararg filters: Filter<ServiceListItem>) {
        viewBinding.chipsFilter.setFilters(*filters)
    }

    /**
     * An empty list resets the chips and shows the empty-services error, while a non-empty list
     * re-registers the filter listener. In both cases the items then go to the chip filter, which
     * filters them and reports back to that listener.
     */
    override fun setItems(data: List<ServiceListItem>) {
        if (data.isEmpty()) {
            resetFilters()
            showErrorWithLog(ErrorInfo.emptyServicesError(), null)
        } else {
            setupFilterListener()
        }
        viewBinding.chipsFilter.setItems(data)
    }

    override fun enableRefresh() {
        setRefreshEnabled(true)
    }

    override fun disableRefresh() {
        setRefreshEnabled(false)
    }

    override fun hideRecycler() {
        viewBinding.recycler.gone()
    }

    override fun showRecycler() {
        viewBinding.recycler.visible()
    }

    override fun onErrorShown() {
        // The qualified super call selects BaseFragment's implementation among the supertypes.
        // Scrolling the container to 0,0 then brings the error into view from the top.
        super<BaseFragment>.onErrorShown()
        viewBinding.contentContainer.scrollTo(0, 0)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen shows the bottom bar again with tab
        // index 1 selected.
        showBottomBar()
        selectBottomTab(1)
    }

    private fun setupRecycler() {
        viewBinding.recycler.apply {
            addItemDecoration(itemDecorator)
            adapter = this@ServiceListFragment.adapter
        }
    }

    private fun updateGuideline(withError: Boolean) {
        viewBinding.guideline.setGuidelineBegin(
            if (withError) 0 else resources.getDimensionPixelSize(R.dimen.space_72_kit)
        )
    }

    private fun setRefreshEnabled(isEnabled: Boolean) {
        viewBinding.swipeRefreshLayout.isEnabled = isEnabled
    }

    private fun createAdapter() = ServiceListAdapter {
        presenter.onServiceClick(it)
        hideKeyboard()
    }

    private fun setupFilters() {
        viewBinding.chipsFilter.apply {
            // Binds the chip filter to the user-present component and to this fragment's Moxy
            // delegate, then gives six filter titles in a fixed order starting with filter_all.
            init(
                appComponent().componentManager().userPresentComponent(),
                this@ServiceListFragment.mvpDelegate
            )
            setFilterTitles(
                R.string.filter_all,
                R.string.filter_available_services,
                R.string.filter_confirmed_bio_services,
                R.string.filter_standard_bio_services,
                R.string.filter_simplified_bio_services,
                R.string.filter_cbs_services
            )
        }
    }
    private fun resetFilters() {
        viewBinding.chipsFilter.reset()
    }

    private fun setupFilterListener() {
        // The second listener argument is ignored. A result of exactly one Error item shows that
        // item's error. Otherwise only Success items are kept; for example [Error, Error] has size
        // 2, so it skips the first branch, leaves no Success items and shows the nothing-found
        // error. A non-empty result hides the shimmer, restores the content and gives the items to
        // the adapter.
        viewBinding.chipsFilter.setOnFilteredListener { data, _ ->
            if (data.size == 1 && data.single() is ServiceListItem.Error) {
                showError((data.single() as ServiceListItem.Error).errorInfo)
            } else {
                val filteredData = data.mapNotNull {
                    if (it is ServiceListItem.Success) it.item else null
                }
                if (filteredData.isEmpty()) {
                    showError(ErrorInfo.nothingFoundError())
                } else {
                    hideShimmer()
                    showContent()
                    adapter.updateItems(filteredData)
                }
            }
        }
    }

    /**
     * Container visibility and the shimmer animation are changed together here and in hideShimmer.
     */
    private fun showShimmer() {
        viewBinding.shimmerViewContainer.visible()
        viewBinding.shimmerLayout.showShimmer(true)
        viewBinding.shimmerLayout.startShimmer()
    }

    private fun hideShimmer() {
        viewBinding.shimmerViewContainer.gone()
        viewBinding.shimmerLayout.hideShimmer()
        viewBinding.shimmerLayout.stopShimmer()
    }

    /**
     * Shows the recycler, re-enables pull to refresh and hides any error view.
     */
    private fun showContent() {
        showRecycler()
        setRefreshEnabled(true)
        hideErrorInfo()
    }

    private fun createItemDecorator(): ItemMarginDecorator {
        // Only two dimensions are used: start and bottom margins come from space_4_kit, end and
        // top margins from space_8_kit.
        val spacing24 = resources.getDimensionPixelOffset(R.dimen.space_8_kit)
        val spacing16 = resources.getDimensionPixelOffset(R.dimen.space_8_kit)
        val spacing8 = resources.getDimensionPixelOffset(R.dimen.space_4_kit)
        val spacing0 = resources.getDimensionPixelOffset(R.dimen.space_4_kit)
        return ItemMarginDecorator(
            startMargin = spacing8,
            endMargin = spacing16,
            topMargin = spacing24,
            bottomMargin = spacing0
        )
    }

    /**
     * The presenter also serves as the screen recorder, so screen logging such as logScreenView's
     * event goes through it.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter

    override val feature = FragmentFeature.SERVICES

    /**
     * Takes the ILoggedFragmentScreen default.
     */
    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()

    companion object {
        // Creates the fragment without arguments, so onInitView passes no availability level to
        // the presenter.
        fun createInstance() = ServiceListFragment()
    }
}
