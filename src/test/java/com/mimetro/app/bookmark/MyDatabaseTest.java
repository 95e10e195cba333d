/*
 * Exercises the bookmark database under Robolectric against a file named store. One test
 * round-trips rows through the DAO and reopens the file. Another clears all tables and checks the
 * main-thread guard. A third waits for an invalidation callback after an insert. The last plants
 * an older blogger table to show that a migration leaving it unchanged is rejected.
 */
package com.mimetro.app.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MyDatabase open() {
        // Main-thread queries are allowed so the tests can call the DAO directly without a
        // background executor.
        return Room.databaseBuilder(context, MyDatabase.class, "store").allowMainThreadQueries().build();
    }

    private static blog post(String title, String date) {
        blog b = new blog();
        b.title = title;
        b.date = date;
        b.authorname = "Ann";
        // priority is set to show that it does not survive a round trip, since the DAO neither
        // writes nor reads it.
        b.priority = "high";
        return b;
    }

    @Test
    public void storesListsAndRemovesBookmarks() {
        MyDatabase db = open();
        db.daoAccess().insert(post("First", "2020-01-02T03:04:05Z"));
        db.daoAccess().insert(post("Second", null));
        List<blog> all = db.daoAccess().getAll();
        assertEquals(2, all.size());
        blog first = all.get(0);
        assertEquals(1, first.todo_id);
        assertEquals("First", first.title);
        assertEquals("2020-01-02T03:04:05Z", first.date);
        assertEquals("Ann", first.authorname);
        assertNull(first.content);
        // getAll builds fresh objects and never fills priority, so the high set by post is lost.
        assertNull(first.priority);
        assertEquals(2, all.get(1).todo_id);
        assertNull(all.get(1).date);

        db.daoAccess().delete(first);
        all = db.daoAccess().getAll();
        assertEquals(1, all.size());
        assertEquals("Second", all.get(0).title);
        db.close();
        // The rows outlive the connection.
        assertEquals("Second", open().daoAccess().getAll().get(0).title);
    }

    @Test
    public void clearAllTablesEmptiesTheStoreOffTheMainThreadOnly() {
        MyDatabase db = open();
        db.daoAccess().insert(post("First", null));
        db.clearAllTables();
        assertTrue(db.daoAccess().getAll().isEmpty());
        // Built without allowMainThreadQueries, so Room's main-thread check makes clearAllTables
        // throw IllegalStateException here.
        MyDatabase strict = Room.databaseBuilder(context, MyDatabase.class, "store").build();
        assertThrows(IllegalStateException.class, strict::clearAllTables);
    }

    @Test
    public void observersHearOfChangedBookmarks() throws InterruptedException {
        MyDatabase db = open();
        CountDownLatch told = new CountDownLatch(1);
        db.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("blogger") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
                // Invalidation is reported after the insert's transaction ends and may arrive on
                // another thread, hence the latch and a ten-second wait.
                if (tables.contains("blogger")) told.countDown();
            }
        });
        db.daoAccess().insert(post("First", null));
        assertTrue(told.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void openingAMismatchedOlderTableFails() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("store"), null);
        old.execSQL("CREATE TABLE blogger (todo_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT)");
        old.setVersion(4);
        old.close();
        MyDatabase db = Room.databaseBuilder(context, MyDatabase.class, "store").allowMainThreadQueries()
                .addMigrations(new Migration(4, 5) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {
                    }
                }).build();
        // The failure surfaces on the first use of the database, here the getAll call.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> db.daoAccess().getAll());
        assertTrue(e.getMessage().startsWith("Migration didn't properly handle blogger"));
    }
}
