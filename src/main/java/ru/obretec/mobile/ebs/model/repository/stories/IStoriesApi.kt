/*
 * Retrofit declarations for fetching the stories sections and for posting that one section, whose
 * id fills the path, was viewed.
 */
package ru.obretec.mobile.ebs.model.repository.stories

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection

/**
 * The stories API on the app's server.
 */
interface IStoriesApi {

    @GET("v1/stories")
    fun getSections(): Single<List<StoriesSection>>

    @POST("v1/stories/{id}/viewed")
    fun markViewed(@Path("id") id: Int): Completable
}
