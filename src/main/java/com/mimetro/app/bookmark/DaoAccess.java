/*
 * Declares the bookmark operations on the blogger table: insert a blog, list every row, and delete
 * one.
 */
package com.mimetro.app.bookmark;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DaoAccess {
    @Insert
    void insert(blog b);

    @Query("SELECT * FROM blogger")
    List<blog> getAll();

    @Delete
    void delete(blog b);
}
