package ru.obretec.ebs.core_logging.database.dataSource

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import ru.obretec.ebs.core.logging.api.database.dataSource.IMetricsApiSource

class MetricsApiSourceMock : IMetricsApiSource {

    override fun send(isGost: Boolean, gzip: RequestBody): Single<*> {
        // This builds a Retrofit success with code 200 and an empty application/json body, emitted
        // after one second on RxJava's default delay scheduler.
        return Single.just(Response.success<ResponseBody?>(
                200,
                "".toResponseBody("application/json".toMediaTypeOrNull()))
        ).delay(1, TimeUnit.SECONDS)
    }
}
