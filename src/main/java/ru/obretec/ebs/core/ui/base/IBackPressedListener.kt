/*
 * Two callbacks for a listener: one for a back press, one for a new intent.
 */
package ru.obretec.ebs.core.ui.base

/**
 * Registered with BaseActivity.addBackPressedListener.
 */
interface IBackPressedListener {
    fun onBackPressed()

    fun onNewIntent()
}
