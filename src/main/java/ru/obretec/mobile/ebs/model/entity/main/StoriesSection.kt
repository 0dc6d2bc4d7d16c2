package ru.obretec.mobile.ebs.model.entity.main

import ru.obretec.mobile.ebs.model.entity.stories.Story

/**
 * A section of stories on the main screen, and whether the user has opened it.
 */
data class StoriesSection(
    val id: Int,
    val title: String,
    val image: String? = null,
    val viewed: Boolean = false,
    val stories: List<Story> = emptyList()
)
