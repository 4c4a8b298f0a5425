/*
 * Holds one album row as an immutable value. The constants are the column names of the album
 * cursor built in PhotoAlbumActivity, valueOf turns the cursor's current row into an instance, and
 * the getters expose the fields.
 */
package com.galdenia.library.activityutil.internal.entity;

import android.database.Cursor;

/**
 * 一个相册（MediaStore的bucket），由PhotoAlbumActivity建的相册游标的一行得来；id为ALBUM_ID_ALL的是"全部图片"
 */
public class Album {
    /**
     * Bucket id of the first album row, which stands for all images; PhotoAlbumActivity queries
     * with no bucket filter when it sees this id.
     */
    public static final String ALBUM_ID_ALL = "-1";
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_COVER_PATH = "_data";
    public static final String COLUMN_COUNT = "count";

    private final String id;
    private final String coverPath;
    private final String displayName;
    private final long count;

    public Album(String id, String coverPath, String displayName, long count) {
        this.id = id;
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Reads the row the cursor already points at, so the caller must position it first. All four
     * columns must be in the cursor, because getColumnIndex returns -1 for a missing column and
     * the getter then fails.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_ID)),
                cursor.getString(cursor.getColumnIndex(COLUMN_COVER_PATH)),
                cursor.getString(cursor.getColumnIndex(COLUMN_NAME)),
                cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    /**
     * 封面图片的文件路径
     */
    public String getCoverPath() {
        return coverPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getCount() {
        return count;
    }

    /**
     * Compares by value, so any album whose id is the string "-1" counts as the all-images album.
     */
    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }
}
