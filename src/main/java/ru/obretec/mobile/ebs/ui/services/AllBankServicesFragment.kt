/*
 * Lists bank services and lets the presenter open the one that is tapped. The screen's look
 * depends on isWithToolbar, which is read from the screen DTO in the arguments. That flag switches
 * the toolbar, the title and icon margins and the background colour, both in onInitView and again
 * on each onStart. onInitView wires the adapter, divider and pull-to-refresh, then calls
 * presenter.init(). The presenter pushes items, loading state and the toolbar title back.
 * Pull-to-refresh is only usable while the app bar is fully expanded; a listener attached in
 * onStart and detached in onStop enforces this.
 */
package ru.obretec.mobile.ebs.ui.services

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle
import ru.obretec.ebs.core.ui.ext.isViewVisible
import ru.obretec.ebs.core.ui.ext.makeGone
import ru.obretec.ebs.core.ui.ext.makeVisible
import ru.obretec.ebs.core.ui.ext.setVisibleOrGone
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.databinding.FragmentAllBankServicesBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.getColorCompat
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.AllBankServicesDto
import ru.obretec.mobile.ebs.model.entity.service.BankService
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesPresenter
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.services.adapter.AllBankServicesAdapter
import ru.obretec.mobile.ebs.ui.widget.AppBarStateChangeListener
import ru.obretec.mobile.ebs.ui.widget.SimpleListDivider

/**
 * Экран всех банковских услуг.
 */
class AllBankServicesFragment : BaseFragment(), AllBankServicesView {
    override val layoutId: Int = R.layout.fragment_all_bank_services

    private val viewBinding by viewBinding(FragmentAllBankServicesBinding::bind)

    @InjectPresenter
    internal lateinit var presenter: AllBankServicesPresenter

    /**
     * Only EXPANDED enables pull-to-refresh. COLLAPSED and IDLE disable it, so a reload can only
     * start from the fully opened header. Nothing changes while the app bar is hidden, for example
     * when showLoading has made it GONE.
     */
    private val appBarStateChangeListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
            if (!isViewAvailable()) return
            if (viewBinding.appbar.isViewVisible()) {
                viewBinding.swipeRefresh.isEnabled = when (state) {
                    AppBarState.EXPANDED -> true
                    AppBarState.COLLAPSED -> false
                    AppBarState.IDLE -> false
                }
            }
        }
    }

    // region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment for options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        // The toolbar mode is applied again on every start, not only in onInitView. Without a
        // toolbar, setBarsStyle(1) is applied as well.
        if (isWithToolbar) {
            applyToolbarMode()
        } else {
            applyNoToolbarMode()
            setBarsStyle(1)
        }
        // Paired with the removal in onStop, so repeated start and stop cycles keep exactly one
        // registration.
        viewBinding.appbar.addOnOffsetChangedListener(appBarStateChangeListener)
    }

    override fun onStop() {
        super.onStop()
        viewBinding.appbar.removeOnOffsetChangedListener(appBarStateChangeListener)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // A tap on a row goes straight to presenter.openBankService with that BankService.
        viewBinding.recycler.adapter = AllBankServicesAdapter { presenter.openBankService(it) }
        context?.let {
            // The divider needs a context, so it is skipped when the fragment is detached. The
            // last row gets no divider.
            viewBinding.recycler.addItemDecoration(SimpleListDivider(it, showLastDivider = false))
        }

        // set title top offset
        val titleParams = viewBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        val iconParams = viewBinding.ivIcon.layoutParams as ConstraintLayout.LayoutParams
        // The title and icon params are edited in place. Each branch picks a matching pair of
        // dimens for the title and icon top margins.
        if (isWithToolbar) {
            applyToolbarMode()
            viewBinding.toolbarInclude.toolbar.makeVisible()
            titleParams.topMargin = resources.getDimensionPixelOffset(
                R.dimen.v2_all_bank_services_screen_title_top_margin_with_toolbar
            )
            iconParams.topMargin = resources.getDimensionPixelOffset(
                R.dimen.v2_all_bank_services_screen_iv_top_margin_with_toolbar
            )
        } else {
            applyNoToolbarMode()
            viewBinding.toolbarInclude.toolbar.makeGone()
            titleParams.topMargin = resources.getDimensionPixelOffset(
                R.dimen.v2_all_bank_services_screen_title_top_margin_without_toolbar
            )
            iconParams.topMargin = resources.getDimensionPixelOffset(
                R.dimen.v2_all_bank_services_screen_iv_top_margin_without_toolbar
            )
        }

        // set background color
        viewBinding.container.setBackgroundColor(
            getColorCompat(
                if (isWithToolbar) R.color.color_background_white_kit else R.color.col_bg_gray
            )
        )

        // setup refresh
        setupRefresh()

        // load content
        presenter.init()
    }

    // endregion

    // region PUBLIC

    override fun setItems(items: List<BankService>) {
        // Relies on the adapter set in onInitView, which also sets the item click callback.
        if (!isViewAvailable()) return
        (viewBinding.recycler.adapter as AllBankServicesAdapter).submitList(items)
    }

    fun onNoData() {
        // Nothing
    }

    override fun showLoading(loading: Boolean) {
        viewBinding.appbar.setVisibleOrGone(!loading)
        viewBinding.recycler.setVisibleOrGone(!loading)
        // With loading=true the background is always white. With loading=false it is white when
        // there is a toolbar and gray when there is not, matching onInitView.
        viewBinding.container.setBackgroundColor(
            getColorCompat(
                if (loading || isWithToolbar) R.color.color_background_white_kit else R.color.col_bg_gray
            )
        )
        // Every call stops a spinner started by the pull gesture, whether loading turns on or off.
        viewBinding.swipeRefresh.isRefreshing = false
    }

    override fun startLoad() {
        if (isViewAvailable()) {
            // Unlike showLoading, only the progress bar changes here; the list and app bar stay as
            // they are.
            viewBinding.progressBar.makeVisible()
        }
    }

    override fun stopLoad() {
        if (isViewAvailable()) {
            viewBinding.progressBar.makeGone()
        }
    }

    fun hideContent() {
        // Hides the app bar and list without touching the background, progress bar or refresh
        // state.
        viewBinding.appbar.makeGone()
        viewBinding.recycler.makeGone()
    }

    override fun setToolbarByBio(hasBio: Boolean) {

        // hasBio picks one of two title strings, and the toolbar is built on the included
        // widgetToolbarV2.
        val titleId = when (hasBio) {
            true -> R.string.all_bank_services_screen_title_has_bio
            false -> R.string.all_bank_services_screen_title_no_bio
        }

        setToolbar(ToolbarWithNavigationIconAndTitle(viewBinding.toolbarInclude.widgetToolbarV2, getString(titleId)))
    }

    override fun enableSwipeToRefresh(enabled: Boolean) {
        // This value holds only until the app bar next changes offset, when the listener
        // recomputes it from the app bar state.
        viewBinding.swipeRefresh.isEnabled = enabled
    }

    // endregion

    // region USER CONTROLS
    private fun setupRefresh() {
        viewBinding.swipeRefresh.setOnRefreshListener {
            // force = true reloads even after a load that succeeded.
            presenter.init(force = true)
        }
    }
    // endregion

    // region HELPERS
    private val isWithToolbar get() = arguments?.getScreenDto<AllBankServicesDto>()?.hasToolbar() ?: false
    // endregion

    // region MVP

    @ProvidePresenter
    internal fun createPresenter(): AllBankServicesPresenter {
        // The presenter comes from the user component reached through componentManager(), not
        // straight from the app component.
        return appComponent()
            .componentManager()
            .userPresentComponent()
            .allBankServicesPresenter()
    }

    // endregion

    companion object
}
