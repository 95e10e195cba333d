package com.mimetro.app;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import androidx.room.Room;
import com.mimetro.app.bookmark.DaoAccess;
import com.mimetro.app.bookmark.MyDatabase;
import com.mimetro.app.bookmark.blog;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static void save(DaoAccess dao, String title, String date) {
        blog b = new blog();
        b.title = title;
        b.date = date;
        dao.insert(b);
    }

    /**
     * Formats the moment millis before now with the given pattern and zone.
     */
    private static String ago(long millis, String pattern, String zone) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        fmt.setTimeZone(TimeZone.getTimeZone(zone));
        return fmt.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void showsEachBookmarkWithItsTimeAgo() {
        // Same file name as the activity, and closed before launch so the activity opens it
        // itself.
        MyDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase.class,
                MainActivity.DATABASE_NAME).allowMainThreadQueries().build();
        save(db.daoAccess(), "Hello", ago(2 * 3600_000L, "yyyy-MM-dd'T'HH:mm:ss'Z'", "UTC"));
        save(db.daoAccess(), "Older", ago(3 * 86400_000L, "yyyy-MM-dd'T'HH:mm:ssXXX", "GMT+05:30"));
        // Neither of the last two dates parses, so both rows show the raw text.
        save(db.daoAccess(), "Undated", "someday+01:00");
        save(db.daoAccess(), "No colon", "2020-01-02T03:04:05+0100");
        db.close();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The test expects rows in insertion order.
        assertEquals(4, list.getCount());
        assertEquals("Hello — About 2 hours ago", list.getItemAtPosition(0));
        assertEquals("Older — 3 days ago", list.getItemAtPosition(1));
        assertEquals("Undated — someday+01:00", list.getItemAtPosition(2));
        assertEquals("No colon — 2020-01-02T03:04:05+0100", list.getItemAtPosition(3));
    }
}
