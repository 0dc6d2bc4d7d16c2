package ru.obretec.mobile.ebs.domain.esia.delegated

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Hands a step of the ESIA pages to another app (browser, the ESIA app) and knows its result
 * when it comes back to the fragment.
 */
abstract class EsiaDelegationFragmentHelper {

    abstract val fragment: Fragment

    /** False when no app on the device opens the address. */
    fun delegate(uri: Uri): Boolean = try {
        fragment.startActivityForResult(Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /** True when the result is the delegated step's: the step is over, whatever its result code. */
    fun activityResultHandler(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        requestCode == REQUEST_CODE

    companion object {
        const val REQUEST_CODE = 4701
    }
}
