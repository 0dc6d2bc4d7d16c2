package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import moxy.MvpDelegate
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * The full-screen error placeholder of a screen: a picture, a title, a message and one action.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val title = TextView(context)
    private val message = TextView(context)
    private val button = Button(context)

    /**
     * Re-runs the owner's initialization when the view is shown again after a re-creation.
     */
    private var initCallback: ((ErrorView) -> Unit)? = null
    private var alertCallback: ((Int, () -> Unit) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Opaque, so the screen's content does not show through the error.
        setBackgroundResource(R.color.color_background_white_kit)
        title.gravity = Gravity.CENTER
        message.gravity = Gravity.CENTER
        addView(image)
        addView(title)
        addView(message)
        addView(button)
    }

    fun initialize(
        component: Any?,
        parentDelegate: MvpDelegate<*>,
        initCallback: (ErrorView) -> Unit,
        alertCallback: (Int, () -> Unit) -> Unit
    ) {
        this.initCallback = initCallback
        this.alertCallback = alertCallback
    }

    /**
     * Drops the owner's callbacks with its lifecycle, so a destroyed screen is not called back.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                initCallback = null
                alertCallback = null
                button.setOnClickListener(null)
            }
        })
    }

    /**
     * Shows the error; without an action the button is hidden.
     */
    fun setError(
        @DrawableRes imageRes: Int,
        titleText: CharSequence?,
        messageText: CharSequence?,
        buttonText: CharSequence?,
        action: (() -> Unit)?
    ) {
        if (imageRes != 0) image.setImageResource(imageRes) else image.setImageDrawable(null)
        title.text = titleText
        message.text = messageText
        button.text = buttonText
        button.visibility = if (action != null) VISIBLE else GONE
        button.setOnClickListener { action?.invoke() }
    }

    /**
     * Asks the user to confirm before the action, through the owner's dialog.
     */
    fun confirm(messageId: Int, action: () -> Unit) {
        alertCallback?.invoke(messageId, action) ?: action()
    }

    fun reinitialize() {
        initCallback?.invoke(this)
    }
}
