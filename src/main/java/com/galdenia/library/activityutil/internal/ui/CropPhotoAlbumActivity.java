/*
 * Shows every image in MediaStore as a three-column grid, newest first, and crops the one the user
 * taps. A tap builds a UCrop intent from the shared CropSpec (aspect ratio, maximum size, optional
 * destination), and the crop screen's result comes back through onActivityResult. On success that
 * result intent is handed straight to this activity's caller. The single cursor opened in onCreate
 * feeds the adapter and is closed in onDestroy.
 */
package com.galdenia.library.activityutil.internal.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.galdenia.library.R;
import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.CropSpec;
import com.galdenia.library.activityutil.internal.ui.adapter.AlbumMediaAdapter;
import com.galdenia.library.activityutil.internal.utils.MediaStoreCompat;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;

/**
 * 选一张图片裁剪：点图片即用UCrop按CropSpec的比例和最大尺寸裁剪，裁剪结果(UCrop.getOutput可读)原样返回。
 */
public class CropPhotoAlbumActivity extends AppCompatActivity implements AlbumMediaAdapter.OnMediaClickListener {

    /**
     * Fixed grid width for this screen; PhotoAlbumActivity takes its column count from
     * SelectionSpec instead.
     */
    private static final int SPAN_COUNT = 3;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo_album);
        findViewById(R.id.textView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final int spacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // Adds spacing below and to the right of each cell only, so neighbouring cells are
        // separated by one gap rather than two.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = spacing;
                outRect.right = spacing;
            }
        });
        AlbumMediaAdapter adapter = new AlbumMediaAdapter(recyclerView);
        adapter.setOnMediaClickListener(this);
        recyclerView.setAdapter(adapter);
        // Uses the same URI and projection as PhotoAlbumActivity, so AlbumMediaAdapter gets the
        // columns it reads. The SIZE>0 filter drops zero-byte entries.
        cursor = getContentResolver().query(PhotoAlbumActivity.QUERY_URI, PhotoAlbumActivity.PROJECTION,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0",
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // A null query result becomes an empty MatrixCursor with the same columns, so the grid
        // simply shows nothing. Only the real cursor is kept in the field for closing.
        adapter.swapCursor(cursor != null ? cursor : new MatrixCursor(PhotoAlbumActivity.PROJECTION));
    }

    @Override
    public void onMediaClick(AlbumMedia media, int position) {
        CropSpec spec = CropSpec.getInstance();
        // A destination set in CropSpec wins. Otherwise a new image file is created on each tap,
        // and if that fails the tap is dropped after a toast, without opening the crop screen.
        Uri destination = spec.destinationUri;
        if (destination == null) {
            try {
                destination = Uri.fromFile(new MediaStoreCompat(this).createImageFile());
            } catch (IOException e) {
                Toast.makeText(this, "文件创建失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(android.graphics.Color.BLACK);
        options.setToolbarWidgetColor(android.graphics.Color.WHITE);
        options.setStatusBarColor(android.graphics.Color.BLACK);
        options.setHideBottomControls(true);
        // Aspect ratio and maximum output size come straight from CropSpec. The options give the
        // crop screen a black toolbar and status bar and hide its bottom controls.
        Intent intent = UCrop.of(media.uri, destination)
                .withOptions(options)
                .withAspectRatio(spec.aspectRatioX, spec.aspectRatioY)
                .withMaxResultSize(spec.maxResultWidth, spec.maxResultHeight)
                .getIntent(this);
        startActivityForResult(intent, PhotoAlbum.REQUEST_CODE_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from any other request, so only the crop request code can close this
        // screen.
        if (requestCode != PhotoAlbum.REQUEST_CODE_CROP) {
            return;
        }
        // The crop intent is passed on unchanged, so the caller reads the output Uri with
        // UCrop.getOutput. A cancelled crop falls through both branches and leaves the grid open
        // for another pick.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor can be null when the query returned nothing; the MatrixCursor fallback was
        // never stored, so nothing else needs closing.
        if (cursor != null) {
            cursor.close();
        }
    }
}
