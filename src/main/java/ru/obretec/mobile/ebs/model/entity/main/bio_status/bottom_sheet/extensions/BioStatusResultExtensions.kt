package ru.obretec.mobile.ebs.model.entity.main.bio_status.bottom_sheet.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The bio status sheet's answer to the screen that opened it, through the Fragment Result API.
 * The navigator shows sheets on the activity's fragment manager, so both sides use that one.
 */
const val BIO_STATUS_REQUEST_KEY = "bio_status_bottom_sheet_request_key"
const val BIO_STATUS_RESULT_KEY = "bio_status_bottom_sheet_result_key"
const val BIO_STATUS_DATA_KEY = "bio_status_bottom_sheet_data_key"

/**
 * [requestCode] says what the user chose; [result] is the data the opener gave the sheet.
 */
fun Fragment.sendResult(requestCode: Int, result: Parcelable?) {
    requireActivity().supportFragmentManager.setFragmentResult(
        BIO_STATUS_REQUEST_KEY,
        bundleOf(BIO_STATUS_RESULT_KEY to requestCode, BIO_STATUS_DATA_KEY to result)
    )
}

/**
 * Drops a result no listener has taken yet, so a later opener does not get a stale one.
 */
fun Fragment.clearResult() {
    activity?.supportFragmentManager?.clearFragmentResult(BIO_STATUS_REQUEST_KEY)
}

/**
 * Call from onViewCreated: the listener lives as long as the fragment's view. It gets the
 * request code and the whole bundle (the data under "bio_status_bottom_sheet_data_key").
 */
fun Fragment.setBioStatusResultListener(listener: (result: Int, bundle: Bundle) -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        BIO_STATUS_REQUEST_KEY,
        viewLifecycleOwner
    ) { _, bundle ->
        listener(bundle.getInt(BIO_STATUS_RESULT_KEY), bundle)
    }
}

/**
 * Request codes the sheet sends: which of its buttons the user pressed.
 */
const val BIO_STATUS_RESULT_PRIMARY = 1
const val BIO_STATUS_RESULT_SECONDARY = 2
