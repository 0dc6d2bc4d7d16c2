/*
 * Wires the self-registration interactors as AppScope singletons: first the photo interactor, then
 * the main interactor that takes it. The main interactor uses a copy of the injected Retrofit
 * rebuilt with the URL that DevProcessor.getSelfRegApiUrl returns; the injected Retrofit itself is
 * left unchanged. Because the binding is scoped, that URL is read once, when the interactor is
 * first created, and later changes to it do not reach that instance. A URL that Retrofit's baseUrl
 * rejects fails at that first creation.
 */
package ru.obretec.mobile.ebs.di.module.self_reg

import android.content.Context
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.mobile.ebs.di.scope.app.AppScope
import ru.obretec.mobile.ebs.domain.dev.DevProcessor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.BioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.BioSelfRegPhotoInteractor
import ru.obretec.mobile.ebs.model.api.ISelfRegApi

/**
 * The self-registration in progress, shared by its screens for the app's life.
 */
@Module
class SelfRegModule {

    /**
     * The return type is the concrete BioSelfRegPhotoInteractor, inferred from the expression
     * body. provideBioSelfRegInteractor asks for that exact type, so it shares this one scoped
     * instance.
     */
    @Provides
    @AppScope
    fun provideBioSelfRegPhotoInteractor(context: Context, schedulersProvider: ISchedulersProvider) =
        BioSelfRegPhotoInteractor(context, schedulersProvider)

    /**
     * The self-registration server is the flavor's own address (or the dev menu's override).
     */
    @Provides
    @AppScope
    fun provideBioSelfRegInteractor(
        retrofit: Retrofit,
        devProcessor: DevProcessor,
        appStateRepository: IAppStateRepository,
        photoInteractor: BioSelfRegPhotoInteractor,
        schedulersProvider: ISchedulersProvider,
    ) = BioSelfRegInteractor(
        retrofit.newBuilder().baseUrl(devProcessor.getSelfRegApiUrl()).build().create(ISelfRegApi::class.java),
        appStateRepository,
        photoInteractor,
        schedulersProvider
    )
}
