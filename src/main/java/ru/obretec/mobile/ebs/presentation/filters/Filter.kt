package ru.obretec.mobile.ebs.presentation.filters

/**
 * One chip of a filtered list: says which items the chip keeps.
 */
fun interface Filter<T> {
    fun isSuitable(item: T): Boolean
}
