package ru.obretec.mobile.ebs.di.module.app

import dagger.Lazy
import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.mobile.ebs.di.qualifier.AppStorageQualifier
import ru.obretec.mobile.ebs.di.scope.app.AppScope
import ru.obretec.mobile.ebs.domain.antivirus.dev.AntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor

/**
 * The app-wide part of the dev menu: the antivirus overrides, read by the antivirus code as well
 * as written by the menu, so they live as long as the app.
 */
@Module
class DevModule {

    @Provides
    @AppScope
    fun provideAntivirusDevProcessor(
        @AppStorageQualifier keyStorage: Lazy<IKeyStorage>
    ): IAntivirusDevProcessor = AntivirusDevProcessor(keyStorage)
}
