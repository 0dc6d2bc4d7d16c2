package ru.obretec.mobile.ebs.ext

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Tells the user of a failure from any thread. The application context can host no dialog, so
 * the message shows as a toast.
 */
fun Context.showErrorDialog(message: String) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
