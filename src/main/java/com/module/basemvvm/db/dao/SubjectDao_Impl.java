/*
 * Stores Subject objects in the Subject table and reads them back through Room, on behalf of
 * SubjectDao callers. Writes go through two statement adapters built once in the constructor. One
 * is an insert that replaces conflicting rows and the other is an update keyed on id; each runs
 * inside a transaction on the shared RoomDatabase. Reads take a pooled statement, bind arguments,
 * walk the cursor and rebuild each Subject from 29 columns. Stored 0/1 integers become Booleans
 * again, and the itemList text becomes a list through one shared converter instance. The raw query
 * path uses a separate row reader that tolerates absent columns.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.module.basemvvm.db.entry.SHSubjectItemModel;
import com.module.basemvvm.db.entry.SHSubjectItemModelTypeConverter;
import com.module.basemvvm.db.entry.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance holds only the database handle, the two adapters and one converter. Queries keep
 * their cursors and statements in locals, so calls share no row data through fields. The converter
 * instance is the only object every read and write path uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDao_Impl implements SubjectDao {
  // Database handle used for all transactions and cursors. It is also given to both adapters, so
  // every statement they compile runs on this same database.
  private final RoomDatabase __db;

  // Compiles and binds the INSERT OR REPLACE statement. insertAll is its only user in the code
  // shown.
  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  // Compiles and binds the UPDATE statement keyed on id. update() is its only user in the code
  // shown.
  private final EntityDeletionOrUpdateAdapter<Subject> __updateAdapterOfSubject;

  // One converter instance, created with the DAO and shared by both binders and all five readers.
  // It turns the item list into one text value for the itemList column and parses that text back
  // into a list.
  private final SHSubjectItemModelTypeConverter __sHSubjectItemModelTypeConverter = new SHSubjectItemModelTypeConverter();
  
  // Builds both adapters eagerly around the given database, so a DAO object is ready for writes as
  // soon as it exists. Nothing here touches the database; statements are compiled only when an
  // adapter first runs.
  public SubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose two methods supply the SQL text and the per-entity binding. The
    // adapter handles statement reuse and execution.
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that if a new row breaks a uniqueness rule, SQLite deletes the
        // conflicting row and inserts this one, so saving a Subject whose id already exists
        // overwrites it as a whole. The column list fixes the binding positions: id is 1, itemList
        // is 12, lastUpdateTime is 29.
        return "INSERT OR REPLACE INTO `Subject` (`id`,`areaCode`,`carType`,`examChapterId`,`subject`,`type`,`style`,`difficulty`,`url`,`score`,`question`,`itemList`,`answer`,`remark`,`easyErrorFlag`,`errorProneFlag`,`sourceType`,`sourceId`,`selectedFlag`,`vipFlag`,`secretFlag`,`breachFlag`,`isLike`,`isDone`,`doneOpt`,`success`,`isRead`,`isSynced`,`lastUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        // Wrapper fields are tested for null before binding. Passing a null Integer straight to
        // bindLong would unbox it and throw NullPointerException, so the explicit check is what
        // lets a missing value be stored as NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is widened to long for bindLong; an id of 42 is stored as the SQLite
          // integer 42.
          stmt.bindLong(1, value.getId());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAreaCode());
        }
        if (value.getCarType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCarType());
        }
        if (value.getExamChapterId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExamChapterId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSubject());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStyle());
        }
        if (value.getDifficulty() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDifficulty());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          // Text fields go through bindString; a null url becomes NULL, not an empty string, so
          // readers can tell the two apart.
          stmt.bindString(9, value.getUrl());
        }
        if (value.getScore() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getScore());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuestion());
        }
        // The item list is flattened into a single text column by the converter. A null result is
        // written as NULL, which readers later hand back to string2List as null.
        String _tmp = __sHSubjectItemModelTypeConverter.list2String(value.getItemList());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnswer());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemark());
        }
        if (value.getEasyErrorFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEasyErrorFlag());
        }
        if (value.getErrorProneFlag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getErrorProneFlag());
        }
        if (value.getSourceType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSourceType());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(18);
        } else {
          // sourceId is bound as text, unlike sourceType and the other id-like fields, so the
          // reader must use getString for it.
          stmt.bindString(18, value.getSourceId());
        }
        if (value.getSelectedFlag() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSelectedFlag());
        }
        // vipFlag, secretFlag and breachFlag are bound with no null test, matching the readers,
        // which read them as plain ints. This binder therefore always writes an integer into these
        // three columns.
        stmt.bindLong(20, value.getVipFlag());
        stmt.bindLong(21, value.getSecretFlag());
        stmt.bindLong(22, value.getBreachFlag());
        // Booleans use three stored states: true becomes 1, false becomes 0 and null becomes NULL.
        // The readers below restore all three, so a Subject with isLike null reads back as null
        // rather than false.
        final Integer _tmp_1 = value.isLike() == null ? null : (value.isLike() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_1);
        }
        // isDone uses the same 1, 0 or NULL encoding as isLike; changing the encoding here without
        // changing the readers would flip values on the next load.
        final Integer _tmp_2 = value.isDone() == null ? null : (value.isDone() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_2);
        }
        // doneOpt is stored as text in position 25, between the isDone and success integers; the
        // order only has to match the column list.
        if (value.getDoneOpt() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDoneOpt());
        }
        // success is read through getSuccess() rather than an is-getter, but it is encoded exactly
        // like the other Boolean fields.
        final Integer _tmp_3 = value.getSuccess() == null ? null : (value.getSuccess() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_3);
        }
        // isRead: true 1, false 0, null NULL, in position 27.
        final Integer _tmp_4 = value.isRead() == null ? null : (value.isRead() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_4);
        }
        // isSynced follows the same encoding; a Subject saved with isSynced null loads with null,
        // not false.
        final Integer _tmp_5 = value.isSynced() == null ? null : (value.isSynced() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_5);
        }
        // lastUpdateTime is a Long bound as a 64-bit integer, so values above the 32-bit range are
        // kept whole. The unit is whatever the caller put in the field.
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getLastUpdateTime());
        }
      }
    };
    // Second anonymous adapter, used by update(); it shares the database but compiles its own
    // statement.
    this.__updateAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if the change would break a constraint, SQLite undoes this statement
        // and raises an error. Inside update() that error skips setTransactionSuccessful, so the
        // whole call rolls back. The SET list has 29 placeholders and the WHERE clause adds a
        // 30th.
        return "UPDATE OR ABORT `Subject` SET `id` = ?,`areaCode` = ?,`carType` = ?,`examChapterId` = ?,`subject` = ?,`type` = ?,`style` = ?,`difficulty` = ?,`url` = ?,`score` = ?,`question` = ?,`itemList` = ?,`answer` = ?,`remark` = ?,`easyErrorFlag` = ?,`errorProneFlag` = ?,`sourceType` = ?,`sourceId` = ?,`selectedFlag` = ?,`vipFlag` = ?,`secretFlag` = ?,`breachFlag` = ?,`isLike` = ?,`isDone` = ?,`doneOpt` = ?,`success` = ?,`isRead` = ?,`isSynced` = ?,`lastUpdateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAreaCode());
        }
        if (value.getCarType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCarType());
        }
        if (value.getExamChapterId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExamChapterId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSubject());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStyle());
        }
        if (value.getDifficulty() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDifficulty());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getScore() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getScore());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuestion());
        }
        // Same list-to-text conversion as on insert; an update therefore replaces the stored list
        // as a whole rather than merging items.
        String _tmp = __sHSubjectItemModelTypeConverter.list2String(value.getItemList());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnswer());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemark());
        }
        if (value.getEasyErrorFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEasyErrorFlag());
        }
        if (value.getErrorProneFlag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getErrorProneFlag());
        }
        if (value.getSourceType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSourceType());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSourceId());
        }
        if (value.getSelectedFlag() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSelectedFlag());
        }
        // The three int flags are always overwritten on update, so a caller cannot leave them
        // untouched by passing a partial Subject.
        stmt.bindLong(20, value.getVipFlag());
        stmt.bindLong(21, value.getSecretFlag());
        stmt.bindLong(22, value.getBreachFlag());
        // Boolean fields on update use the same 1, 0 or NULL encoding as on insert; a null isLike
        // clears the stored value to NULL.
        final Integer _tmp_1 = value.isLike() == null ? null : (value.isLike() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_1);
        }
        final Integer _tmp_2 = value.isDone() == null ? null : (value.isDone() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_2);
        }
        if (value.getDoneOpt() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDoneOpt());
        }
        final Integer _tmp_3 = value.getSuccess() == null ? null : (value.getSuccess() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_3);
        }
        final Integer _tmp_4 = value.isRead() == null ? null : (value.isRead() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_4);
        }
        final Integer _tmp_5 = value.isSynced() == null ? null : (value.isSynced() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_5);
        }
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getLastUpdateTime());
        }
        // Position 30 feeds WHERE id = ? and repeats the id from position 1. With a null id the
        // test id = NULL is never true in SQL, so no row changes and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getId());
        }
      }
    };
  }

  // Inserts the whole list in one transaction: either every Subject is written or, if any
  // statement throws, none are. An empty list opens and commits a transaction with no writes.
  @Override
  public void insertAll(final List<Subject> subject) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction on the same database. Each method in this class that reaches the database makes
    // the same check first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element in list order. When two
      // elements share an id, the later one replaces the earlier.
      __insertionAdapterOfSubject.insert(subject);
      // Marking success is what makes endTransaction commit. If insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every exit, including exceptions, so the transaction opened above is always closed
      // and the connection is not left inside it.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Subject... subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the UPDATE once per argument in order. With no arguments the transaction
      // commits without writes.
      __updateAdapterOfSubject.handleMultiple(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Subject> getAll() {
    final String _sql = "SELECT * FROM Subject";
    // Takes a statement object from Room's shared pool, sized for zero arguments. It must be given
    // back with release(), which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without first copying the cursor and with no cancellation signal, so rows are
    // read straight from the database until the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop rather than per row.
      // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of the 29
      // columns fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
      final int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfEasyErrorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "easyErrorFlag");
      final int _cursorIndexOfErrorProneFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "errorProneFlag");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfSelectedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedFlag");
      final int _cursorIndexOfVipFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vipFlag");
      final int _cursorIndexOfSecretFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "secretFlag");
      final int _cursorIndexOfBreachFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "breachFlag");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfDoneOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "doneOpt");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      // getCount() only sets the list's starting capacity, so the list does not grow while rows
      // are added.
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited once and an empty result skips the loop.
      while(_cursor.moveToNext()) {
        final Subject _item;
        final Integer _tmpId;
        // Each nullable integer column is tested with isNull before getInt, because getInt does
        // not report a NULL. This keeps a stored NULL distinct from a stored 0 in the Integer
        // fields.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getInt(_cursorIndexOfAreaCode);
        }
        final Integer _tmpCarType;
        if (_cursor.isNull(_cursorIndexOfCarType)) {
          _tmpCarType = null;
        } else {
          _tmpCarType = _cursor.getInt(_cursorIndexOfCarType);
        }
        final Integer _tmpExamChapterId;
        if (_cursor.isNull(_cursorIndexOfExamChapterId)) {
          _tmpExamChapterId = null;
        } else {
          _tmpExamChapterId = _cursor.getInt(_cursorIndexOfExamChapterId);
        }
        final Integer _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        }
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          // Text columns are read with getString after the same null test, so NULL stays null and
          // an empty string stays empty.
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final List<SHSubjectItemModel> _tmpItemList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemList);
        }
        // string2List runs even when the column is NULL, so the converter alone decides what a
        // stored NULL becomes: a null list or some other value.
        _tmpItemList = __sHSubjectItemModelTypeConverter.string2List(_tmp);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final Integer _tmpEasyErrorFlag;
        if (_cursor.isNull(_cursorIndexOfEasyErrorFlag)) {
          _tmpEasyErrorFlag = null;
        } else {
          _tmpEasyErrorFlag = _cursor.getInt(_cursorIndexOfEasyErrorFlag);
        }
        final Integer _tmpErrorProneFlag;
        if (_cursor.isNull(_cursorIndexOfErrorProneFlag)) {
          _tmpErrorProneFlag = null;
        } else {
          _tmpErrorProneFlag = _cursor.getInt(_cursorIndexOfErrorProneFlag);
        }
        final Integer _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final Integer _tmpSelectedFlag;
        if (_cursor.isNull(_cursorIndexOfSelectedFlag)) {
          _tmpSelectedFlag = null;
        } else {
          _tmpSelectedFlag = _cursor.getInt(_cursorIndexOfSelectedFlag);
        }
        final int _tmpVipFlag;
        // The three flags are read with getInt and no isNull test, matching the binder, which
        // always writes them; the Subject constructor takes them as int.
        _tmpVipFlag = _cursor.getInt(_cursorIndexOfVipFlag);
        final int _tmpSecretFlag;
        _tmpSecretFlag = _cursor.getInt(_cursorIndexOfSecretFlag);
        final int _tmpBreachFlag;
        _tmpBreachFlag = _cursor.getInt(_cursorIndexOfBreachFlag);
        final Boolean _tmpIsLike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
        }
        // Stored integer back to Boolean: NULL stays null, 0 becomes false and any other value
        // becomes true. A stored 2 also reads as true.
        if (_tmp_1 == null) {
          _tmpIsLike = null;
        } else {
          _tmpIsLike = _tmp_1 != 0;
        }
        final Boolean _tmpIsDone;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDone);
        }
        if (_tmp_2 == null) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _tmp_2 != 0;
        }
        final String _tmpDoneOpt;
        if (_cursor.isNull(_cursorIndexOfDoneOpt)) {
          _tmpDoneOpt = null;
        } else {
          _tmpDoneOpt = _cursor.getString(_cursorIndexOfDoneOpt);
        }
        final Boolean _tmpSuccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSuccess);
        }
        if (_tmp_3 == null) {
          _tmpSuccess = null;
        } else {
          _tmpSuccess = _tmp_3 != 0;
        }
        final Boolean _tmpIsRead;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        if (_tmp_4 == null) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _tmp_4 != 0;
        }
        final Boolean _tmpIsSynced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp_5 == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp_5 != 0;
        }
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          // getLong, not getInt, so timestamps or counts beyond the 32-bit range come back whole.
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        // Constructor arguments follow the column order of the insert. Swapping two arguments of
        // the same type would still compile but put values into the wrong fields.
        _item = new Subject(_tmpId,_tmpAreaCode,_tmpCarType,_tmpExamChapterId,_tmpSubject,_tmpType,_tmpStyle,_tmpDifficulty,_tmpUrl,_tmpScore,_tmpQuestion,_tmpItemList,_tmpAnswer,_tmpRemark,_tmpEasyErrorFlag,_tmpErrorProneFlag,_tmpSourceType,_tmpSourceId,_tmpSelectedFlag,_tmpVipFlag,_tmpSecretFlag,_tmpBreachFlag,_tmpIsLike,_tmpIsDone,_tmpDoneOpt,_tmpSuccess,_tmpIsRead,_tmpIsSynced,_tmpLastUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then returning the statement to the pool runs on every exit,
      // including when a column lookup or the converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllCount() {
    final String _sql = "SELECT COUNT(*) FROM Subject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) over a table yields one row even when the table is empty (value 0), so the
      // fallback to 0 covers only a cursor with no rows at all.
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
  public List<Subject> findSubjectById(final int id) {
    final String _sql = "SELECT * FROM Subject WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1. The int id is widened to long when bound, so id 5 binds as
    // 5L.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row decoding below mirror getAll exactly. A schema change must be made
      // in this method, getAll, findSubjectByIds, findSubjectBySubject and the lenient reader
      // alike.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
      final int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfEasyErrorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "easyErrorFlag");
      final int _cursorIndexOfErrorProneFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "errorProneFlag");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfSelectedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedFlag");
      final int _cursorIndexOfVipFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vipFlag");
      final int _cursorIndexOfSecretFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "secretFlag");
      final int _cursorIndexOfBreachFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "breachFlag");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfDoneOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "doneOpt");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      // Capacity hint only; the list holds however many rows match the id.
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Subject _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getInt(_cursorIndexOfAreaCode);
        }
        final Integer _tmpCarType;
        if (_cursor.isNull(_cursorIndexOfCarType)) {
          _tmpCarType = null;
        } else {
          _tmpCarType = _cursor.getInt(_cursorIndexOfCarType);
        }
        final Integer _tmpExamChapterId;
        if (_cursor.isNull(_cursorIndexOfExamChapterId)) {
          _tmpExamChapterId = null;
        } else {
          _tmpExamChapterId = _cursor.getInt(_cursorIndexOfExamChapterId);
        }
        final Integer _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        }
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final List<SHSubjectItemModel> _tmpItemList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemList);
        }
        // As in getAll, the converter receives the raw itemList text or null for a NULL column.
        _tmpItemList = __sHSubjectItemModelTypeConverter.string2List(_tmp);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final Integer _tmpEasyErrorFlag;
        if (_cursor.isNull(_cursorIndexOfEasyErrorFlag)) {
          _tmpEasyErrorFlag = null;
        } else {
          _tmpEasyErrorFlag = _cursor.getInt(_cursorIndexOfEasyErrorFlag);
        }
        final Integer _tmpErrorProneFlag;
        if (_cursor.isNull(_cursorIndexOfErrorProneFlag)) {
          _tmpErrorProneFlag = null;
        } else {
          _tmpErrorProneFlag = _cursor.getInt(_cursorIndexOfErrorProneFlag);
        }
        final Integer _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final Integer _tmpSelectedFlag;
        if (_cursor.isNull(_cursorIndexOfSelectedFlag)) {
          _tmpSelectedFlag = null;
        } else {
          _tmpSelectedFlag = _cursor.getInt(_cursorIndexOfSelectedFlag);
        }
        final int _tmpVipFlag;
        _tmpVipFlag = _cursor.getInt(_cursorIndexOfVipFlag);
        final int _tmpSecretFlag;
        _tmpSecretFlag = _cursor.getInt(_cursorIndexOfSecretFlag);
        final int _tmpBreachFlag;
        // Plain int reads with no null test, as in getAll; these three columns are not expected to
        // hold NULL.
        _tmpBreachFlag = _cursor.getInt(_cursorIndexOfBreachFlag);
        final Boolean _tmpIsLike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
        }
        // Same three-state Boolean decoding: NULL to null, 0 to false, anything else to true.
        if (_tmp_1 == null) {
          _tmpIsLike = null;
        } else {
          _tmpIsLike = _tmp_1 != 0;
        }
        final Boolean _tmpIsDone;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDone);
        }
        if (_tmp_2 == null) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _tmp_2 != 0;
        }
        final String _tmpDoneOpt;
        if (_cursor.isNull(_cursorIndexOfDoneOpt)) {
          _tmpDoneOpt = null;
        } else {
          _tmpDoneOpt = _cursor.getString(_cursorIndexOfDoneOpt);
        }
        final Boolean _tmpSuccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSuccess);
        }
        if (_tmp_3 == null) {
          _tmpSuccess = null;
        } else {
          _tmpSuccess = _tmp_3 != 0;
        }
        final Boolean _tmpIsRead;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        if (_tmp_4 == null) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _tmp_4 != 0;
        }
        final Boolean _tmpIsSynced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp_5 == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp_5 != 0;
        }
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        // Same constructor call and argument order as getAll.
        _item = new Subject(_tmpId,_tmpAreaCode,_tmpCarType,_tmpExamChapterId,_tmpSubject,_tmpType,_tmpStyle,_tmpDifficulty,_tmpUrl,_tmpScore,_tmpQuestion,_tmpItemList,_tmpAnswer,_tmpRemark,_tmpEasyErrorFlag,_tmpErrorProneFlag,_tmpSourceType,_tmpSourceId,_tmpSelectedFlag,_tmpVipFlag,_tmpSecretFlag,_tmpBreachFlag,_tmpIsLike,_tmpIsDone,_tmpDoneOpt,_tmpSuccess,_tmpIsRead,_tmpIsSynced,_tmpLastUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled one-argument statement whether the loop finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Subject> findSubjectByIds(final List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Subject WHERE id in (");
    // The size decides both how many placeholders are written and how many arguments the pooled
    // statement gets, so the two always agree.
    final int _inputSize = ids.size();
    // Writes n question marks separated by commas; with n = 3 it writes ?,?,? between the
    // parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other placeholders, so the argument count is exactly the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order starting at position 1. A null element is bound as NULL, and id in
    // (NULL) matches no row, so it only takes up a slot.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Results come back in database order, not in the order of ids. An id listed twice still
      // yields its row once, so callers cannot pair results with inputs by position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
      final int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfEasyErrorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "easyErrorFlag");
      final int _cursorIndexOfErrorProneFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "errorProneFlag");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfSelectedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedFlag");
      final int _cursorIndexOfVipFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vipFlag");
      final int _cursorIndexOfSecretFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "secretFlag");
      final int _cursorIndexOfBreachFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "breachFlag");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfDoneOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "doneOpt");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable of the binding loop above.
        final Subject _item_1;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getInt(_cursorIndexOfAreaCode);
        }
        final Integer _tmpCarType;
        if (_cursor.isNull(_cursorIndexOfCarType)) {
          _tmpCarType = null;
        } else {
          _tmpCarType = _cursor.getInt(_cursorIndexOfCarType);
        }
        final Integer _tmpExamChapterId;
        if (_cursor.isNull(_cursorIndexOfExamChapterId)) {
          _tmpExamChapterId = null;
        } else {
          _tmpExamChapterId = _cursor.getInt(_cursorIndexOfExamChapterId);
        }
        final Integer _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        }
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final List<SHSubjectItemModel> _tmpItemList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemList);
        }
        // itemList text goes through the shared converter, exactly as in the other readers.
        _tmpItemList = __sHSubjectItemModelTypeConverter.string2List(_tmp);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final Integer _tmpEasyErrorFlag;
        if (_cursor.isNull(_cursorIndexOfEasyErrorFlag)) {
          _tmpEasyErrorFlag = null;
        } else {
          _tmpEasyErrorFlag = _cursor.getInt(_cursorIndexOfEasyErrorFlag);
        }
        final Integer _tmpErrorProneFlag;
        if (_cursor.isNull(_cursorIndexOfErrorProneFlag)) {
          _tmpErrorProneFlag = null;
        } else {
          _tmpErrorProneFlag = _cursor.getInt(_cursorIndexOfErrorProneFlag);
        }
        final Integer _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final Integer _tmpSelectedFlag;
        if (_cursor.isNull(_cursorIndexOfSelectedFlag)) {
          _tmpSelectedFlag = null;
        } else {
          _tmpSelectedFlag = _cursor.getInt(_cursorIndexOfSelectedFlag);
        }
        final int _tmpVipFlag;
        _tmpVipFlag = _cursor.getInt(_cursorIndexOfVipFlag);
        final int _tmpSecretFlag;
        _tmpSecretFlag = _cursor.getInt(_cursorIndexOfSecretFlag);
        final int _tmpBreachFlag;
        _tmpBreachFlag = _cursor.getInt(_cursorIndexOfBreachFlag);
        final Boolean _tmpIsLike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
        }
        if (_tmp_1 == null) {
          _tmpIsLike = null;
        } else {
          _tmpIsLike = _tmp_1 != 0;
        }
        final Boolean _tmpIsDone;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDone);
        }
        if (_tmp_2 == null) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _tmp_2 != 0;
        }
        final String _tmpDoneOpt;
        if (_cursor.isNull(_cursorIndexOfDoneOpt)) {
          _tmpDoneOpt = null;
        } else {
          _tmpDoneOpt = _cursor.getString(_cursorIndexOfDoneOpt);
        }
        final Boolean _tmpSuccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSuccess);
        }
        if (_tmp_3 == null) {
          _tmpSuccess = null;
        } else {
          _tmpSuccess = _tmp_3 != 0;
        }
        final Boolean _tmpIsRead;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        if (_tmp_4 == null) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _tmp_4 != 0;
        }
        final Boolean _tmpIsSynced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp_5 == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp_5 != 0;
        }
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        // Same constructor call and argument order as getAll.
        _item_1 = new Subject(_tmpId,_tmpAreaCode,_tmpCarType,_tmpExamChapterId,_tmpSubject,_tmpType,_tmpStyle,_tmpDifficulty,_tmpUrl,_tmpScore,_tmpQuestion,_tmpItemList,_tmpAnswer,_tmpRemark,_tmpEasyErrorFlag,_tmpErrorProneFlag,_tmpSourceType,_tmpSourceId,_tmpSelectedFlag,_tmpVipFlag,_tmpSecretFlag,_tmpBreachFlag,_tmpIsLike,_tmpIsDone,_tmpDoneOpt,_tmpSuccess,_tmpIsRead,_tmpIsSynced,_tmpLastUpdateTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the variable-size statement to the pool on every exit.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Subject> findSubjectBySubject(final int subject) {
    final String _sql = "SELECT * FROM Subject WHERE subject = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long; subject 2 binds as 2L.
    _statement.bindLong(_argIndex, subject);
    __db.assertNotSuspendingTransaction();
    // Plain read with no cursor copy, as in the other fixed queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
      final int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfEasyErrorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "easyErrorFlag");
      final int _cursorIndexOfErrorProneFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "errorProneFlag");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfSelectedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedFlag");
      final int _cursorIndexOfVipFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vipFlag");
      final int _cursorIndexOfSecretFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "secretFlag");
      final int _cursorIndexOfBreachFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "breachFlag");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfDoneOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "doneOpt");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Subject _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getInt(_cursorIndexOfAreaCode);
        }
        final Integer _tmpCarType;
        if (_cursor.isNull(_cursorIndexOfCarType)) {
          _tmpCarType = null;
        } else {
          _tmpCarType = _cursor.getInt(_cursorIndexOfCarType);
        }
        final Integer _tmpExamChapterId;
        if (_cursor.isNull(_cursorIndexOfExamChapterId)) {
          _tmpExamChapterId = null;
        } else {
          _tmpExamChapterId = _cursor.getInt(_cursorIndexOfExamChapterId);
        }
        final Integer _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        }
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final List<SHSubjectItemModel> _tmpItemList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemList);
        }
        // Each row's itemList text is parsed separately, so a large result costs one converter
        // call per row.
        _tmpItemList = __sHSubjectItemModelTypeConverter.string2List(_tmp);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final Integer _tmpEasyErrorFlag;
        if (_cursor.isNull(_cursorIndexOfEasyErrorFlag)) {
          _tmpEasyErrorFlag = null;
        } else {
          _tmpEasyErrorFlag = _cursor.getInt(_cursorIndexOfEasyErrorFlag);
        }
        final Integer _tmpErrorProneFlag;
        if (_cursor.isNull(_cursorIndexOfErrorProneFlag)) {
          _tmpErrorProneFlag = null;
        } else {
          _tmpErrorProneFlag = _cursor.getInt(_cursorIndexOfErrorProneFlag);
        }
        final Integer _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final Integer _tmpSelectedFlag;
        if (_cursor.isNull(_cursorIndexOfSelectedFlag)) {
          _tmpSelectedFlag = null;
        } else {
          _tmpSelectedFlag = _cursor.getInt(_cursorIndexOfSelectedFlag);
        }
        final int _tmpVipFlag;
        _tmpVipFlag = _cursor.getInt(_cursorIndexOfVipFlag);
        final int _tmpSecretFlag;
        _tmpSecretFlag = _cursor.getInt(_cursorIndexOfSecretFlag);
        final int _tmpBreachFlag;
        _tmpBreachFlag = _cursor.getInt(_cursorIndexOfBreachFlag);
        final Boolean _tmpIsLike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
        }
        // isLike decoded with the three-state rule: NULL to null, 0 to false, nonzero to true.
        if (_tmp_1 == null) {
          _tmpIsLike = null;
        } else {
          _tmpIsLike = _tmp_1 != 0;
        }
        final Boolean _tmpIsDone;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDone);
        }
        if (_tmp_2 == null) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _tmp_2 != 0;
        }
        final String _tmpDoneOpt;
        if (_cursor.isNull(_cursorIndexOfDoneOpt)) {
          _tmpDoneOpt = null;
        } else {
          _tmpDoneOpt = _cursor.getString(_cursorIndexOfDoneOpt);
        }
        final Boolean _tmpSuccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSuccess);
        }
        if (_tmp_3 == null) {
          _tmpSuccess = null;
        } else {
          _tmpSuccess = _tmp_3 != 0;
        }
        final Boolean _tmpIsRead;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        if (_tmp_4 == null) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _tmp_4 != 0;
        }
        final Boolean _tmpIsSynced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        if (_tmp_5 == null) {
          _tmpIsSynced = null;
        } else {
          _tmpIsSynced = _tmp_5 != 0;
        }
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        // Same constructor call and argument order as getAll.
        _item = new Subject(_tmpId,_tmpAreaCode,_tmpCarType,_tmpExamChapterId,_tmpSubject,_tmpType,_tmpStyle,_tmpDifficulty,_tmpUrl,_tmpScore,_tmpQuestion,_tmpItemList,_tmpAnswer,_tmpRemark,_tmpEasyErrorFlag,_tmpErrorProneFlag,_tmpSourceType,_tmpSourceId,_tmpSelectedFlag,_tmpVipFlag,_tmpSecretFlag,_tmpBreachFlag,_tmpIsLike,_tmpIsDone,_tmpDoneOpt,_tmpSuccess,_tmpIsRead,_tmpIsSynced,_tmpLastUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Subject> query(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // No statement is taken from or returned to the pool on this path, unlike the fixed queries.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The reader looks up columns again on each call, so this loop repeats 29 name lookups per
        // row.
        _result.add(__entityCursorConverter_comModuleBasemvvmDbEntrySubject(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Room reads this list to learn which converters the database must supply. It is empty because
  // the only converter here is created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one Subject from the cursor's current row without moving the cursor. Columns are found
  // with getColumnIndex, which returns -1 for an absent column instead of throwing. A missing
  // column then gets a default: null for wrapper, text and list fields, 0 for the three int flags.
  // For SELECT id, question FROM Subject, only id and question are filled.
  private Subject __entityCursorConverter_comModuleBasemvvmDbEntrySubject(Cursor cursor) {
    // A name search per column on every row, because query() calls this method once per row and
    // nothing is cached between calls.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfAreaCode = cursor.getColumnIndex("areaCode");
    final int _cursorIndexOfCarType = cursor.getColumnIndex("carType");
    final int _cursorIndexOfExamChapterId = cursor.getColumnIndex("examChapterId");
    final int _cursorIndexOfSubject = cursor.getColumnIndex("subject");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfStyle = cursor.getColumnIndex("style");
    final int _cursorIndexOfDifficulty = cursor.getColumnIndex("difficulty");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfScore = cursor.getColumnIndex("score");
    final int _cursorIndexOfQuestion = cursor.getColumnIndex("question");
    final int _cursorIndexOfItemList = cursor.getColumnIndex("itemList");
    final int _cursorIndexOfAnswer = cursor.getColumnIndex("answer");
    final int _cursorIndexOfRemark = cursor.getColumnIndex("remark");
    final int _cursorIndexOfEasyErrorFlag = cursor.getColumnIndex("easyErrorFlag");
    final int _cursorIndexOfErrorProneFlag = cursor.getColumnIndex("errorProneFlag");
    final int _cursorIndexOfSourceType = cursor.getColumnIndex("sourceType");
    final int _cursorIndexOfSourceId = cursor.getColumnIndex("sourceId");
    final int _cursorIndexOfSelectedFlag = cursor.getColumnIndex("selectedFlag");
    final int _cursorIndexOfVipFlag = cursor.getColumnIndex("vipFlag");
    final int _cursorIndexOfSecretFlag = cursor.getColumnIndex("secretFlag");
    final int _cursorIndexOfBreachFlag = cursor.getColumnIndex("breachFlag");
    final int _cursorIndexOfIsLike = cursor.getColumnIndex("isLike");
    final int _cursorIndexOfIsDone = cursor.getColumnIndex("isDone");
    final int _cursorIndexOfDoneOpt = cursor.getColumnIndex("doneOpt");
    final int _cursorIndexOfSuccess = cursor.getColumnIndex("success");
    final int _cursorIndexOfIsRead = cursor.getColumnIndex("isRead");
    final int _cursorIndexOfIsSynced = cursor.getColumnIndex("isSynced");
    final int _cursorIndexOfLastUpdateTime = cursor.getColumnIndex("lastUpdateTime");
    final Integer _tmpId;
    // The -1 test comes first so isNull is never called with an invalid index; either an absent
    // column or a NULL value gives null.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final Integer _tmpAreaCode;
    if (_cursorIndexOfAreaCode == -1 || cursor.isNull(_cursorIndexOfAreaCode)) {
      _tmpAreaCode = null;
    } else {
      _tmpAreaCode = cursor.getInt(_cursorIndexOfAreaCode);
    }
    final Integer _tmpCarType;
    if (_cursorIndexOfCarType == -1 || cursor.isNull(_cursorIndexOfCarType)) {
      _tmpCarType = null;
    } else {
      _tmpCarType = cursor.getInt(_cursorIndexOfCarType);
    }
    final Integer _tmpExamChapterId;
    if (_cursorIndexOfExamChapterId == -1 || cursor.isNull(_cursorIndexOfExamChapterId)) {
      _tmpExamChapterId = null;
    } else {
      _tmpExamChapterId = cursor.getInt(_cursorIndexOfExamChapterId);
    }
    final Integer _tmpSubject;
    if (_cursorIndexOfSubject == -1 || cursor.isNull(_cursorIndexOfSubject)) {
      _tmpSubject = null;
    } else {
      _tmpSubject = cursor.getInt(_cursorIndexOfSubject);
    }
    final Integer _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getInt(_cursorIndexOfType);
    }
    final Integer _tmpStyle;
    if (_cursorIndexOfStyle == -1 || cursor.isNull(_cursorIndexOfStyle)) {
      _tmpStyle = null;
    } else {
      _tmpStyle = cursor.getInt(_cursorIndexOfStyle);
    }
    final Integer _tmpDifficulty;
    if (_cursorIndexOfDifficulty == -1 || cursor.isNull(_cursorIndexOfDifficulty)) {
      _tmpDifficulty = null;
    } else {
      _tmpDifficulty = cursor.getInt(_cursorIndexOfDifficulty);
    }
    final String _tmpUrl;
    if (_cursorIndexOfUrl == -1 || cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    }
    final Integer _tmpScore;
    if (_cursorIndexOfScore == -1 || cursor.isNull(_cursorIndexOfScore)) {
      _tmpScore = null;
    } else {
      _tmpScore = cursor.getInt(_cursorIndexOfScore);
    }
    final String _tmpQuestion;
    if (_cursorIndexOfQuestion == -1 || cursor.isNull(_cursorIndexOfQuestion)) {
      _tmpQuestion = null;
    } else {
      _tmpQuestion = cursor.getString(_cursorIndexOfQuestion);
    }
    final List<SHSubjectItemModel> _tmpItemList;
    // An absent itemList column gives null without calling the converter. A present NULL column
    // still passes null to string2List, so the two cases can produce different results.
    if (_cursorIndexOfItemList == -1) {
      _tmpItemList = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfItemList)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfItemList);
      }
      _tmpItemList = __sHSubjectItemModelTypeConverter.string2List(_tmp);
    }
    final String _tmpAnswer;
    if (_cursorIndexOfAnswer == -1 || cursor.isNull(_cursorIndexOfAnswer)) {
      _tmpAnswer = null;
    } else {
      _tmpAnswer = cursor.getString(_cursorIndexOfAnswer);
    }
    final String _tmpRemark;
    if (_cursorIndexOfRemark == -1 || cursor.isNull(_cursorIndexOfRemark)) {
      _tmpRemark = null;
    } else {
      _tmpRemark = cursor.getString(_cursorIndexOfRemark);
    }
    final Integer _tmpEasyErrorFlag;
    if (_cursorIndexOfEasyErrorFlag == -1 || cursor.isNull(_cursorIndexOfEasyErrorFlag)) {
      _tmpEasyErrorFlag = null;
    } else {
      _tmpEasyErrorFlag = cursor.getInt(_cursorIndexOfEasyErrorFlag);
    }
    final Integer _tmpErrorProneFlag;
    if (_cursorIndexOfErrorProneFlag == -1 || cursor.isNull(_cursorIndexOfErrorProneFlag)) {
      _tmpErrorProneFlag = null;
    } else {
      _tmpErrorProneFlag = cursor.getInt(_cursorIndexOfErrorProneFlag);
    }
    final Integer _tmpSourceType;
    if (_cursorIndexOfSourceType == -1 || cursor.isNull(_cursorIndexOfSourceType)) {
      _tmpSourceType = null;
    } else {
      _tmpSourceType = cursor.getInt(_cursorIndexOfSourceType);
    }
    final String _tmpSourceId;
    if (_cursorIndexOfSourceId == -1 || cursor.isNull(_cursorIndexOfSourceId)) {
      _tmpSourceId = null;
    } else {
      _tmpSourceId = cursor.getString(_cursorIndexOfSourceId);
    }
    final Integer _tmpSelectedFlag;
    if (_cursorIndexOfSelectedFlag == -1 || cursor.isNull(_cursorIndexOfSelectedFlag)) {
      _tmpSelectedFlag = null;
    } else {
      _tmpSelectedFlag = cursor.getInt(_cursorIndexOfSelectedFlag);
    }
    final int _tmpVipFlag;
    // An absent vipFlag column becomes 0, which cannot be told apart from a stored 0.
    if (_cursorIndexOfVipFlag == -1) {
      _tmpVipFlag = 0;
    } else {
      _tmpVipFlag = cursor.getInt(_cursorIndexOfVipFlag);
    }
    final int _tmpSecretFlag;
    // secretFlag defaults to 0 when the column is absent, as vipFlag does.
    if (_cursorIndexOfSecretFlag == -1) {
      _tmpSecretFlag = 0;
    } else {
      _tmpSecretFlag = cursor.getInt(_cursorIndexOfSecretFlag);
    }
    final int _tmpBreachFlag;
    // breachFlag likewise defaults to 0 when absent.
    if (_cursorIndexOfBreachFlag == -1) {
      _tmpBreachFlag = 0;
    } else {
      _tmpBreachFlag = cursor.getInt(_cursorIndexOfBreachFlag);
    }
    final Boolean _tmpIsLike;
    // An absent isLike column gives null, the same result as a stored NULL. When present, the
    // usual rule applies: 0 is false and anything else is true.
    if (_cursorIndexOfIsLike == -1) {
      _tmpIsLike = null;
    } else {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfIsLike)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfIsLike);
      }
      if (_tmp_1 == null) {
        _tmpIsLike = null;
      } else {
        _tmpIsLike = _tmp_1 != 0;
      }
    }
    final Boolean _tmpIsDone;
    // isDone: absent column or NULL gives null, 0 gives false, nonzero gives true.
    if (_cursorIndexOfIsDone == -1) {
      _tmpIsDone = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfIsDone)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfIsDone);
      }
      if (_tmp_2 == null) {
        _tmpIsDone = null;
      } else {
        _tmpIsDone = _tmp_2 != 0;
      }
    }
    final String _tmpDoneOpt;
    if (_cursorIndexOfDoneOpt == -1 || cursor.isNull(_cursorIndexOfDoneOpt)) {
      _tmpDoneOpt = null;
    } else {
      _tmpDoneOpt = cursor.getString(_cursorIndexOfDoneOpt);
    }
    final Boolean _tmpSuccess;
    // success is decoded like isDone, with null for an absent column.
    if (_cursorIndexOfSuccess == -1) {
      _tmpSuccess = null;
    } else {
      final Integer _tmp_3;
      if (cursor.isNull(_cursorIndexOfSuccess)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getInt(_cursorIndexOfSuccess);
      }
      if (_tmp_3 == null) {
        _tmpSuccess = null;
      } else {
        _tmpSuccess = _tmp_3 != 0;
      }
    }
    final Boolean _tmpIsRead;
    // isRead: null when the column is absent or NULL, otherwise nonzero means true.
    if (_cursorIndexOfIsRead == -1) {
      _tmpIsRead = null;
    } else {
      final Integer _tmp_4;
      if (cursor.isNull(_cursorIndexOfIsRead)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getInt(_cursorIndexOfIsRead);
      }
      if (_tmp_4 == null) {
        _tmpIsRead = null;
      } else {
        _tmpIsRead = _tmp_4 != 0;
      }
    }
    final Boolean _tmpIsSynced;
    // isSynced: an absent column reads as null, not false.
    if (_cursorIndexOfIsSynced == -1) {
      _tmpIsSynced = null;
    } else {
      final Integer _tmp_5;
      if (cursor.isNull(_cursorIndexOfIsSynced)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getInt(_cursorIndexOfIsSynced);
      }
      if (_tmp_5 == null) {
        _tmpIsSynced = null;
      } else {
        _tmpIsSynced = _tmp_5 != 0;
      }
    }
    final Long _tmpLastUpdateTime;
    // An absent or NULL lastUpdateTime gives null; otherwise getLong keeps the full 64-bit value.
    if (_cursorIndexOfLastUpdateTime == -1 || cursor.isNull(_cursorIndexOfLastUpdateTime)) {
      _tmpLastUpdateTime = null;
    } else {
      _tmpLastUpdateTime = cursor.getLong(_cursorIndexOfLastUpdateTime);
    }
    // Same argument order as the fixed readers and the binders; all of them must change together
    // if Subject's constructor changes.
    return new Subject(_tmpId,_tmpAreaCode,_tmpCarType,_tmpExamChapterId,_tmpSubject,_tmpType,_tmpStyle,_tmpDifficulty,_tmpUrl,_tmpScore,_tmpQuestion,_tmpItemList,_tmpAnswer,_tmpRemark,_tmpEasyErrorFlag,_tmpErrorProneFlag,_tmpSourceType,_tmpSourceId,_tmpSelectedFlag,_tmpVipFlag,_tmpSecretFlag,_tmpBreachFlag,_tmpIsLike,_tmpIsDone,_tmpDoneOpt,_tmpSuccess,_tmpIsRead,_tmpIsSynced,_tmpLastUpdateTime);
  }
}
