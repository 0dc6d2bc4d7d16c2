/*
 * A Retrofit GET that emits the operations list once for the given user_id.
 */
package ru.obretec.mobile.ebs.model.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.obretec.mobile.ebs.model.entity.notification.OperationInfo

/**
 * The user's biometric operations, newest first.
 */
interface INotificationsApi {

    @GET("v1/notifications")
    fun getOperations(@Query("user_id") userId: String): Single<List<OperationInfo>>
}
