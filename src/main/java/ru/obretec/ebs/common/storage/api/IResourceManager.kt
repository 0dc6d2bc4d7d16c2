package ru.obretec.ebs.common.storage.api

import androidx.annotation.StringRes

/**
 * Gives presenters strings without a Context.
 */
interface IResourceManager {
    fun getString(@StringRes id: Int): String
}
