/*
 * Lets the user pick several images from MediaStore, one album at a time, and returns them to the
 * caller. onCreate builds an album list cursor from a full image query, then shows the all-images
 * album. Each album switch runs a new query whose cursor feeds both the grid adapter and the
 * full-screen preview pager, so a grid position is also a pager page. Selections live in one
 * SelectedItemCollection that the grid adapter changes and onUpdate reflects. Every cursor opened
 * here is collected in one list and closed in onDestroy.
 */
package com.galdenia.library.activityutil.internal.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdenia.library.R;
import com.galdenia.library.activityutil.internal.entity.Album;
import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.SelectionSpec;
import com.galdenia.library.activityutil.internal.model.SelectedItemCollection;
import com.galdenia.library.activityutil.internal.ui.adapter.AlbumWindowAdapter;
import com.galdenia.library.activityutil.internal.ui.adapter.CursorPreviewPagerAdapter;
import com.galdenia.library.activityutil.internal.ui.adapter.MediaSelectionAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册多选：MediaStore的图片按相册显示（SelectionSpec的列数、最多张数、默认选中的路径），
 * 点缩略图大图预览，"完成"返回选中图片的Uri(extra_result_selection)和路径(extra_result_selection_path)。
 */
public class PhotoAlbumActivity extends AppCompatActivity implements MediaSelectionAdapter.CheckStateListener,
        MediaSelectionAdapter.OnMediaClickListener, View.OnClickListener {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /**
     * Queries the whole external Files table and narrows it to images in the selection, so both
     * this activity and CropPhotoAlbumActivity share one URI and projection.
     */
    static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /**
     * Includes the bucket id and name so loadAlbums can group rows into albums from the same query
     * used for the grid.
     */
    static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, "duration",
            Album.COLUMN_BUCKET_ID, Album.COLUMN_NAME};

    private final SelectedItemCollection selectedCollection = new SelectedItemCollection();
    /**
     * Every cursor from query and loadAlbums is added here, including ones replaced by a later
     * album switch, so onDestroy can close all of them.
     */
    private final List<Cursor> cursors = new ArrayList<>();
    private MediaSelectionAdapter adapter;
    private CursorPreviewPagerAdapter previewAdapter;
    private ViewPager previewPager;
    private TextView albumNameView, doneView;
    private Cursor mediaCursor, albumCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        albumNameView = findViewById(R.id.textView_album_name);
        doneView = findViewById(R.id.textView_done);
        previewPager = findViewById(R.id.viewPager_preview);
        findViewById(R.id.textView_back).setOnClickListener(this);
        albumNameView.setOnClickListener(this);
        doneView.setOnClickListener(this);

        // Spacing only on the bottom and right of each cell, so each gap between cells appears
        // once.
        final int spacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SelectionSpec.getInstance().spanCount));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = spacing;
                outRect.right = spacing;
            }
        });
        adapter = new MediaSelectionAdapter(recyclerView, selectedCollection);
        adapter.setCheckStateListener(this);
        adapter.setOnMediaClickListener(this);
        recyclerView.setAdapter(adapter);
        previewAdapter = new CursorPreviewPagerAdapter(getSupportFragmentManager());
        previewPager.setAdapter(previewAdapter);

        // The album list must exist before the popup is opened; the first shown album is always
        // the all-images one, matching the label set next.
        albumCursor = loadAlbums();
        albumNameView.setText(getString(R.string.photo_album_all));
        showAlbum(Album.ALBUM_ID_ALL);
    }

    /**
     * Builds a newest-first image query, narrowed to one bucket when bucketId is not null.
     * Example: with "42" the selection gains " AND bucket_id=?" and the args become {image type,
     * "42"}. A null result is replaced by an empty MatrixCursor with the same columns, so callers
     * never get null.
     */
    private Cursor query(String bucketId) {
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        if (bucketId != null) {
            selection += " AND " + Album.COLUMN_BUCKET_ID + "=?";
            args = new String[]{args[0], bucketId};
        }
        Cursor cursor = getContentResolver().query(QUERY_URI, PROJECTION, selection, args,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            cursor = new MatrixCursor(PROJECTION);
        }
        cursors.add(cursor);
        return cursor;
    }

    /**
     * 相册列表：第一行"全部图片"，其后每个bucket一行（封面为其最新的图片）
     */
    private Cursor loadAlbums() {
        Cursor all = query(null);
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        // Cover of the all-images row; since rows are newest first, the first row's path is the
        // newest image overall.
        String firstCover = "";
        while (all.moveToNext()) {
            String bucketId = all.getString(all.getColumnIndex(Album.COLUMN_BUCKET_ID));
            String path = all.getString(all.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            if (all.isFirst()) {
                firstCover = path;
            }
            Object[] row = buckets.get(bucketId);
            // First sighting of a bucket is its newest image, so that path becomes the cover, or
            // "" when the path is null. _id is size+1, so buckets get ids 1, 2, 3 and leave 0 for
            // the all-images row.
            if (row == null) {
                row = new Object[]{buckets.size() + 1, bucketId, all.getString(all.getColumnIndex(Album.COLUMN_NAME)),
                        path == null ? "" : path, 0L};
                buckets.put(bucketId, row);
            }
            // Counts images per bucket. Example: rows in buckets A, B, A give A a count of 2
            // (cover from the first A row) and B a count of 1, and the all-images row gets 3 from
            // getCount.
            row[4] = (Long) row[4] + 1;
        }
        MatrixCursor albums = new MatrixCursor(new String[]{"_id", Album.COLUMN_BUCKET_ID, Album.COLUMN_NAME,
                Album.COLUMN_COVER_PATH, Album.COLUMN_COUNT});
        // The all-images row goes first, so popup position 0 selects it and showAlbum maps its id
        // back to an unfiltered query.
        albums.addRow(new Object[]{0, Album.ALBUM_ID_ALL, getString(R.string.photo_album_all), firstCover, (long) all.getCount()});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        cursors.add(albums);
        return albums;
    }

    private void showAlbum(String bucketId) {
        // A fresh query on every switch; the old media cursor is not closed here but stays in
        // cursors until onDestroy.
        mediaCursor = query(Album.ALBUM_ID_ALL.equals(bucketId) ? null : bucketId);
        adapter.swapCursor(mediaCursor);
        // Grid and pager get the same cursor, so the adapter position passed to onMediaClick is
        // also the right page index.
        previewAdapter.setCursor(mediaCursor);
        onUpdate();
    }

    private void showAlbumList() {
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(new AlbumWindowAdapter(this, albumCursor, false));
        popup.setAnchorView(albumNameView);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup's adapter is built over albumCursor, so the clicked position is used
                // directly as a row of it before valueOf reads that row.
                albumCursor.moveToPosition(position);
                Album album = Album.valueOf(albumCursor);
                albumNameView.setText(album.getDisplayName());
                showAlbum(album.getId());
                popup.dismiss();
            }
        });
        popup.show();
    }

    @Override
    public void onUpdate() {
        // The label shows the picked count against the SelectionSpec limit, and "done" is disabled
        // at zero so an empty result cannot be returned.
        doneView.setText(getString(R.string.photo_album_done, selectedCollection.count(), SelectionSpec.getInstance().maxSelectable));
        doneView.setEnabled(selectedCollection.count() > 0);
    }

    /**
     * Shows the preview over the grid instead of opening a new screen; the back press closes it
     * again.
     */
    @Override
    public void onMediaClick(Album album, AlbumMedia item, int adapterPosition) {
        previewPager.setVisibility(View.VISIBLE);
        // Jumps without animation to the tapped image, using the page index that matches the grid
        // position.
        previewPager.setCurrentItem(adapterPosition, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_back) {
            onBackPressed();
        } else if (id == R.id.textView_album_name) {
            showAlbumList();
        } else if (id == R.id.textView_done) {
            // Uris and paths are written in the same selection order, so a caller can pair them by
            // index.
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedCollection.asListOfUri());
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedCollection.asListOfString());
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the preview is showing, back only hides it; a second back leaves the activity.
        if (previewPager.getVisibility() == View.VISIBLE) {
            previewPager.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes every cursor this screen opened, including the album cursor and cursors from
        // earlier album switches.
        for (Cursor cursor : cursors) {
            cursor.close();
        }
    }
}
