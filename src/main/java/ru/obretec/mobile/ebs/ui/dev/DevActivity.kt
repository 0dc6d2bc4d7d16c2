package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.view.KeyEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.mobile.ebs.databinding.ActivityDevBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.system.navigation.AppNavigator
import ru.obretec.mobile.ebs.model.system.navigation.LinksManager
import ru.obretec.mobile.ebs.presentation.dev.DevPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevView

class DevActivity : BaseActivity(), DevView {

    override val layoutId = R.layout.activity_dev

    override val toolbarTitleId = R.id.toolbar_title

    private val viewBinding: ActivityDevBinding by viewBinding(ActivityDevBinding::bind)

    override val navigator: AppNavigator =
        object : AppNavigator(this, LinksManager(this), R.id.container_layout) {}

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

        // Settings are opened only on a fresh start, not again when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            presenter.openSettings()
        }
    }

    override fun onDestroy() {
        // The dev component is released only when the activity is finishing, so a configuration
        // change keeps it and the presenters it provides.
        if (isFinishing) appComponent(this).componentManager().releaseDevComponent()
        super.onDestroy()
    }

    override fun goBack() {
        presenter.goBack()
    }

    /**
     * Нажатие клавиши уменьшения громкости не передаётся базовой активности.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false reports volume-down as unhandled, and super.onKeyDown never sees this
        // key.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
