/*
 * Supplies device fingerprint data through a Single, either as the model or as Base64-encoded JSON
 * built from that same Single.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.fingerprintDeviceMonitor

import android.util.Base64
import com.google.gson.Gson
import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.handleSingleExceptions
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.model.FingerprintDeviceData

class FingerprintDeviceInteractor(private val gson: Gson): IFingerprintDeviceInteractor {

    private fun createEmptyFingerprintData(): FingerprintDeviceData{
        return FingerprintDeviceData()
    }

    /**
     * Builds the data only on subscription, from a default-constructed FingerprintDeviceData.
     */
    override fun getFingerprintDeviceData(): Single<FingerprintDeviceData> {
        //TODO Добавить получение данных
        return Single.fromCallable(::createEmptyFingerprintData).handleSingleExceptions()
    }

    /**
     * Goes from Gson JSON to bytes to a single-line Base64 string (NO_WRAP); JSON {} would give
     * e30=.
     */
    override fun getFingerprintDeviceDataAsString(): Single<String> {
        return getFingerprintDeviceData().map { gson.toJson(it) }
                .map { it.toByteArray() }.map { Base64.encodeToString(it, Base64.NO_WRAP) }
    }
}
