package ru.obretec.mobile.ebs.model.entity.main

import androidx.annotation.StringRes

/**
 * A screen's description text: plain, or with a part that opens something when tapped.
 */
sealed class Description {

    data class Text(@StringRes val textRes: Int) : Description()

    /**
     * linkRes is the tappable part, shown after textRes; tapping it runs onLinkClick.
     */
    class Link(
        @StringRes val textRes: Int,
        @StringRes val linkRes: Int,
        val onLinkClick: () -> Unit,
    ) : Description()
}
