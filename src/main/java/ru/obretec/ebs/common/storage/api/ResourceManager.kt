package ru.obretec.ebs.common.storage.api

import android.content.Context

/**
 * Holds the application context, so no activity is kept alive.
 */
class ResourceManager(context: Context) : IResourceManager {

    private val context = context.applicationContext ?: context

    override fun getString(id: Int): String = context.getString(id)
}
