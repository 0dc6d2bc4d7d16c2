package ru.obretec.mobile.ebs.model.entity.stories

/**
 * One page of a stories section.
 */
data class Story(
    val id: Int,
    val title: String,
    val text: String? = null
)
