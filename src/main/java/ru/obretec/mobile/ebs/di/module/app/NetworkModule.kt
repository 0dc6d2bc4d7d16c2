package ru.obretec.mobile.ebs.di.module.app

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides

/**
 * The app's network layer: the Gson its API bodies are read with.
 */
@Module
class NetworkModule {

    @Provides
    fun provideGson(): Gson = GsonBuilder().create()
}
