/*
 * Shows app-store link buttons and reports taps on them as a stream. setButtons rebuilds the
 * button container from link and label pairs, and each button pushes its link into a shared relay
 * that getLinkClicks exposes.
 */
package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.obretec.ebs.core.params.api.entity.AppStoreLink
import ru.obretec.mobile.ebs.databinding.ViewAppUpdateBinding
import ru.obretec.mobile.ebs.databinding.ViewAppUpdateBtnBinding

class UpdateAppWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Keeps no past values, so subscribers only receive clicks made after they subscribe.
     */
    private val relay = PublishRelay.create<AppStoreLink>()
    private val binding = ViewAppUpdateBinding.inflate(LayoutInflater.from(context), this, true)

    fun setButtons(buttons: List<Pair<AppStoreLink, String>>) = with(binding.containerLinks) {
        // Clears earlier buttons so repeated calls replace them instead of appending; an empty
        // list leaves the container empty.
        removeAllViews()
        buttons.forEach { (link, text) ->
            ViewAppUpdateBtnBinding.inflate(LayoutInflater.from(context), this, true)
                .button
                .run {
                    this.text = text
                    setOnClickListener { relay.accept(link) }
                }
        }
    }

    fun getLinkClicks(): Observable<AppStoreLink> = relay
}
