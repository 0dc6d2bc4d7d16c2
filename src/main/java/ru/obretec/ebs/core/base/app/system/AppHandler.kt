/*
 * Implements IAppHandler over an Android Context and adds no members of its own.
 */
package ru.obretec.ebs.core.base.app.system

import android.content.Context
import ru.obretec.ebs.core.api.app.system.IAppHandler

class AppHandler(private val context: Context) : IAppHandler
