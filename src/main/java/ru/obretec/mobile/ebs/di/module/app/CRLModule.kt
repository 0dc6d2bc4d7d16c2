package ru.obretec.mobile.ebs.di.module.app

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.security.crl.entity.CRL

/**
 * The revocation lists the crypto library checks certificates against, loaded from the flavor's
 * CRL folder on the app's server.
 */
@Module
class CRLModule {

    private fun IBuildConfigProvider.crl(name: String) = with(flavor) { CRL("$appPathUrl$crlFolderName/$name.crl") }

    @Provides
    @IntoSet
    fun provideCrlEbsGost(buildConfigProvider: IBuildConfigProvider): CRL = buildConfigProvider.crl("ebs_gost")

    @Provides
    @IntoSet
    fun provideMiddleCrlEbsGost(buildConfigProvider: IBuildConfigProvider): CRL = buildConfigProvider.crl("ebs_gost_middle")

    @Provides
    @IntoSet
    fun provideCrlEsiaRootGost(buildConfigProvider: IBuildConfigProvider): CRL = buildConfigProvider.crl("esia_root_gost")

    // The additional list sits in the adapter's folder rather than the app's.
    @Provides
    @IntoSet
    fun provideAdditionalCrl(buildConfigProvider: IBuildConfigProvider): CRL =
        with(buildConfigProvider.flavor) { CRL("$appPathUrl$adapterCrlFolderName/additional.crl") }
}
