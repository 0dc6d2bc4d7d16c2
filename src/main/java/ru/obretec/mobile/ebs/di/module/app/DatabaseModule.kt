/*
 * Supplies the Room database and its metrics DAO to the app-level component.
 */
package ru.obretec.mobile.ebs.di.module.app

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao
import ru.obretec.mobile.ebs.data.database.AppDatabase
import ru.obretec.mobile.ebs.di.scope.app.AppScope

@Module
class DatabaseModule {

    /**
     * AppScope keeps one database per component instance, because AppDatabase.create opens a new
     * one on each call.
     */
    @AppScope
    @Provides
    fun provideAppDatabase(context: Context): AppDatabase {
        return AppDatabase.create(context)
    }

    /**
     * Unscoped, so it runs on each injection, but every DAO comes from the same scoped database.
     */
    @Provides
    fun provideMetricsDao(db: AppDatabase): MetricsDao {
        return db.getMetricsDao()
    }
}
