package ru.obretec.mobile.ebs.ui.main

/**
 * The size, in pixels, of each stories section on the main screen.
 */
data class StoriesScreenParams(
    val itemWidth: Int,
    val itemHeight: Int
)
