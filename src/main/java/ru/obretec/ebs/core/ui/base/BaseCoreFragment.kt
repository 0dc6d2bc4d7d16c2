package ru.obretec.ebs.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import moxy.MvpAppCompatFragment
import ru.obretec.ebs.core.ui.R
import ru.obretec.ebs.core.ui.ext.doOnApplyInsets
import ru.obretec.ebs.security.permission.IPermissionManager

/**
 * The base of the app's screens: inflates layoutId, hands the view to onInitView and the
 * window insets to applyWindowInsets, and sets up the screen's toolbar.
 */
abstract class BaseCoreFragment : MvpAppCompatFragment() {

    lateinit var permissionManager: IPermissionManager

    abstract val layoutId: Int

    /**
     * Setting a type applies it to the toolbar inside its container at once.
     */
    var toolbarType: ToolbarType? = null
        set(value) {
            field = value
            value?.let(::applyToolbar)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.doOnApplyInsets(::applyWindowInsets)
        onInitView(savedInstanceState)
    }

    open fun onInitView(savedInstanceState: Bundle?) {}

    /**
     * By default the view handles the insets itself, as it would without a listener.
     */
    open fun applyWindowInsets(rootView: View, insets: WindowInsetsCompat) {
        ViewCompat.onApplyWindowInsets(rootView, insets)
    }

    open fun showLoading() {}

    open fun hideLoading() {}

    open fun onEmpty() {}

    /**
     * False between onDestroyView and the next onCreateView, when view-bound work must not run.
     */
    fun isViewAvailable(): Boolean = isAdded && view != null

    fun setToolbar(toolbarType: ToolbarType) {
        this.toolbarType = toolbarType
    }

    /**
     * The navigation icon goes back through the activity's back dispatcher, so the back
     * listeners BaseActivity holds see it as a system back.
     */
    private fun applyToolbar(type: ToolbarType) {
        val toolbar = type.toolbarContainer.findViewById<Toolbar>(R.id.toolbar) ?: return
        val titleView = toolbar.findViewById<TextView>(R.id.toolbar_title)
        if (titleView != null) titleView.text = type.title else toolbar.title = type.title
        when (type) {
            is ToolbarType.ToolbarOnlyText -> toolbar.navigationIcon = null
            is ToolbarType.ToolbarWithNavigationIconAndTitle -> {
                toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                toolbar.setNavigationOnClickListener {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    /**
     * toolbarContainer is a view holding the toolbar layout, e.g. the app bar it is included in.
     */
    sealed class ToolbarType(val toolbarContainer: View, val title: String) {
        class ToolbarOnlyText(toolbarContainer: View, title: String) :
            ToolbarType(toolbarContainer, title)

        class ToolbarWithNavigationIconAndTitle(toolbarContainer: View, title: String) :
            ToolbarType(toolbarContainer, title)
    }
}
