package ru.obretec.mobile.ebs.model.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel

/**
 * The user's registration on the server: the user's info and the identity providers to sign in with.
 */
interface IRegistrationApi {

    @GET("v1/registration/user-info")
    fun getUserInfo(@Query("user_id") userId: String): Single<UserInfo>

    @GET("v1/registration/idps")
    fun getIdps(): Single<List<AuthIdentityProviderModel>>
}
