package ru.obretec.mobile.ebs.domain.self_reg.terminate

import android.content.Context
import android.telephony.TelephonyManager

class RingingInteractor(private val context: Context) : IRingingInteractor {

    // Without a telephony service (tablets) or the phone-state permission nothing rings.
    override fun isRinging(): Boolean = try {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        telephony?.callState == TelephonyManager.CALL_STATE_RINGING
    } catch (e: SecurityException) {
        false
    }
}
