/*
 * Stores and reads Exam rows through Room. The constructor builds three write adapters once:
 * insert-or-replace and update-or-replace share bindExam for all seven columns, while delete binds
 * only appExamRecordId. Each write method wraps its adapter call in one transaction. Every finder
 * builds a pooled RoomSQLiteQuery, binds its arguments and hands it to queryExams, which turns
 * each cursor row into an Exam. The one SHQuestionAnswerModelTypeConverter instance turns the
 * records list into text when binding and back into a list when reading.
 */
package com.module.basemvvm.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.module.basemvvm.db.entry.Exam;
import com.module.basemvvm.db.entry.SHQuestionAnswerModel;
import com.module.basemvvm.db.entry.SHQuestionAnswerModelTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ExamDao, written in the form of the generated SubjectDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamDao_Impl implements ExamDao {
  private final RoomDatabase __db;

  // With INSERT OR REPLACE, a new row that conflicts with an existing row on a unique key replaces
  // that row instead of failing.
  private final EntityInsertionAdapter<Exam> __insertionAdapterOfExam;

  private final EntityDeletionOrUpdateAdapter<Exam> __deletionAdapterOfExam;

  private final EntityDeletionOrUpdateAdapter<Exam> __updateAdapterOfExam;

  // The same converter instance serves both directions, so text written by list2String is what
  // string2List reads back.
  private final SHQuestionAnswerModelTypeConverter __sHQuestionAnswerModelTypeConverter = new SHQuestionAnswerModelTypeConverter();

  public ExamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExam = new EntityInsertionAdapter<Exam>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 7 used in bindExam.
        return "INSERT OR REPLACE INTO `Exam` (`appExamRecordId`,`areaCode`,`score`,`subject`,`records`,`startTime`,`endTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exam value) {
        bindExam(stmt, value);
      }
    };
    this.__deletionAdapterOfExam = new EntityDeletionOrUpdateAdapter<Exam>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Exam` WHERE `appExamRecordId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exam value) {
        stmt.bindString(1, value.getAppExamRecordId());
      }
    };
    this.__updateAdapterOfExam = new EntityDeletionOrUpdateAdapter<Exam>(__db) {
      @Override
      public String createQuery() {
        // Parameter 8 is the row to change. The update binds the same id into both 1 and 8, so the
        // key itself stays the same. With OR REPLACE, any other row that the new values collide
        // with on a unique key is removed.
        return "UPDATE OR REPLACE `Exam` SET `appExamRecordId` = ?,`areaCode` = ?,`score` = ?,`subject` = ?,`records` = ?,`startTime` = ?,`endTime` = ? WHERE `appExamRecordId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exam value) {
        bindExam(stmt, value);
        stmt.bindString(8, value.getAppExamRecordId());
      }
    };
  }

  // Binds the seven columns in the order of the insert statement; the records list is one JSON
  // text column, NULL when the exam has none.
  private void bindExam(SupportSQLiteStatement stmt, Exam value) {
    stmt.bindString(1, value.getAppExamRecordId());
    // A nullable Integer is unboxed only when present, so a stored 0 and a missing value stay
    // distinct: areaCode 0 binds 0, null binds NULL.
    if (value.getAreaCode() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getAreaCode());
    }
    if (value.getScore() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getScore());
    }
    if (value.getSubject() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getSubject());
    }
    // Checking the result rather than only getRecords also covers the converter returning null.
    final String _tmp = value.getRecords() == null ? null : __sHQuestionAnswerModelTypeConverter.list2String(value.getRecords());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp);
    }
    // Both times are primitive longs, so these columns are never bound as NULL.
    stmt.bindLong(6, value.getStartTime());
    stmt.bindLong(7, value.getEndTime());
  }

  @Override
  public void insertAll(final List<Exam> exams) {
    // This blocking call is refused inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction: if any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back every row of the list.
      __insertionAdapterOfExam.insert(exams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Exam exam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExam.insert(exam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll(final List<Exam> exams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that handleMultiple returns is dropped, so exams with no matching
      // row are passed over silently.
      __deletionAdapterOfExam.handleMultiple(exams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Exam... exam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty vararg array deletes nothing but still opens and commits a transaction.
      __updateAdapterOfExam.handleMultiple(exam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Exam> findExamBySubject(final int subject) {
    final String _sql = "SELECT * FROM Exam WHERE subject = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, subject);
    return queryExams(_statement);
  }

  @Override
  public List<Exam> findScoresBySubject(final int subject, final int limit) {
    // The newest exams come first. For example, limit 5 gives the five rows with the largest
    // startTime; SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT * FROM Exam WHERE subject = ? ORDER BY startTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, subject);
    _statement.bindLong(2, limit);
    return queryExams(_statement);
  }

  @Override
  public List<Exam> getAll() {
    final String _sql = "SELECT * FROM Exam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryExams(_statement);
  }

  @Override
  public int getAllCount() {
    final String _sql = "SELECT COUNT(*) FROM Exam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, and the 0 fallback covers a cursor that yields none.
      if (_cursor.moveToFirst()) {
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
  public List<Exam> findExamByIds(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Exam WHERE appExamRecordId in (");
    final int _inputSize = ids.size();
    // One placeholder per id, so three ids give "in (?,?,?)". An empty list gives "in ()", which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // SQLite bind positions start at 1.
    int _argIndex = 1;
    for (String _item : ids) {
      // A NULL in an IN list never equals any value, so a null id adds no match.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return queryExams(_statement);
  }

  @Override
  public List<Exam> findExamById(final String id) {
    final String _sql = "SELECT * FROM Exam WHERE appExamRecordId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding NULL makes "= ?" match nothing, so a null id returns an empty list.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return queryExams(_statement);
  }

  // Runs a query over whole Exam rows and maps each one; the cursor is closed and the statement
  // handed back to the pool on every path.
  private List<Exam> queryExams(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfAppExamRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "appExamRecordId");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final List<Exam> _result = new ArrayList<Exam>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpAppExamRecordId = _cursor.getString(_cursorIndexOfAppExamRecordId);
        // isNull keeps SQL NULL as a null Integer instead of the 0 that getInt would give.
        final Integer _tmpAreaCode = _cursor.isNull(_cursorIndexOfAreaCode) ? null : _cursor.getInt(_cursorIndexOfAreaCode);
        final Integer _tmpScore = _cursor.isNull(_cursorIndexOfScore) ? null : _cursor.getInt(_cursorIndexOfScore);
        final Integer _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getInt(_cursorIndexOfSubject);
        final List<SHQuestionAnswerModel> _tmpRecords = _cursor.isNull(_cursorIndexOfRecords) ? null : __sHQuestionAnswerModelTypeConverter.string2List(_cursor.getString(_cursorIndexOfRecords));
        // A NULL startTime or endTime would be read as 0 by getLong.
        final long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.add(new Exam(_tmpAppExamRecordId,_tmpAreaCode,_tmpScore,_tmpSubject,_tmpRecords,_tmpStartTime,_tmpEndTime));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list, because the converter is created in a field here rather than supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
