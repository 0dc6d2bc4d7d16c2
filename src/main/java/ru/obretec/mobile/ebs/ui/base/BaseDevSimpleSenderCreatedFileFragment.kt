package ru.obretec.mobile.ebs.ui.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import java.io.FileOutputStream
import java.io.IOException

/**
 * Фрагмент, который позволяет создать новый файл и записать в него содержимое.
 *
 * [onWriteStarted] - запись файла только началась.
 * [onWriteFailed] - запись файла завершена с ошибкой.
 * [onWriteSucceeded] - запись файла успешно завершена.
 */
abstract class BaseDevSimpleSenderCreatedFileFragment : BaseFragment() {

    private var fileContent: ByteArray? = null

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created.
     */
    private val createFileLauncher = registerForActivityResult(
        // The served contract takes no MIME type: the picker is given it here.
        object : ActivityResultContracts.CreateDocument() {
            override fun createIntent(context: Context, input: String): Intent =
                super.createIntent(context, input).setType("application/txt")
        }
    ) { uri ->
        if (uri != null) {
            writeToUri(uri)
        } else {
            onWriteFailed()
        }
    }

    /**
     * Любой результат этого запуска считается успешной записью.
     */
    private val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onWriteSucceeded()
    }

    private fun writeToUri(uri: Uri) {
        onWriteStarted()
        try {
            requireContext().contentResolver.openFileDescriptor(uri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use {
                    it.write(fileContent)
                }
            }
            onWriteSucceeded()
        } catch (e: IOException) {
            onWriteFailed()
        }
    }

    abstract fun onWriteStarted()

    abstract fun onWriteFailed()

    abstract fun onWriteSucceeded()
}
