/*
 * Dagger module that wires the metrics logging chain. MetricsDao, Gson and schedulers feed
 * MetricsDBRepository, which MetricsDBInteractor wraps. SavingMetricsInteractor combines that
 * interactor with app state, and both ScreenRecorder and SecurityEventRecorder are built on it. No
 * binding here is scoped, so each recorder request builds its own interactors and repository on
 * top of the DAO, Gson and schedulers the component supplies.
 */
package ru.obretec.mobile.ebs.di.module.core

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao
import ru.obretec.ebs.core.logging.api.domain.interactor.IMetricsDBInteractor
import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.logging.api.domain.recorder.ISecurityEventRecorder
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsDBRepository
import ru.obretec.ebs.core_logging.domain.interactor.MetricsDBInteractor
import ru.obretec.ebs.core_logging.domain.interactor.SavingMetricsInteractor
import ru.obretec.ebs.core_logging.domain.recorder.ScreenRecorder
import ru.obretec.ebs.core_logging.domain.recorder.SecurityEventRecorder
import ru.obretec.ebs.core_logging.repository.metrics.MetricsDBRepository

@Module
class MetricsModule {

    /**
     * Constructor arguments are passed by name, so reordering the parameters of
     * MetricsDBInteractor cannot silently swap repository and schedulers.
     */
    @Provides
    fun provideMetricsDBInteractor(
        metricsDBRepository: IMetricsDBRepository,
        schedulersProvider: ISchedulersProvider,
    ): IMetricsDBInteractor {
        return MetricsDBInteractor(
            repository = metricsDBRepository,
            rxSchedulersProvider = schedulersProvider,
        )
    }

    /**
     * The Gson given here is whichever one the component binds, so changes to that binding reach
     * this repository as well.
     */
    @Provides
    fun provideMetricsDBRepository(metricsDao: MetricsDao, gson: Gson, schedulersProvider: ISchedulersProvider): IMetricsDBRepository {
        return MetricsDBRepository(
            metricsDao = metricsDao,
            gson = gson,
            schedulersProvider = schedulersProvider,
        )
    }

    /**
     * Adds app state to the database interactor, and the result is the one dependency both
     * recorders take.
     */
    @Provides
    fun provideSavingMetricsInteractor(
        metricsDBInteractor: IMetricsDBInteractor,
        appStateRepository: IAppStateRepository,
    ): ISavingMetricsInteractor {
        return SavingMetricsInteractor(
            metricDBInteractor = metricsDBInteractor,
            appStateRepository = appStateRepository,
        )
    }

    /**
     * Each screen recorder gets a separate SavingMetricsInteractor, because that binding is
     * unscoped.
     */
    @Provides
    fun provideScreenRecorder(
        savingMetricsInteractor: ISavingMetricsInteractor,
    ): IScreenRecorder {
        return ScreenRecorder(
            savingMetricsInteractor = savingMetricsInteractor
        )
    }

    /**
     * Built the same way as the screen recorder, but exposed under the security-event interface.
     */
    @Provides
    fun provideSecurityEventRecorder(
        savingMetricsInteractor: ISavingMetricsInteractor,
    ): ISecurityEventRecorder {
        return SecurityEventRecorder(
            savingMetricsInteractor = savingMetricsInteractor,
        )
    }
}
