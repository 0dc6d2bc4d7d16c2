/*
 * Hosts the developer settings screens in one container, using a Cicerone navigator and a Moxy
 * presenter taken from the dev component of the app component. The dev component is injected
 * before super.onCreate. The settings screen is opened only on first creation, and the component
 * is released only when the activity finishes. Back presses go either to the settings fragment or
 * to the presenter.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.view.KeyEvent
import com.github.terrakok.cicerone.Navigator
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.system.navigation.AppNavigator
import ru.obretec.mobile.ebs.model.system.navigation.LinksManager
import ru.obretec.mobile.ebs.presentation.dev.DevPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevView

class DevActivity : BaseActivity(), DevView {

    override fun getLayoutId() = R.layout.activity_dev

    override fun getToolbarTitleId() = R.id.toolbar_title

    /**
     * Created on first use; it places screens into container_layout.
     */
    private val navigator: AppNavigator by lazy {
        object : AppNavigator(this, LinksManager(this), R.id.container_layout) {}
    }

    override fun getNavigator(): Navigator = navigator

    override fun initViews() {
    }

    @InjectPresenter
    lateinit var presenter: DevPresenter

    /**
     * Moxy calls this through DevActivity$$PresentersBinder to take the presenter from the dev
     * component.
     */
    @ProvidePresenter
    fun createPresenter() = appComponent(this).componentManager().devComponent().devPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent(this).componentManager().devComponent().inject(this)

        super.onCreate(savedInstanceState)

        // A restored activity already has its fragments back, so the settings screen is opened
        // only on a fresh start.
        if (savedInstanceState == null) {
            presenter.openSettings()
        }
    }

    override fun onDestroy() {
        // Released only when finishing, so a recreation for a configuration change does not
        // release it.
        if (isFinishing) appComponent(this).componentManager().releaseDevComponent()
        super.onDestroy()
    }

    /**
     * On the settings menu, back closes the menu with its result; on the other screens it goes
     * back to the menu.
     */
    override fun handleBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.container_layout) as? DevSettingsFragment)
            ?.finishInternal()
            ?: presenter.goBack()
    }

    /**
     * Нажатие клавиши уменьшения громкости не передаётся базовой активности.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false marks the volume-down press as unhandled here, so the system's default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
