/*
 * Lets a developer export the app's private data directory as a zip file. A button click goes to
 * presenter.createAppFilesZip, and the view method createAppFilesZip opens the system
 * create-document picker. The chosen URI returns through onActivityResult to
 * presenter.startArchiving. archiveAppFiles then writes the archive to a given URI and reports the
 * outcome to the presenter. The remaining view methods toggle the button and show toast messages.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevAppFilesSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.dev.DevAppFilesSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevAppFilesSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class DevAppFilesSettingsFragment : BaseFragment(), DevAppFilesSettingsView {

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_dev_app_files_settings

    private val viewBinding: FragmentDevAppFilesSettingsBinding by viewBinding(
        FragmentDevAppFilesSettingsBinding::bind
    )

    @InjectPresenter
    lateinit var presenter: DevAppFilesSettingsPresenter

    @ProvidePresenter
    fun createPresenter() =
        appComponent().componentManager().devComponent().devAppFilesSettingsPresenter()

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(viewBinding.include.widgetAppbarV2,
            /* title = */ requireContext().getString(R.string.app_files_settings_title)))

        viewBinding.btnAppFilesSettingsArchive.setOnClickListener(this::onArchiveClick)
    }

    private fun onArchiveClick(view: View) {
        presenter.createAppFilesZip()
    }

    override fun setArchivingButtonAvailable(available: Boolean) {
        viewBinding.btnAppFilesSettingsArchive.isEnabled = available
    }

    override fun createAppFilesZip(fileName: String) {
        val pickerInitialUri = Uri.fromFile(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        )

        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/zip")
            .putExtra(Intent.EXTRA_TITLE, fileName)
            .putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri)

        // Request code 1050 routes the picker result to onActivityResult below.
        startActivityForResult(intent, 1050)
    }

    @Suppress("NAME_SHADOWING")
    override fun archiveAppFiles(fileUri: Uri) {
        // Only an IOException counts as failure; a null descriptor writes nothing but still calls
        // onArchivingFinished.
        try {
            // dataDir is the root of the app's private storage, so every readable file under it
            // goes into the archive.
            requireContext().contentResolver.openFileDescriptor(fileUri, "w")?.use { descriptor ->
                writeZipArchive(requireContext().dataDir, descriptor)
            }

            presenter.onArchivingFinished()
        } catch (ex: IOException) {
            presenter.onArchivingFailed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // When the result has no URI, archiving does not start.
            1050 -> data?.data?.let { uri ->
                presenter.startArchiving(uri)
            }
        }
    }

    override fun showArchivingInProgressMessage() {
        showMessage(R.string.app_files_settings_archiving_in_progress_message)
    }

    override fun showArchivingSuccessMessage() {
        showMessage(R.string.app_files_settings_archiving_success_message)
    }

    override fun showArchivingErrorMessage() {
        showMessage(R.string.app_files_settings_archiving_error_message)
    }

    private fun showMessage(@StringRes messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_SHORT).show()
    }

    private fun writeZipArchive(directory: File, fileDescriptor: ParcelFileDescriptor) {
        // Closing the zip stream writes the archive's central directory and flushes the buffer;
        // the descriptor itself is closed by the caller's use block.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(fileDescriptor.fileDescriptor)))
            .use { out ->
                addFilesToZip(directory, directory, out)
            }
    }

    /**
     * Walks the tree depth first and names each entry by its path relative to rootDir, so
     * dataDir/files/a/b.txt becomes files/a/b.txt. Directories get no entries of their own, so
     * empty directories are left out. A null result from listFiles, as for an unreadable
     * directory, is skipped.
     */
    private fun addFilesToZip(rootDir: File, currentDir: File, out: ZipOutputStream) {
        currentDir.listFiles()?.forEach { file ->
            val relativeFilePath = file.relativeTo(rootDir).path
            if (file.isDirectory) {
                addFilesToZip(rootDir, file, out)
            } else {
                // The input is opened before the entry is started, so a file that cannot be opened
                // throws before its entry exists, and archiving ends with onArchivingFailed.
                FileInputStream(file).use { input ->
                    out.putNextEntry(ZipEntry(relativeFilePath))
                    input.copyTo(out)
                    // Each entry must be closed before the next putNextEntry.
                    out.closeEntry()
                }
            }
        }
    }
}
