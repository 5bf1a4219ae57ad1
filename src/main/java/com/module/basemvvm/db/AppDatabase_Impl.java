/*
 * Opens and checks the SQLite file behind AppDatabase and hands out its two DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate, and Room calls its hooks while opening the file: create, drop,
 * open, pre- and post-migrate, and schema validation for the Exam and Subject tables.
 * createInvalidationTracker names the two tables whose writes observers hear about. clearAllTables
 * empties both tables in one transaction. examDao and subjectDao build each DAO on first use and
 * return that same object afterwards.
 */
package com.module.basemvvm.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.module.basemvvm.db.dao.ExamDao;
import com.module.basemvvm.db.dao.ExamDao_Impl;
import com.module.basemvvm.db.dao.SubjectDao;
import com.module.basemvvm.db.dao.SubjectDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase (schema version 14: the Exam and Subject tables), written in
 * the form Room generates; Room.databaseBuilder finds it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for the ExamDao that examDao builds. It is volatile so that a thread skipping the lock
  // still sees the fully built object another thread stored.
  private volatile ExamDao _examDao;

  private volatile SubjectDao _subjectDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares schema version 14 with the file's user_version to choose between create,
    // migrate and a plain open. The two strings after the delegate are the identity hash and the
    // legacy hash that the stored hash may match, and both are the same here.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // appExamRecordId is the text primary key. startTime and endTime are the only other NOT
        // NULL columns, and they match the primitive longs that ExamDao_Impl always binds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Exam` (`appExamRecordId` TEXT NOT NULL, `areaCode` INTEGER, `score` INTEGER, `subject` INTEGER, `records` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`appExamRecordId`))");
        // The primary key id is a nullable INTEGER, so inserting a NULL id lets SQLite assign the
        // next rowid. vipFlag, secretFlag and breachFlag are the only NOT NULL columns, as the
        // validation loop expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Subject` (`id` INTEGER, `areaCode` INTEGER, `carType` INTEGER, `examChapterId` INTEGER, `subject` INTEGER, `type` INTEGER, `style` INTEGER, `difficulty` INTEGER, `url` TEXT, `score` INTEGER, `question` TEXT, `itemList` TEXT, `answer` TEXT, `remark` TEXT, `easyErrorFlag` INTEGER, `errorProneFlag` INTEGER, `sourceType` INTEGER, `sourceId` TEXT, `selectedFlag` INTEGER, `vipFlag` INTEGER NOT NULL, `secretFlag` INTEGER NOT NULL, `breachFlag` INTEGER NOT NULL, `isLike` INTEGER, `isDone` INTEGER, `doneOpt` TEXT, `success` INTEGER, `isRead` INTEGER, `isSynced` INTEGER, `lastUpdateTime` INTEGER, PRIMARY KEY(`id`))");
        // INSERT OR REPLACE with a constant id keeps exactly one row. Room reads its identity_hash
        // on later opens to check that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6983b727172480e657390de9e2ce99b2')");
      }

      // Room calls this when it rebuilds the schema destructively. The tables are dropped first,
      // then each registered callback gets onDestructiveMigration with the emptied database.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Exam`");
        db.execSQL("DROP TABLE IF EXISTS `Subject`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so each callback's onCreate already sees both
      // tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before the tracker is set up and before the callbacks run, so it
        // is ready by the time any onOpen handler uses it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Drops any full-text-search sync triggers before a migration runs. Exam and Subject declare
      // none.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table on disk with the entity it stands for; a difference fails the open
      // with both descriptions.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsExam = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type, NOT NULL, primary-key position and default.
        // appExamRecordId is NOT NULL and in key position 1, and 0 marks a column outside the key.
        _columnsExam.put("appExamRecordId", new TableInfo.Column("appExamRecordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("areaCode", new TableInfo.Column("areaCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("subject", new TableInfo.Column("subject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("records", new TableInfo.Column("records", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoExam = new TableInfo("Exam", _columnsExam, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read asks SQLite for the columns, keys and indices the table really has.
        final TableInfo _existingExam = TableInfo.read(db, "Exam");
        // Exam is checked first, so a mismatch here returns before Subject is read.
        if (!_infoExam.equals(_existingExam)) {
          return new RoomOpenHelper.ValidationResult(false, "Exam(com.module.basemvvm.db.entry.Exam).\n"
                  + " Expected:\n" + _infoExam + "\n"
                  + " Found:\n" + _existingExam);
        }
        final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<String, TableInfo.Column>(29);
        // Name and type pairs for all 29 Subject columns. The map is keyed by name, so the order
        // of this array does not affect the comparison.
        final String[][] _subjectColumns = {
            {"id", "INTEGER"}, {"areaCode", "INTEGER"}, {"carType", "INTEGER"}, {"examChapterId", "INTEGER"},
            {"subject", "INTEGER"}, {"type", "INTEGER"}, {"style", "INTEGER"}, {"difficulty", "INTEGER"},
            {"url", "TEXT"}, {"score", "INTEGER"}, {"question", "TEXT"}, {"itemList", "TEXT"},
            {"answer", "TEXT"}, {"remark", "TEXT"}, {"easyErrorFlag", "INTEGER"}, {"errorProneFlag", "INTEGER"},
            {"sourceType", "INTEGER"}, {"sourceId", "TEXT"}, {"selectedFlag", "INTEGER"}, {"vipFlag", "INTEGER"},
            {"secretFlag", "INTEGER"}, {"breachFlag", "INTEGER"}, {"isLike", "INTEGER"}, {"isDone", "INTEGER"},
            {"doneOpt", "TEXT"}, {"success", "INTEGER"}, {"isRead", "INTEGER"}, {"isSynced", "INTEGER"},
            {"lastUpdateTime", "INTEGER"}};
        for (String[] _column : _subjectColumns) {
          final String _name = _column[0];
          // Only these three names are NOT NULL. For example, "vipFlag" gives true and "isLike"
          // gives false.
          final boolean _notNull = _name.equals("vipFlag") || _name.equals("secretFlag") || _name.equals("breachFlag");
          // Only id gets primary-key position 1; every other column gets 0.
          _columnsSubject.put(_name, new TableInfo.Column(_name, _column[1], _notNull, _name.equals("id") ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _infoSubject = new TableInfo("Subject", _columnsSubject, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSubject = TableInfo.read(db, "Subject");
        if (!_infoSubject.equals(_existingSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "Subject(com.module.basemvvm.db.entry.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6983b727172480e657390de9e2ce99b2", "6983b727172480e657390de9e2ce99b2");
    // config.name is the file name, and a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can watch only Exam and Subject. The empty maps mean there are no full-text shadow
    // tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Exam","Subject");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Exam`");
      _db.execSQL("DELETE FROM `Subject`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This is in the finally block, so it runs even when a delete fails. The FULL checkpoint
      // writes pending WAL pages back to the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction has not committed, so this step is skipped and the file keeps
      // its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the converter classes the builder must supply. ExamDao_Impl creates its own
  // converter, so its list is empty.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExamDao.class, ExamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubjectDao.class, SubjectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // There are no auto-migration specs here and, below, no auto migrations. Each call returns a new
  // empty collection.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read serves every call after the first. The locked
  // re-check stops two threads that both saw null from building two DAOs. The lock is this
  // database object, the same monitor subjectDao uses.
  @Override
  public ExamDao examDao() {
    if (_examDao != null) {
      return _examDao;
    } else {
      synchronized(this) {
        if(_examDao == null) {
          _examDao = new ExamDao_Impl(this);
        }
        return _examDao;
      }
    }
  }

  @Override
  public SubjectDao subjectDao() {
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDao_Impl(this);
        }
        return _subjectDao;
      }
    }
  }
}
