/*
 * Both bindings here are AppScope and take no dependencies, so within one component of that scope
 * every request for ISkziLibStateHolder or IInitSkziLibStatusInteractor gets the same object.
 */
package ru.obretec.mobile.ebs.di.module.app

import dagger.Module
import dagger.Provides
import ru.obretec.ebs.core.api.security.interactor.IInitSkziLibStatusInteractor
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder
import ru.obretec.ebs.core.base.security.interactor.InitSkziLibStatusInteractor
import ru.obretec.mobile.ebs.di.scope.app.AppScope
import ru.obretec.mobile.ebs.domain.security.holder.SkziLibStateHolder

/**
 * The SKZI library's state, one per app.
 */
@Module
class SecurityModule {

    /**
     * The holder and the interactor are constructed separately; nothing here passes one to the
     * other.
     */
    @Provides
    @AppScope
    fun provideInitSkziLibStatusHolder(): ISkziLibStateHolder = SkziLibStateHolder()

    @Provides
    @AppScope
    fun provideInitSkziLibStatusInteractor(): IInitSkziLibStatusInteractor = InitSkziLibStatusInteractor()
}
