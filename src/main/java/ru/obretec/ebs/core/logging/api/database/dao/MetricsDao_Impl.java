/*
 * Implements the metrics DAO on Room's database. The insert and the delete each run in their own
 * transaction. Each query binds its arguments, reads the cursor, and then closes the cursor and
 * releases the statement. The two timestamp reads share one helper that maps each row into a
 * MetricsEntity. Every call asserts that it is not inside a suspending transaction, so these
 * blocking calls must be made outside one.
 */
package ru.obretec.ebs.core.logging.api.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import ru.obretec.ebs.core.logging.api.database.entity.MetricsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetricsDao_Impl implements MetricsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MetricsEntity> __insertionAdapterOfMetricsEntity;

  public MetricsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetricsEntity = new EntityInsertionAdapter<MetricsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the entity's default, into NULL so SQLite assigns the
        // rowid. A nonzero id is inserted as given, and OR ABORT fails the insert on a clash.
        return "INSERT OR ABORT INTO `MetricsTable` (`logRecord`,`force`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetricsEntity value) {
        if (value.getLogRecord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLogRecord());
        }
        // SQLite has no boolean type, so force is stored as 1 or 0; hasForced matches on 1.
        final int _tmp = value.getForce() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(final MetricsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row's id, which is the one SQLite assigned when the entity's
      // id was 0.
      long _result = __insertionAdapterOfMetricsEntity.insertAndReturnId(entity);
      // Marking success before endTransaction commits the insert; an exception skips this step, so
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM MetricsTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table; the 0 fallback covers only an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasForced() {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM MetricsTable WHERE `force` = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // EXISTS gives 1 or 0, for example 1 as soon as any row has force = 1.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MetricsEntity> getOlderThan(final long timestamp) {
    final String _sql = "SELECT * FROM MetricsTable WHERE timestamp < ? ORDER BY timestamp";
    return __queryWithTimestamp(_sql, timestamp);
  }

  @Override
  public List<MetricsEntity> getFrom(final long timestamp) {
    final String _sql = "SELECT * FROM MetricsTable WHERE timestamp >= ? ORDER BY timestamp";
    return __queryWithTimestamp(_sql, timestamp);
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per id. For example, three ids build "IN (?,?,?)", bound at
    // indexes 1 to 3. The statement is compiled fresh on each call because its length varies.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MetricsTable WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which IN never matches, so that id deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<MetricsEntity> __queryWithTimestamp(final String _sql, final long timestamp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * fixes no order; a missing column throws.
      final int _cursorIndexOfLogRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "logRecord");
      final int _cursorIndexOfForce = CursorUtil.getColumnIndexOrThrow(_cursor, "force");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the cursor's row count so the list need not grow.
      final List<MetricsEntity> _result = new ArrayList<MetricsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MetricsEntity _item;
        final String _tmpLogRecord;
        if (_cursor.isNull(_cursorIndexOfLogRecord)) {
          _tmpLogRecord = null;
        } else {
          _tmpLogRecord = _cursor.getString(_cursorIndexOfLogRecord);
        }
        final boolean _tmpForce;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForce);
        _tmpForce = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new MetricsEntity(_tmpLogRecord,_tmpForce,_tmpTimestamp,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees them even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to an SQLite type directly, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
