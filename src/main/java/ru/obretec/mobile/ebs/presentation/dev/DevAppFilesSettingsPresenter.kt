/*
 * Drives the developer screen that archives app files. createAppFilesZip passes the view a
 * timestamped name, and startArchiving disables the button and tells the view to write into the
 * given Uri. The view then reports back through onArchivingFinished or onArchivingFailed, each of
 * which shows the outcome and re-enables the button.
 */
package ru.obretec.mobile.ebs.presentation.dev

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import moxy.InjectViewState
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevAppFilesSettingsPresenter : BasePresenter<DevAppFilesSettingsView>() {

    fun startArchiving(fileUri: Uri) {
        viewState.setArchivingButtonAvailable(false)
        viewState.showArchivingInProgressMessage()
        viewState.archiveAppFiles(fileUri)
    }

    fun createAppFilesZip() {
        viewState.createAppFilesZip(buildArchiveFileName())
    }

    fun onArchivingFinished() {
        viewState.showArchivingSuccessMessage()
        viewState.setArchivingButtonAvailable(true)
    }

    fun onArchivingFailed() {
        viewState.showArchivingErrorMessage()
        viewState.setArchivingButtonAvailable(true)
    }

    private fun buildArchiveFileName(): String {
        // The name is the prefix plus day.month.year_hour.minute.second with no extension, so two
        // requests within the same second produce equal names.
        val timeStamp = SimpleDateFormat(FILE_NAME_FORMAT, Locale.getDefault()).format(Date())
        return "${FILE_NAME_PREFIX}${timeStamp}"
    }

    companion object {
        private const val FILE_NAME_FORMAT = "dd.MM.yyyy_HH.mm.ss"
        private const val FILE_NAME_PREFIX = "ebs_app_files_"
    }
}
