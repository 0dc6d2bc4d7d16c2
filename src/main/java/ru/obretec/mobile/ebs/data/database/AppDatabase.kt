/*
 * Room database holding the metrics table at schema version 2. It upgrades from version 1 by
 * auto-migration through AutoMigrationFrom1To2, and create opens it on the file "ebs.db".
 */
package ru.obretec.mobile.ebs.data.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao
import ru.obretec.ebs.core.logging.api.database.entity.MetricsEntity

@Database(
    entities = [MetricsEntity::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2, spec = AutoMigrationFrom1To2::class)]
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getMetricsDao(): MetricsDao

    companion object {
        /**
         * Each call builds a new database object, so callers must keep a single instance;
         * DatabaseModule does this through AppScope.
         */
        fun create(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, "ebs.db")
                .build()
        }
    }
}
