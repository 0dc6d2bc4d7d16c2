/*
 * Dagger module built around the running Application. It provides a Context and a Gson set up with
 * the app's custom type adapters for dates, partner places, push tokens, metrics and log values.
 */
package ru.obretec.mobile.ebs.di.module.core

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.time.LocalDateTime
import java.time.OffsetDateTime

import ru.obretec.ebs.core.logging.api.models.KVData
import ru.obretec.ebs.feature.push.data.serialization.PushTokenJsonSerializer
import ru.obretec.ebs.feature.push.entity.PushToken
import ru.obretec.mobile.ebs.domain.self_reg.data.serialization.MetricsSerializer
import ru.obretec.mobile.ebs.domain.self_reg.entity.register_samples.Metrics
import ru.obretec.mobile.ebs.model.data.serialization.LocalDateTimeDeserializer
import ru.obretec.mobile.ebs.model.data.serialization.OffsetDateTimeDeserializer
import ru.obretec.mobile.ebs.model.data.serialization.OffsetDateTimeSerializer
import ru.obretec.mobile.ebs.model.data.serialization.PartnerPlaceDeserializer
import ru.obretec.mobile.ebs.model.entity.partners.PartnerPlace

/**
 * DI-модуль отвечает за создание экземпляров основных классов приложения.
 */
@Module
class CoreModule(private val app: Application) {

    @Provides
    fun provideContext(): Context {
        // Returns the Context that the Application wraps, not the Application instance itself.
        return app.baseContext
    }

    /**
     * Unscoped, so each consumer gets a newly built Gson. Lenient mode lets the parser accept JSON
     * that strict parsing would reject. OffsetDateTime is registered twice, and Gson keeps both
     * registrations instead of letting the second one replace the first.
     */
    @Provides
    fun provideGson(): Gson = GsonBuilder().setLenient()
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeDeserializer())
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeSerializer())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeDeserializer())
        .registerTypeAdapter(PartnerPlace::class.java, PartnerPlaceDeserializer())
        .registerTypeAdapter(PushToken::class.java, PushTokenJsonSerializer())
        .registerTypeAdapter(Metrics::class.java, MetricsSerializer())
        .registerTypeAdapter(KVData.Value::class.java, KVData.Value.typeAdapter())
        .create()
}
