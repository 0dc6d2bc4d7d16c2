/*
 * Migrates MetricsTable from schema version 1 to 2 by rebuilding it: a new table with the version
 * 2 columns receives a copy of every row with the same id, the old table is dropped and the new
 * one takes its name, then the spec's post-migration hook runs.
 */
package ru.obretec.mobile.ebs.data.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  private final AutoMigrationSpec spec;

  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
    this.spec = new AutoMigrationFrom1To2();
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_MetricsTable` (`logRecord` TEXT NOT NULL, `force` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // The four columns are copied by name, so existing ids survive and later autoincrement values
    // continue after them.
    database.execSQL("INSERT INTO `_new_MetricsTable` (`logRecord`,`force`,`timestamp`,`id`) SELECT `logRecord`,`force`,`timestamp`,`id` FROM `MetricsTable`");
    database.execSQL("DROP TABLE `MetricsTable`");
    database.execSQL("ALTER TABLE `_new_MetricsTable` RENAME TO `MetricsTable`");
    spec.onPostMigrate(database);
  }
}
