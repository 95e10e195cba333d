package com.mimetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.room.Room;

import com.mimetro.app.bookmark.MyDatabase;
import com.mimetro.app.bookmark.blog;
import com.mimetro.app.models.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the saved bookmarks, each with its title and how long ago it was posted.
 */
public class MainActivity extends Activity {
    public static final String DATABASE_NAME = "bookmarks";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Queries here run on the main thread inside onCreate; without allowMainThreadQueries Room
        // throws IllegalStateException.
        MyDatabase db = Room.databaseBuilder(getApplicationContext(), MyDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries().build();
        List<String> rows = new ArrayList<>();
        for (blog b : db.daoAccess().getAll()) {
            String when;
            try {
                when = Util.timestamConverter(b.date);
            } catch (ParseException | IndexOutOfBoundsException e) {
                when = b.date;
            }
            rows.add(b.title + " — " + when);
        }
        // Closed once the rows are copied into strings; the list never touches the database.
        db.close();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
