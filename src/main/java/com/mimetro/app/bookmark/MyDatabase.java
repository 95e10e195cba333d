/*
 * Declares the Room database holding the blog entity at schema version 5 and exposing its DAO.
 */
package com.mimetro.app.bookmark;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {blog.class}, version = 5, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    public abstract DaoAccess daoAccess();
}
