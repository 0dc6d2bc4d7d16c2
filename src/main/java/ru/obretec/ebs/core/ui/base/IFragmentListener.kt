package ru.obretec.ebs.core.ui.base

/**
 * Lets fragments ask their host activity to navigate.
 */
interface IFragmentListener {
    fun onNavigate(navId: Int)
}
