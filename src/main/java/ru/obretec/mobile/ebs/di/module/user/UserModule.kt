package ru.obretec.mobile.ebs.di.module.user

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.obretec.mobile.ebs.model.api.ICertificateApi

@Module
class UserModule {

    // profile area: the certificate and devices APIs
    @Provides
    fun provideCertificateApi(retrofit: Retrofit): ICertificateApi = retrofit.create(ICertificateApi::class.java)
}
