/*
 * Sets up Room's SQLite storage for the single blogger table. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops and checks that table, and passes it as the callback
 * to the configured open-helper factory. When the database opens, the delegate stores it, starts
 * the invalidation tracker that watches blogger, then runs any registered callbacks.
 * clearAllTables empties blogger inside a transaction, and daoAccess builds one DaoAccess_Impl on
 * first use and returns that same instance afterwards.
 */
package com.mimetro.app.bookmark;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Set at most once, under the lock in daoAccess; volatile so the unlocked fast path there sees a
   * fully published reference.
   */
  private volatile DaoAccess _daoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 5 is the schema version; RoomOpenHelper calls createAllTables on a new file
    // and validateMigration after migrations run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blogger` (`todo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `image` TEXT, `blogID` TEXT, `date` TEXT, `label` TEXT, `authorname` TEXT, `authorimage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity string, which equals the first string passed to RoomOpenHelper
        // below; INSERT OR REPLACE keeps it a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"59aa83f81b9ccc10f001f416cf9a05a3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `blogger`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBlogger = new HashMap<String, TableInfo.Column>(9);
        _columnsBlogger.put("todo_id", new TableInfo.Column("todo_id", "INTEGER", true, 1));
        _columnsBlogger.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsBlogger.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsBlogger.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsBlogger.put("blogID", new TableInfo.Column("blogID", "TEXT", false, 0));
        _columnsBlogger.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsBlogger.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsBlogger.put("authorname", new TableInfo.Column("authorname", "TEXT", false, 0));
        _columnsBlogger.put("authorimage", new TableInfo.Column("authorimage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlogger = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlogger = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlogger = new TableInfo("blogger", _columnsBlogger, _foreignKeysBlogger, _indicesBlogger);
        final TableInfo _existingBlogger = TableInfo.read(_db, "blogger");
        // TableInfo equality covers columns, foreign keys and indices, so any drift from the
        // expected schema stops the open, with both schemas in the message.
        if (! _infoBlogger.equals(_existingBlogger)) {
          throw new IllegalStateException("Migration didn't properly handle blogger(com.mimetro.app.bookmark.blog).\n"
                  + " Expected:\n" + _infoBlogger + "\n"
                  + " Found:\n" + _existingBlogger);
        }
      }
    }, "59aa83f81b9ccc10f001f416cf9a05a3", "6fc9801c7956dc6226ff073dad0a2d58");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "blogger");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the delete and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `blogger`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Placed in finally so the checkpoint runs even when the delete fails; a FULL checkpoint
      // copies the write-ahead log into the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoAccess daoAccess() {
    // Double-checked locking: the lock is taken only while the instance is unset, and the second
    // check stops two threads from both creating it.
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
