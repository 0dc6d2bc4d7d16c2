/*
 * Lets a dev-menu screen save a byte array to a file the user picks. createFile stores the bytes
 * and opens the system create-document picker. The picker's result comes back through
 * onActivityResult to writeToUri. Subclasses react through the three abstract callbacks: started
 * first, then either succeeded or failed.
 */
package ru.obretec.mobile.ebs.ui.base

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.widget.Toast
import androidx.annotation.StringRes
import java.io.FileOutputStream
import java.io.IOException

/**
 * Базовый фрагмент дев-меню для сохранения сформированного файла по выбранному пользователем пути.
 */
abstract class BaseDevSimpleFileCreatorFragment : BaseFragment() {

    /**
     * Kept only in memory between createFile and the picker result.
     */
    private lateinit var data: ByteArray

    protected fun createFile(
        name: String,
        body: ByteArray
    ) {
        this.data = body
        val pickerInitialUri = Uri.fromFile(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        )

        // Choose a file using the Storage Access Framework
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/txt")
            .putExtra(Intent.EXTRA_TITLE, name)
            .putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri)
        // Request code 1030 routes the picker result to this fragment's onActivityResult.
        startActivityForResult(intent, 1030)
    }

    @Suppress("NAME_SHADOWING")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // When the result carries no URI, nothing is written and no callback runs.
            1030 -> data?.data?.let { uri ->
                writeToUri(uri)
            }
        }
    }

    private fun writeToUri(uri: Uri) {
        onWriteStarted()

        // Only an IOException leads to onWriteFailed; other exceptions propagate.
        try {
            // Mode "w" opens the document for writing; a null descriptor skips the write but still
            // reports success.
            requireContext().contentResolver.openFileDescriptor(uri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use {
                    it.write(data)
                }
            }

            onWriteSucceeded()
        } catch (ex: IOException) {
            onWriteFailed()
        }
    }

    protected fun showToast(@StringRes message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    abstract fun onWriteStarted()

    abstract fun onWriteSucceeded()

    abstract fun onWriteFailed()
}
