package ru.obretec.mobile.ebs.model.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query
import ru.obretec.mobile.ebs.model.entity.active_devices.DeviceInfo

/**
 * The devices bound to the user's profile. The asking device names itself, so the server can
 * mark it as the current one.
 */
interface IDevicesApi {

    @GET("v1/devices")
    fun getDevices(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Single<List<DeviceInfo>>

    @DELETE("v1/devices")
    fun unbindDevice(
        @Query("device_id") id: String,
        @Query("user_id") userId: String
    ): Completable
}
