/*
 * A Cicerone screen that opens an activity. The intent targets the class that the subclass
 * returns.
 */
package ru.obretec.ebs.core.ui.presentation.base

import android.content.Context
import android.content.Intent
import ru.terrakok.cicerone.android.support.SupportAppScreen

abstract class ActivityScreen : SupportAppScreen() {
    private var screenData: BaseDto? = null

    /**
     * The screen data is attached under EXTRA_SCREEN_DATA only when it is non-null; otherwise the
     * intent carries no extra.
     */
    override fun getActivityIntent(context: Context): Intent =
        Intent(context, getActivityClass()).also { intent ->
            screenData?.let { intent.putExtra("EXTRA_SCREEN_DATA", it) }
        }

    abstract fun getActivityClass(): Class<*>
}
