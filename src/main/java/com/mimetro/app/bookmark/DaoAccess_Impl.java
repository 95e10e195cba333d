/*
 * Implements DaoAccess over a RoomDatabase. The constructor builds two adapters once: one holds
 * the insert SQL and the other the delete SQL, and each binds a blog's fields to its statement.
 * getAll runs its query directly and maps each cursor row back into a new blog. insert and delete
 * each wrap their adapter call in a database transaction. All three methods first check that they
 * are not inside a suspending transaction.
 */
package com.mimetro.app.bookmark;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `blogger` table; its columns must stay in step with the `blog` entity and
 * MyDatabase_Impl.
 */
public final class DaoAccess_Impl implements DaoAccess {
  /**
   * Shared by both adapters and every query method, so all statements run on this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<blog> __insertionAdapterOfblog;

  private final EntityDeletionOrUpdateAdapter<blog> __deletionAdapterOfblog;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Its statement comes from createQuery and is reused for each insert through this adapter.
    this.__insertionAdapterOfblog = new EntityInsertionAdapter<blog>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an unset id of 0 into NULL, so AUTOINCREMENT assigns one.
        return "INSERT OR ABORT INTO `blogger` (`todo_id`,`title`,`content`,`image`,`blogID`,`date`,`label`,`authorname`,`authorimage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, blog value) {
        stmt.bindLong(1, value.todo_id);
        final String[] _texts = {value.title, value.content, value.image, value.blogID, value.date, value.label, value.authorname, value.authorimage};
        for (int _i = 0; _i < _texts.length; _i++) {
          // A null field is bound as SQL NULL, so that column reads back as null.
          if (_texts[_i] == null) {
            stmt.bindNull(_i + 2);
          } else {
            stmt.bindString(_i + 2, _texts[_i]);
          }
        }
      }
    };
    this.__deletionAdapterOfblog = new EntityDeletionOrUpdateAdapter<blog>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key decides which row goes, so every other field of the blog passed in
        // is ignored.
        return "DELETE FROM `blogger` WHERE `todo_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, blog value) {
        stmt.bindLong(1, value.todo_id);
      }
    };
  }

  @Override
  public void insert(final blog b) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfblog.insert(b);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final blog b) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfblog.handle(b);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<blog> getAll() {
    final String _sql = "SELECT * FROM blogger";
    // The query takes no arguments, hence 0; the pooled statement is handed back by release in the
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the table lacks that column, so a schema missing any of the nine
      // fails here before any row is read.
      final int _cursorIndexOfTodoId = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBlogID = CursorUtil.getColumnIndexOrThrow(_cursor, "blogID");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfAuthorname = CursorUtil.getColumnIndexOrThrow(_cursor, "authorname");
      final int _cursorIndexOfAuthorimage = CursorUtil.getColumnIndexOrThrow(_cursor, "authorimage");
      final List<blog> _result = new ArrayList<blog>(_cursor.getCount());
      // A new blog is built per row, so callers get objects detached from the cursor.
      while(_cursor.moveToNext()) {
        final blog _item = new blog();
        _item.todo_id = _cursor.getInt(_cursorIndexOfTodoId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.blogID = _cursor.getString(_cursorIndexOfBlogID);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.label = _cursor.getString(_cursorIndexOfLabel);
        _item.authorname = _cursor.getString(_cursorIndexOfAuthorname);
        _item.authorimage = _cursor.getString(_cursorIndexOfAuthorimage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in the finally frees both even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
