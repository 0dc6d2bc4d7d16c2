/*
 * Runs an onboarding slideshow that advances on its own. The view's first resumeSlideShow call
 * goes through the VPN check, then loads the slides and starts a 10 ms timer. Each tick adds to
 * slideProgressMs and sends the slide's progress fraction to the view. When the progress reaches
 * the slide duration, the presenter moves to the next slide; on the last slide it opens the
 * identity provider list instead. The timer subscription is stored under one key, so goNext,
 * stopSlideTimer and resumeSlideShow can find it, dispose it or check whether it exists.
 */
package ru.obretec.mobile.ebs.presentation.onboarding

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IInitializationCategoryProvider
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.auth.IAuthEventsRecorder
import ru.obretec.ebs.core.logging.api.models.InitializationEventSubcategory2
import ru.obretec.mobile.ebs.ext.checkVpnOrRun
import ru.obretec.mobile.ebs.model.entity.onboarding.OnboadringContent
import ru.obretec.mobile.ebs.model.repository.onboarding.IOnboardingRepository
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * At 10 ms per tick, one slide lasts 800 ticks.
 */
private const val SLIDE_DURATION = 8_000L
private const val TIMER_TICK = 10L
private const val ONBOARDING_SLIDING_SUBSCRIPTION_KEY = "ONBOARDING_SLIDING_SUBSCRIPTION_KEY"

@InjectViewState
class OnboardingPresenter(
    private val appStateRepository: IAppStateRepository,
    private val router: AppRouter,
    private val onboardingRepository: IOnboardingRepository,
    private val schedulersProvider: ISchedulersProvider,
    private val networkManager: INetworkManager,
    private val authEventsRecorder: IAuthEventsRecorder,
    private val screenRecorder: IScreenRecorder,
    initCategoryProvider: IInitializationCategoryProvider,
) : BasePresenter<OnboardingView>(), IScreenRecorder by screenRecorder {
    /**
     * The index of the slide on screen, which goNext and goBack step from.
     */
    private var currentSlide: Int = 0
    /**
     * Elapsed time on the current slide. It stays in multiples of TIMER_TICK, so the exact
     * equality check against SLIDE_DURATION is reached.
     */
    private var slideProgressMs: Long = 0
    /**
     * Set before loading starts, so later resume calls restart only the timer and do not request
     * the slides again.
     */
    private var contentRequested = false
    /**
     * Stays empty until the repository emits, and also if loading fails.
     */
    private var content: List<OnboadringContent> = emptyList()

    init {
        eventCategory = initCategoryProvider.getCategory(
            subcategory = InitializationEventSubcategory2.Authorization
        )
        router.setNavigationMode(1)
    }

    private fun checkVpn() {
        // Hands loadContent to checkVpnOrRun as the action to run.
        checkVpnOrRun(networkManager, router, {}, ::loadContent)
    }

    private fun loadContent() {
        contentRequested = true
        // The timer starts before the slides arrive.
        startSlideTimer()
        onboardingRepository
            .getOnboardingContent(::onServiceClick)
            .subscribe(
                {
                    // Kept here so that goNext and recordSlideView can read the slide count and
                    // analytics names.
                    content = it
                    viewState.setOnboardingContent(it)
                },
                { /* loading errors are ignored */ }
            ).addDisposable()
    }

    private fun onServiceClick() {
        router.showLink("https://portal.example/services/")
    }

    /**
     * Onboarding is shown to a user not signed in yet, so it leads to the identity providers.
     */
    private fun finishOnboarding() {
        router.openIdpListScreen()
    }

    /**
     * The first-item check uses the view's index, but the target slide is computed from
     * currentSlide.
     */
    fun goBack(currentItem: Int) {
        if (currentItem == 0) router.exit()
        else showSlide(currentSlide - 1)
    }

    fun goNext() {
        // Disposes the keyed timer first, so the old subscription is gone before the slide
        // changes.
        disposeByKey(ONBOARDING_SLIDING_SUBSCRIPTION_KEY)
        if (currentSlide == content.size - 1) finishOnboarding()
        else showSlide(currentSlide + 1)
    }

    fun recordSlideView(position: Int) {
        // Requires position to index loaded content. Calling it before the slides arrive throws.
        authEventsRecorder.logSlide(content[position].analyticsName)
    }

    fun resumeSlideShow() {
        if (contentRequested) {
            // Skips starting a second timer when one is already running.
            if (!hasDisposableByKey(ONBOARDING_SLIDING_SUBSCRIPTION_KEY)) {
                startSlideTimer()
            }
        } else {
            checkVpn()
        }
    }

    fun showSlide(position: Int) {
        // Resets progress so the new slide gets the full 8 s.
        slideProgressMs = 0L
        viewState.setCurrentOnboardingItem(position)
        currentSlide = position
    }

    fun startSlideTimer() {
        Observable
            .interval(TIMER_TICK, TimeUnit.MILLISECONDS)
            .observeOn(schedulersProvider.ui())
            .doOnSubscribe { disposable -> disposable.addDisposable() }
            .subscribe {
                // Advance to the next slide once the slide duration has elapsed
                slideProgressMs += TIMER_TICK
                // Example: after 400 ticks, progress is 4000 ms and the view gets 0.5. At tick
                // 800, progress equals 8000 and the presenter advances.
                if (slideProgressMs == SLIDE_DURATION) {
                    slideProgressMs = 0L
                    goNext()
                } else {
                    viewState.setCurrentSlideProgress(slideProgressMs / SLIDE_DURATION.toFloat())
                }
            }.addDisposableByKey(ONBOARDING_SLIDING_SUBSCRIPTION_KEY)
    }

    fun stopSlideTimer() {
        // Leaves slideProgressMs as it is, so a later resume continues from the same point on the
        // slide.
        disposeByKey(ONBOARDING_SLIDING_SUBSCRIPTION_KEY)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Records in app state that onboarding has been shown, once the first view attaches.
        appStateRepository.setOnboardingShown(true)
    }

    companion object
}
