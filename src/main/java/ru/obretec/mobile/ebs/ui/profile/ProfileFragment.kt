/*
 * Builds the user profile screen and forwards its user actions to a Moxy presenter. The presenter
 * comes from the user present component and also acts as the screen recorder. The screen
 * initialises the toolbar, the listeners for pull-to-refresh, the two menu items and the exit
 * button, and five status widgets that share the fragment's mvpDelegate. The presenter's view
 * callbacks show or hide the progress bar, the app bar and the error state. onStart stops the crop
 * process and selects bottom tab 3.
 */
package ru.obretec.mobile.ebs.ui.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.applyInsets
import ru.obretec.ebs.core.ui.ext.hideView
import ru.obretec.ebs.core.ui.ext.runWhenAttached
import ru.obretec.ebs.core.ui.ext.showView
import ru.obretec.mobile.ebs.databinding.FragmentProfileBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.applyRefreshStyle
import ru.obretec.mobile.ebs.ext.getColorCompat
import ru.obretec.mobile.ebs.ext.showConfirmationDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.ConfirmedWidgetContentFactory
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.SimplifiedWidgetContentFactory
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.StandardWidgetContentFactory
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.UnconfirmedEsiaWidgetContentFactory
import ru.obretec.mobile.ebs.presentation.profile.ProfilePresenter
import ru.obretec.mobile.ebs.presentation.profile.ProfileView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

/**
 * Профиль пользователя
 */
class ProfileFragment : BaseFragment(), ProfileView, ILoggedFragmentScreen {

    /**
     * Bound from the fragment's view through FragmentProfileBinding::bind, so it may only be read
     * while that view exists.
     */
    private val viewBinding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    /**
     * Moxy fills this field with the instance that createPresenter returns.
     */
    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override val layoutId: Int
        get() = R.layout.fragment_profile

    companion object {

        /**
         * Создание экземпляра фрагмента
         */
        fun newInstance() = ProfileFragment()

    }

    /**
     * Moxy calls this to build the presenter, so the presenter's dependencies come from the user
     * present component rather than from a no-argument constructor.
     */
    @ProvidePresenter
    fun createPresenter(): ProfilePresenter {
        return appComponent().componentManager().userPresentComponent().createProfilePresenter()
    }

    override fun onInitView(savedInstanceState: Bundle?) {

        val appbarLayout = viewBinding.appbar.widgetAppbarV2
        // The app bar shows only the screen title.
        toolbarType = BaseCoreFragment.ToolbarType.ToolbarOnlyText(
            appbarLayout,
            getString(R.string.profile_screen_title)
        )

        initListeners()
        initBioStatusWidgets()

        viewBinding.swipeRefreshLayout.applyRefreshStyle(context)

        with(viewBinding) {
            // leftImage is nullable, so an item without an image gets no tint and raises no error.
            firstMenuItem.leftImage?.setTint(getColorCompat(R.color.color_blue_blue_kit))
            secondMenuItem.leftImage?.setTint(getColorCompat(R.color.color_blue_blue_kit))
        }

    }

    override fun applyWindowInsets(rootView: View, insets: WindowInsetsCompat) {
        rootView.applyInsets(insets)
    }

    override fun onScreenShown() {
        // The feature is passed to the presenter before logScreen runs, so the screen is logged
        // with the PROFILE feature already set.
        presenter.setFeature(feature)
        presenter.logScreen("Profile_screen_9.95")
    }

    override fun showProgress() {
        viewBinding.progressBar.showView()
    }

    override fun hideProgress() {
        viewBinding.progressBar.hideView()
    }

    override fun onStart() {
        super.onStart()
        this.stopCropProcess()
        // Selects bottom tab 3 each time the fragment starts, so returning to this screen
        // re-highlights its tab.
        selectBottomTab(3)
    }

    override val feature: FragmentFeature
        get() = FragmentFeature.PROFILE

    override fun setContentVisible(isVisible: Boolean) {
        // The app bar and the content have opposite visibility: true hides the app bar and the
        // bottom navigation, and false shows the app bar and stops the crop process.
        viewBinding.appbar.root.isVisible = !isVisible
        if (isVisible) this.hideBottomNavigation() else this.stopCropProcess()
    }

    /**
     * The presenter records this screen, which is why onScreenShown logs through it.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter

    /**
     * super<ILoggedFragmentScreen> picks that interface's default implementation over any other
     * inherited one.
     */
    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()

    /**
     * The error state and the refresh layout are never shown together: hiding the error brings the
     * content back.
     */
    override fun onErrorHidden() {
        viewBinding.swipeRefreshLayout.showView()
    }

    override fun onErrorShown() {
        viewBinding.swipeRefreshLayout.hideView()
    }

    private fun initListeners() {

        viewBinding.swipeRefreshLayout.setOnRefreshListener { this.onRefresh() }

        viewBinding.firstMenuItem.setOnClickListener { presenter.onFirstMenuItemClicked() }

        viewBinding.secondMenuItem.setOnClickListener { presenter.onSecondMenuItemClicked() }

        // Exit happens only through the dialog's confirm callback; cancelling leaves the session
        // untouched.
        viewBinding.exitButton.setOnClickListener {
            showConfirmationDialog(
                title = R.string.profile_exit_alert_title,
                message = R.string.profile_exit_alert_message,
                confirmBtn = R.string.profile_exit_button_title,
                declinationBtn = R.string.dlg_cancel,
                alertTheme = R.style.AlertDialogTheme_RedPositive,
                onConfirmationCallback = { presenter.onExitConfirmed() }
            )
        }

    }

    fun onRefresh() {
        // The spinner stops only when the account status widget reports that it has refreshed, and
        // only if isStartExists holds then; otherwise isRefreshing stays true.
        viewBinding.esiaStatusWidget.setOnRefreshed {
            if (isStartExists) {
                viewBinding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun initBioStatusWidgets() {

        // Every widget receives the fragment's mvpDelegate and the user component.
        viewBinding.standardBioStatusWidget.initialize(
            presentComponent = appComponent().componentManager().userPresentComponent(),
            parentDelegate = mvpDelegate,
            bioStatusWidgetContentFactory = StandardWidgetContentFactory,
            onClickItemAction = { presenter.openStandardOperationHistory(it) }
        )
        // The item click passes its argument on to the confirmed history.
        viewBinding.confirmedBioStatusWidget.initialize(
            presentComponent = appComponent().componentManager().userPresentComponent(),
            parentDelegate = mvpDelegate,
            bioStatusWidgetContentFactory = ConfirmedWidgetContentFactory,
            onClickItemAction = { presenter.openConfirmedOperationHistory(it) }
        )
        // The account widget's own presenter handles its taps; failures go to the screen.
        viewBinding.esiaStatusWidget.init(
            presentComponent = appComponent().componentManager().userPresentComponent(),
            parentDelegate = mvpDelegate,
            onError = presenter::onEsiaStatusError
        )
        // This method reference works like the lambdas above and passes the clicked item to the
        // simplified history.
        viewBinding.simplifiedBioStatusWidget.initialize(
            presentComponent = appComponent().componentManager().userPresentComponent(),
            parentDelegate = mvpDelegate,
            bioStatusWidgetContentFactory = SimplifiedWidgetContentFactory,
            onClickItemAction = presenter::openSimplifiedOperationHistory
        )
        // This widget is configured through setup, with its own set of callbacks, instead of
        // initialize.
        viewBinding.unconfirmedBioStatusWidget.setup(
            component = appComponent().componentManager().userPresentComponent(),
            mvpDelegate = mvpDelegate,
            factory = UnconfirmedEsiaWidgetContentFactory,
            onChange = { _, hasItems ->
                runWhenAttached {
                    // runWhenAttached keeps a late callback away from a detached fragment. For
                    // example, hasItems = true hides bioTitle, and an empty list shows it.
                    viewBinding.bioTitle.isVisible = !hasItems
                }
            },
            listLoadingExtractor = {
                if (it) viewBinding.unconfirmedBioStatusWidget.updateState()
                it
            },
            openOperationHistory = { presenter.openUnconfirmedOperationHistory() }
        )

    }

}
