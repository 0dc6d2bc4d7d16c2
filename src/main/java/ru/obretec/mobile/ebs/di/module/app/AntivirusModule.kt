package ru.obretec.mobile.ebs.di.module.app

import dagger.Module
import dagger.Provides
import ru.obretec.mobile.ebs.di.scope.app.AppScope
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.TerminateSelfRegInteractor
import ru.obretec.mobile.ebs.model.interactor.splash.ISplashInteractor
import ru.obretec.mobile.ebs.model.interactor.splash.SplashInteractor

/**
 * The antivirus screen's app-side helpers; the SDK's wrappers come from core/AntivirusModule.
 */
@Module
class AntivirusModule {

    // One relay, so the screen hears the stop whoever sends it.
    @Provides
    @AppScope
    fun provideSplashInteractor(): ISplashInteractor = SplashInteractor()

    @Provides
    fun provideTerminateSelfRegInteractor(
        bioSelfRegInteractor: IBioSelfRegInteractor,
        photoInteractor: IBioSelfRegPhotoInteractor
    ): ITerminateSelfRegInteractor = TerminateSelfRegInteractor(bioSelfRegInteractor, photoInteractor)
}
