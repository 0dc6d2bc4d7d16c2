package ru.obretec.mobile.ebs.ui.main

import com.github.terrakok.cicerone.Router
import ru.obretec.ebs.core.ui.base.IRouterHolder
import android.os.Bundle
import com.github.terrakok.cicerone.Navigator
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.ebs.core.ui.base.IBackPressedListener
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.system.navigation.AppNavigator
import ru.obretec.mobile.ebs.presentation.main.MainActivityPresenter
import ru.obretec.mobile.ebs.presentation.main.MainActivityView

/**
 * The launcher: hosts the app's screens in one container and executes the router's commands.
 */
class MainActivity : BaseActivity(), MainActivityView, IRouterHolder {

    /**
     * Injected before super.onCreate, where Moxy asks providePresenter for it.
     */
    @Inject @InjectPresenter lateinit var presenter: MainActivityPresenter

    @ProvidePresenter
    fun providePresenter() = presenter

    /**
     * The app's navigator: it turns the app's screens into fragments and runs its own commands.
     */
    private val appNavigator: Navigator by lazy { AppNavigator(this, R.id.container_layout) }

    /**
     * The app's one Cicerone router, for screens that navigate through their host.
     */
    override val router: Router
        get() = appComponent(this).getAppRouter().router

    override fun getLayoutId() = R.layout.activity_main

    override fun getNavigator() = appNavigator

    override fun getToolbarTitleId() = R.id.toolbar_title

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        initViews()
    }

    fun prepareNextScreen() {
        presenter.prepareNextScreen()
    }

    /**
     * A screen that takes back itself hears it; any other goes back through the app's router.
     */
    override fun handleBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.container_layout) is IBackPressedListener) {
            super.handleBackPressed()
        } else {
            appComponent(this).getAppRouter().back()
        }
    }
}
