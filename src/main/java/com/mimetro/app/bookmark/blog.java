package com.mimetro.app.bookmark;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "blogger")
public class blog implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int todo_id;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "blogID")
    public String blogID;

    @ColumnInfo(name = "date")
    public String date;

    @ColumnInfo(name = "label")
    public String label;

    @ColumnInfo(name = "authorname")
    public String authorname;

    @ColumnInfo(name = "authorimage")
    public String authorimage;

    /**
     * Not stored, so it stays null on any blog read back from the database.
     */
    @Ignore
    public String priority;

}
