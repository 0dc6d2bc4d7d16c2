/*
 * Screen where the user rates a support employee with a rating bar. The employee id travels in the
 * fragment arguments and is handed to the presenter in onInitView. The rate button stays disabled
 * until a nonzero rating is chosen, and a click sends the current rating. While a request runs,
 * the presenter calls showLoading to swap the content for a progress bar. The close item in the
 * options menu returns through presenter.goBack.
 */
package ru.obretec.mobile.ebs.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentSupportEstimateBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.support.SupportEstimatePresenter
import ru.obretec.mobile.ebs.presentation.support.SupportEstimateView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

/**
 * Фрагмент для оценки работы сотрудника поддержки.
 */
class SupportEstimateFragment : BaseFragment(), SupportEstimateView {

    companion object {
        private const val EXTRA_EMPLOYEE_ID = "employee_id"

        /**
         * Keeping the id in arguments means the framework restores it if the fragment is
         * recreated.
         */
        fun newInstance(employeeId: Int) = SupportEstimateFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_EMPLOYEE_ID, employeeId)
            }
        }
    }

    @LayoutRes override val layoutId = R.layout.fragment_support_estimate

    private val viewBinding by viewBinding(FragmentSupportEstimateBinding::bind)

    @InjectPresenter
    lateinit var presenter: SupportEstimatePresenter

    /**
     * Moxy calls this to create the presenter instead of constructing it directly, so the instance
     * comes from the app component.
     */
    @ProvidePresenter
    fun providePresenter(): SupportEstimatePresenter {
        return appComponent()
            .getSupportEstimatePresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment, and the close item would not show.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onInitView(bundle: Bundle?) {
        val toolbarHolder = viewBinding.appbar.widgetAppbarV2
        val title = getString(R.string.support_estimate_screen_title)
        setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(toolbarHolder, title))
        // The navigation icon is cleared after setToolbar, so there is no back arrow, and the
        // close menu item is the way to leave the screen.
        viewBinding.appbar.toolbarContainer.toolbar.navigationIcon = null

        // The toolbar becomes the activity's action bar, which shows this screen's menu.
        (activity as? BaseActivity)?.initMainToolbar(viewBinding.appbar.toolbarContainer.toolbar, title)

        // Without arguments, setRating is never called. If arguments exist but lack the key,
        // getInt returns 0.
        arguments?.let {
            val employeeId = it.getInt(EXTRA_EMPLOYEE_ID)
            presenter.setRating(employeeId)
        }

        // A rating of 0 disables the button and any positive value enables it. For example,
        // clearing the stars back to 0 turns the button off again.
        viewBinding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            viewBinding.rate.isEnabled = rating > 0f
        }

        viewBinding.rate.setOnClickListener {
            // Reads the bar's value at the moment of the click, not the value last seen by the
            // change listener.
            presenter.sendFeedback(viewBinding.ratingBar.rating)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        // The progress bar and the content are shown in turn, never together, so the rate button
        // can't be pressed again while loading.
        viewBinding.progressBar.isVisible = isLoading
        viewBinding.rate.isVisible = !isLoading
        viewBinding.description.isVisible = !isLoading
        viewBinding.ratingBar.isVisible = !isLoading
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only menu_item_close from this menu is handled here.
        inflater.inflate(R.menu.v2_stories_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_close) {
            presenter.goBack()
            true
        } else {
            // Any other item goes to the default handling.
            super.onOptionsItemSelected(item)
        }
    }
}
