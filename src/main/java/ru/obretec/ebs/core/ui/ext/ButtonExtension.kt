package ru.obretec.ebs.core.ui.ext

import android.view.View

/**
 * What a button leads to, as its layout tags it; null for no view or no tag.
 */
val View?.buttonTarget: String?
    get() = this?.tag as? String
