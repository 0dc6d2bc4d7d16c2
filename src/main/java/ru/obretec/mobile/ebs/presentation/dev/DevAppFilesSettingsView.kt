/*
 * Callbacks the archiving presenter drives: button state, progress, success and error messages,
 * plus the two steps that create the zip target and fill it. By default each runs once through
 * OneExecutionStateStrategy.
 */
package ru.obretec.mobile.ebs.presentation.dev

import android.net.Uri
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(OneExecutionStateStrategy::class)
interface DevAppFilesSettingsView: BaseView {

    fun setArchivingButtonAvailable(enabled: Boolean)

    fun showArchivingSuccessMessage()

    fun createAppFilesZip(fileName: String)

    fun archiveAppFiles(fileUri: Uri)

    fun showArchivingInProgressMessage()

    fun showArchivingErrorMessage()
}
