package ru.obretec.mobile.ebs.model.entity.dev

/**
 * The errors screen's row kinds: a sample exception, or the title of the group below it.
 */
enum class ErrorItemType {
    ERROR_ITEM,
    TITLE_ITEM
}
