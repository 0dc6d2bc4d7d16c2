/*
 * Implements the Room database for the metrics store, whose only table is MetricsTable, at schema
 * version 2. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates
 * that table and forwards create, open and destructive migration events to registered callbacks.
 * The DAO is built lazily on first request and shared, getAutoMigrations supplies the 1 to 2 table
 * rebuild, and clearAllTables empties the table and compacts the file. The identity hash written
 * in createAllTables is the same string passed to the helper, which compares the two to detect a
 * schema change.
 */
package ru.obretec.mobile.ebs.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao;
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread reading it without the lock sees a fully built DAO; stays null until
   * the first getMetricsDao call.
   */
  private volatile MetricsDao _metricsDao;

  @Override
  public MetricsDao getMetricsDao() {
    if (_metricsDao != null) {
      return _metricsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null still end up sharing a
        // single instance.
        if(_metricsDao == null) {
          _metricsDao = new MetricsDao_Impl(this);
        }
        return _metricsDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so the tracker watches only
    // MetricsTable.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MetricsTable");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version the helper migrates toward; an older file on disk triggers the
    // registered migrations or, without one, dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // This DDL must match the migration's target table and the columns checked in onValidateSchema, or
        // validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MetricsTable` (`logRecord` TEXT NOT NULL, `force` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under id 42, so running this again overwrites the hash
        // instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e7271c670bec767c387ef3ce42f0eda')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MetricsTable`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before the tracker init and the callbacks run.
        AppDatabase_Impl.this.mDatabase = db;
        // The tracker is set up before callbacks run, so a callback that queries or observes the
        // database sees change tracking already active.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Runs after any migration, removing FTS sync triggers so they can be set up again
        // afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected columns give name, type, not-null flag and primary key position; only id
        // has position 1, and no column has a default.
        final HashMap<String, TableInfo.Column> _columnsMetricsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMetricsTable.put("logRecord", new TableInfo.Column("logRecord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetricsTable.put("force", new TableInfo.Column("force", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetricsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetricsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetricsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetricsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetricsTable = new TableInfo("MetricsTable", _columnsMetricsTable, _foreignKeysMetricsTable, _indicesMetricsTable);
        final TableInfo _existingMetricsTable = TableInfo.read(db, "MetricsTable");
        // Comparison covers columns, foreign keys and indices; for example, if logRecord on disk
        // allowed NULL, the tables differ and opening fails with both descriptions in the message.
        if (! _infoMetricsTable.equals(_existingMetricsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "MetricsTable(ru.obretec.ebs.core.logging.api.database.entities.MetricsTable).\n"
                  + " Expected:\n" + _infoMetricsTable + "\n"
                  + " Found:\n" + _existingMetricsTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e7271c670bec767c387ef3ce42f0eda", "c3187d5f3b1d39e46ff0464ac0ecdc91");
    // The database file name comes from the configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MetricsTable`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the DELETE throws; without setTransactionSuccessful the transaction ends
      // rolled back.
      super.endTransaction();
      // The checkpoint writes pending write-ahead log pages into the main file before VACUUM
      // rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specsMap) {
    // A new list on every call; specsMap is not read because the migration builds its own spec.
    return new ArrayList<Migration>(Arrays.asList(new AppDatabase_AutoMigration_1_2_Impl()));
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so the builder does not need any auto-migration spec supplied by the caller.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the type converters it needs, which Room checks when the database is
    // built.
    _typeConvertersMap.put(MetricsDao.class, MetricsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
