/*
 * Shows the onboarding slides in a ViewPager2 with a page indicator, with the state driven by a
 * Moxy presenter. The presenter pushes the slide list through setOnboardingContent, picks the
 * slide through setCurrentOnboardingItem, and fills the indicator's progress through
 * setCurrentSlideProgress. Page changes in the pager are reported back to the presenter for
 * display and logging. The slide timer restarts after each slide switch and stops in onStop, while
 * onStart and onResume ask the presenter to resume the slide show. A back press hands the pager's
 * current index to the presenter.
 */
package ru.obretec.mobile.ebs.ui.onboarding

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.ui.base.IBackPressedListener
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.databinding.FragmentOnboardingBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.onboarding.OnboadringContent
import ru.obretec.mobile.ebs.presentation.onboarding.OnboardingPresenter
import ru.obretec.mobile.ebs.presentation.onboarding.OnboardingView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.onboarding.adapters.OnboardingAdapter

class OnboardingFragment : BaseFragment(), OnboardingView, ILoggedFragmentScreen,
    IBackPressedListener {

    @InjectPresenter
    lateinit var presenter: OnboardingPresenter

    override val layoutId = R.layout.fragment_onboarding
    override val feature = FragmentFeature.AUTHORIZATION

    private val viewBinding by viewBinding(FragmentOnboardingBinding::bind)

    /**
     * The presenter also serves as the screen recorder, so screen logging and slide-view recording
     * go through the same object.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter

    /**
     * Lazy, so one adapter is created per fragment, on first use in onInitView.
     */
    private val adapter by lazy {
        OnboardingAdapter()
    }

    companion object {
        fun newInstance(): OnboardingFragment = OnboardingFragment()
    }

    @ProvidePresenter
    fun createPresenter(): OnboardingPresenter =
        appComponent().getOnboardingPresenter()

    override fun onStart() {
        super.onStart()
        refreshContent()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        viewBinding.viewPager.adapter = adapter
        // ViewPager2 calls onPageSelected for user swipes and for setCurrentItem whenever the
        // position changes, so the presenter also hears about switches it requested itself.
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                presenter.showSlide(position)
                presenter.recordSlideView(position)
            }
        })
        viewBinding.nextButton.setOnClickListener {
            presenter.goNext()
        }
        // Puts the indicator on the first slide with zero progress before the presenter sends any
        // state.
        viewBinding.pageIndicator.apply {
            setCurrentPosition(0)
            setSelectedPositionProgress(0f)
        }
    }

    override fun setOnboardingContent(contentData: List<OnboadringContent>) {
        adapter.setItems(contentData)
    }

    fun showEmptyState() {
    }

    private fun refreshContent() {
        presenter.resumeSlideShow()
    }

    override fun setCurrentOnboardingItem(currentItem: Int) {
        with(viewBinding) {
            viewPager.setCurrentItem(currentItem)
            pageIndicator.setCurrentPosition(currentItem)
            // Restarts the timer after every switch; the presenter then reports progress back
            // through setCurrentSlideProgress.
            presenter.startSlideTimer()
        }
    }

    override fun setCurrentSlideProgress(progress: Float) {
        viewBinding.pageIndicator.setSelectedPositionProgress(progress)
    }

    override fun onStop() {
        // The timer is stopped before super.onStop so it stops pushing progress to a screen that
        // is no longer visible.
        presenter.stopSlideTimer()
        super.onStop()
    }

    override fun onBackPressed() {
        // Passes the index the user actually sees, so stepping back is relative to the visible
        // page.
        presenter.goBack(viewBinding.viewPager.currentItem)
    }

    override fun onNewIntent() = Unit

    override fun onResume() {
        // BaseFragment registers this screen for system back while it is in front; it steps back a
        // slide.
        super.onResume()
        presenter.resumeSlideShow()
    }
}
