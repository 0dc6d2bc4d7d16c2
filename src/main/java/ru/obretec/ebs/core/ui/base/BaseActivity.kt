/*
 * Base activity that wires layout, edge-to-edge insets, toolbar setup, Cicerone navigation and
 * back handling for its subclasses. onCreate sets the layout, disables decor fitting, routes
 * root-view insets to onApplyInsets, restores permission state and registers a back callback. That
 * callback forwards each back press to the registered listeners while holding the list's lock.
 * onResume and onPause register the activity in the app interactor's active sessions and attach or
 * detach the navigator.
 */
package ru.obretec.ebs.core.ui.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import java.util.Collections
import moxy.MvpAppCompatActivity
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.ui.ext.doOnApplyInsets
import ru.obretec.ebs.security.permission.IPermissionManager
import timber.log.Timber

/**
 * Базовая Activity приложения.
 * Наследники должны вернуть id layout-а в методе getLayoutId(), а также выполнить инициализацию
 * View в методе initViews().
 */
abstract class BaseActivity : MvpAppCompatActivity(), IFragmentListener {

    companion object
    /**
     * Created enabled and never disabled here, so every back press goes to handleBackPressed
     * instead of the default back behaviour.
     */
    private val backCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }
    private val simpleName: String = javaClass.simpleName
    /**
     * Iteration still locks on the list explicitly, because walking a synchronized list requires
     * the caller to hold its lock.
     */
    private val backPressedListeners = Collections.synchronizedList(mutableListOf<IBackPressedListener>())
    var dialog: Dialog? = null

    /**
     * These lateinit fields are not assigned in this class; they must be set before onCreate and
     * onResume read them, or access throws UninitializedPropertyAccessException.
     */
    lateinit var appInteractor: IAppInteractor
    lateinit var navigatorHolder: NavigatorHolder
    lateinit var permissionManager: IPermissionManager
    lateinit var onVolumeDownPressedListener: IVolumeDownPressedListener
    //абстрактые методы

    protected abstract fun getLayoutId(): Int

    protected abstract fun getNavigator(): Navigator

    protected abstract fun getToolbarTitleId(): Int

    abstract fun initViews()

    //методы интерфейса IFragmentListener
    override fun onNavigate(navId: Int) {
        //по-умолчанию
    }

    fun initMainToolbar(toolbar: Toolbar?, title: String = "") {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
        }

        toolbar?.findViewById<TextView?>(getToolbarTitleId())?.text = title
    }

    /**
     * Same as initMainToolbar, but it shows the home/up button; the title goes into the view found
     * by getToolbarTitleId, not the action bar title.
     */
    fun setupToolbarWithBack(toolbar: Toolbar?, title: String) {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        toolbar?.findViewById<TextView?>(getToolbarTitleId())?.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())
        // With decor fitting off, content draws behind the system bars, and any padding is left to
        // onApplyInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val content = findViewById<View>(android.R.id.content)
        val view = content?.rootView
        view?.doOnApplyInsets(::onApplyInsets)

        // Permission state is restored only on recreation, pairing with saveState in
        // onSaveInstanceState.
        savedInstanceState?.run {
            permissionManager.restoreState(this)
        }

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    protected open fun onContentReady() {
    }

    /**
     * Listeners are dropped before super.onDestroy so none stay referenced after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        clearBackPressedListeners()

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // The listener's result decides whether the volume-down event is consumed; other
                // keys get default handling.
                onVolumeDownPressedListener.interceptVolumeDown(activity = this)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        permissionManager.onNewIntent()

        synchronized(backPressedListeners) {
            backPressedListeners.forEach {
                it.onNewIntent()
            }
        }
    }

    override fun onPause() {
        // Sessions are keyed by getLogTag, which defaults to the class simple name, so instances
        // of one class share a key.
        appInteractor.activeSessions.remove(getLogTag())

        // The navigator is detached only once no tag is left in activeSessions.
        if (appInteractor.activeSessions.isEmpty()) {
            navigatorHolder.removeNavigator()
        }

        super.onPause()
    }

    override fun onResume() {
        appInteractor.activeSessions.add(getLogTag())
        // Attaching the navigator lets NavigatorHolder deliver navigation commands to this
        // activity's navigator.
        navigatorHolder.setNavigator(getNavigator())

        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        permissionManager.saveState(outState)
    }

    open fun handleBackPressed() {
        synchronized(backPressedListeners) {
            backPressedListeners.forEach {
                it.onBackPressed()
            }
        }
    }

    open fun getLogTag(): String = simpleName

    //вызывается при применении отступов для корневого элемента view
    open fun onApplyInsets(view: View, insets: WindowInsetsCompat) {
        //!!! переопределять в дочерних классах
    }

    fun clearToolbar() {
        setSupportActionBar(null)
    }

    /**
     * Failures while changing the flag are logged, not rethrown.
     */
    fun setKeepScreenOn(isActive: Boolean) {
        try {
            if (isActive) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Only re-runs the onContentReady hook, which does nothing unless a subclass overrides it.
     */
    fun resetState() {
        onContentReady()
    }

    /**
     * Clearing the reference makes repeat calls no-ops.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Duplicates are skipped using equals. Because insertion is at index 0, the newest listener is
     * notified first in handleBackPressed and onNewIntent.
     */
    fun addBackPressedListener(listener: IBackPressedListener) {
        synchronized(backPressedListeners) {
            if (!backPressedListeners.contains(listener)) {
                // вставляется в начало списка
                backPressedListeners.listIterator().add(listener)
            }
        }
    }

    fun removeBackPressedListener(listener: IBackPressedListener) {
        synchronized(backPressedListeners) {
            // Removal compares by identity, unlike the equals-based check in
            // addBackPressedListener.
            backPressedListeners.removeIf { it === listener }
        }
    }

    fun clearBackPressedListeners() {
        synchronized(backPressedListeners) {
            backPressedListeners.clear()
        }
    }
}
