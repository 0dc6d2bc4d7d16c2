/*
 * Base for a biometrics status card that a Moxy presenter drives through the BaseBioStatusView
 * methods, while a subclass supplies the layout binding. A screen must call bind first: it stores
 * the state tag and the loading interceptor, and only then creates the child MvpDelegate under the
 * screen's delegate and attaches it. The presenter then fills in the status text, icon, attribute
 * row, action text and arrow, each of which is hidden when given null or an empty value. During
 * loading, showLoading and hideLoading swap the content for a shimmer unless the interceptor takes
 * over, and they also turn clicks off and on.
 */
package ru.obretec.mobile.ebs.ui.bio_status

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import moxy.MvpDelegate
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.ui.databinding.BaseBioStatusWitgetLayoutBinding
import ru.obretec.ebs.core.ui.ext.gone
import ru.obretec.ebs.core.ui.ext.invisible
import ru.obretec.ebs.core.ui.ext.visible
import ru.obretec.ebs.core.ui.ext.visibleOrGone
import ru.obretec.ebs.core.ui.view.BioStatusAttributeWidget
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatusAttribute
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.bio_status.BaseBioStatusView

/**
 * Базовая вью-обёртка для отображения статуса биометрии
 */
abstract class BaseBioStatusWidget<T : BaseBioStatusView>(
    context: Context,
    private val attributeSet: AttributeSet?,
    private val defStyleAttr: Int
) : ConstraintLayout(context, attributeSet, defStyleAttr), BaseBioStatusView, BaseView {

    /**
     * Биндинг макета
     */
    abstract val binding: BaseBioStatusWitgetLayoutBinding

    /**
     * Card header text. The setter writes straight to binding.title, so the subclass binding must
     * already exist before a value is assigned, as is the case in readTitleAttribute.
     */
    var bioTitle: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    /**
     * Built on first access, which happens inside attachDelegate after parentDelegate is stored.
     * That way createDelegate registers under the parent and tag set by bind. Reading it earlier
     * would register it with whatever null values those fields hold at that moment.
     */
    private val mvpDelegate: MvpDelegate<BaseBioStatusWidget<T>> by lazy { createDelegate(this) }
    private var parentDelegate: MvpDelegate<*>? = null
    /**
     * Optional hook told about each loading change. If it returns true, the built-in shimmer
     * switching is skipped.
     */
    private var interceptor: ((isLoading: Boolean) -> Boolean)? = null
    private var tag: String? = null

    /**
     * @param parentDelegate делегат родительского экрана
     * @param parentTag [String] по которому вью-обёртка сохранит состояние на экране
     * @param interceptor перехватчик смены состояния загрузки; если вернёт true, стандартное отображение не выполняется
     * @param onClick действие при нажатии на вью-обёртку
     */
    open fun bind(
        parentDelegate: MvpDelegate<*>,
        parentTag: String?,
        interceptor: ((isLoading: Boolean) -> Boolean)?,
        onClick: () -> Unit,
    ) {
        // Key under which the child delegate keeps its state in the parent. Without parentTag it
        // falls back to the view id, so id 2131 gives "2131".
        this.tag = parentTag ?: this.id.toString()
        this.interceptor = interceptor
        // Must come after the two assignments above, because the lazy delegate reads tag and
        // parentDelegate when it is first created here.
        attachDelegate(parentDelegate)
        setOnClickListener { onClick.invoke() }
    }

    override fun setStatusText(text: String?) {
        binding.statusText.run {
            if (text != null) {
                this.text = text
                visible()
            } else {
                gone()
            }
        }
    }

    override fun setStatusIcon(@DrawableRes iconRes: Int?) {
        binding.statusIcon.run {
            if (iconRes != null) {
                setImageResource(iconRes)
                visible()
            } else {
                gone()
            }
        }
    }

    /**
     * Rebuilds the attribute row on every call. Previous children are removed, the container is
     * hidden for an empty list, and one BioStatusAttributeWidget per entry is added in list order,
     * with end and bottom spacing taken from the kit dimens.
     */
    override fun setAttributes(attrs: List<BioStatusAttribute>) {
        binding.bioStatusWidgetAttributesLayout.run {
            removeAllViewsInLayout()
            this.visibleOrGone(attrs.isNotEmpty())
            attrs.forEach {
                val view = BioStatusAttributeWidget(context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.marginEnd = resources.getDimensionPixelOffset(
                    ru.obretec.mobile.ebs.gosuslugi.android.R.dimen.space_4_kit
                )
                params.bottomMargin = resources.getDimensionPixelOffset(
                    ru.obretec.mobile.ebs.gosuslugi.android.R.dimen.space_16_kit
                )
                view.layoutParams = params
                // The label comes from the attribute's string resource, and its succeeded flag is
                // passed to the chip as is.
                view.text = context.getText(it.textRes)
                view.succeeded = it.succeeded
                addView(view)
            }
        }
    }

    override fun setActionText(@StringRes textRes: Int?) {
        binding.actionText.run {
            if (textRes != null) {
                setText(textRes)
                visible()
            } else {
                gone()
            }
        }
    }

    override fun setArrowVisibility(visible: Boolean) {
        binding.arrowIcon.visibleOrGone(visible)
    }

    override fun hideLoading() {
        runUnlessIntercepted(isLoading = false) {
            showContent()
        }
        // Set even when the interceptor takes the state change, so the card stays untappable for
        // as long as it is loading.
        isClickable = true
    }

    override fun showLoading() {
        runUnlessIntercepted(isLoading = true) {
            showLoadingState()
        }
        isClickable = false
    }

    override fun show() {
        this.visible()
    }

    override fun setContainerBackground(resId: Int) {
        setBackgroundResource(resId)
    }

    override fun hide() {
        this.gone()
    }

    override fun setPlaceholderBackground() {
        setBackgroundResource(ru.obretec.mobile.ebs.gosuslugi.android.R.drawable.white_rectangle_placeholder)
    }

    /**
     * For subclasses to call once their binding exists. Index 0 is the first attribute of the
     * BaseBioStatusWidget styleable, and recycle hands the TypedArray back, so it must not be read
     * after that.
     */
    protected fun readTitleAttribute() {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.BaseBioStatusWidget, defStyleAttr, 0)
        bioTitle = typedArray.getString(0)
        typedArray.recycle()
    }

    override fun showErrorInfo(
        error: ErrorInfo,
        baseErrorLog: ExceptionLog?,
        onRetryButtonClicked: (() -> Unit)?,
        onCancelAndBackButtonClicked: (() -> Unit)?,
        onActionButtonClicked: (() -> Unit)?,
        onCancelButtonClicked: (() -> Unit)?,
        withCommonMessage: Boolean,
        overrideTitleTextResId: Int,
        onNavigateToSettingsScreen: (() -> Unit)?,
    ) {
        // Passes every argument unchanged to BaseView's implementation, which is chosen explicitly
        // among the inherited supertypes.
        super<BaseView>.showErrorInfo(error, baseErrorLog, onRetryButtonClicked, onCancelAndBackButtonClicked, onActionButtonClicked, onCancelButtonClicked, withCommonMessage, overrideTitleTextResId, onNavigateToSettingsScreen)
    }

    override fun hideErrorInfo() {
        super<BaseView>.hideErrorInfo()
    }

    private fun attachDelegate(delegate: MvpDelegate<*>) {
        parentDelegate = delegate
        mvpDelegate.run {
            onCreate()
            onAttach()
        }
    }

    private fun createDelegate(widget: BaseBioStatusWidget<T>): MvpDelegate<BaseBioStatusWidget<T>> {
        return MvpDelegate(widget).apply {
            // Reads parentDelegate and tag only once, at creation. Later changes to those fields
            // do not move the delegate.
            setParentDelegate(widget.parentDelegate, widget.tag)
        }
    }

    private fun runUnlessIntercepted(isLoading: Boolean, block: () -> Unit) {
        // Comparing with true treats a missing interceptor and a false result the same way, so the
        // block runs unless a hook exists and returns true.
        if (interceptor?.invoke(isLoading) == true) {
            return
        }
        block()
    }

    private fun showLoadingState() {
        show()
        binding.run {
            // Invisible keeps the content's layout space. The action text and attribute row hidden
            // here are not restored by showContent; they come back only through setActionText and
            // setAttributes.
            contentGroup.invisible()
            actionText.gone()
            bioStatusWidgetAttributesLayout.gone()
            shimmer.visible()
            shimmer.startShimmer()
        }
    }

    private fun showContent() {
        // the interceptor is notified again, its result is not used here
        interceptor?.invoke(false)
        binding.run {
            contentGroup.visible()
            shimmer.stopShimmer()
            shimmer.gone()
        }
    }
}
