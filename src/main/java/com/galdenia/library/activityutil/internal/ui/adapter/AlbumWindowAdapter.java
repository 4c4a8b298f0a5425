/*
 * Binds album rows from a cursor into inflated popup list items, showing each album's cover
 * thumbnail, name and item count. The cover is loaded through the image engine held by
 * SelectionSpec, and only when one is set.
 */
package com.galdenia.library.activityutil.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.library.R;
import com.galdenia.library.activityutil.engine.ImageEngine;
import com.galdenia.library.activityutil.internal.entity.Album;
import com.galdenia.library.activityutil.internal.entity.SelectionSpec;

import java.io.File;

public class AlbumWindowAdapter extends CursorAdapter {

    public AlbumWindowAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; passing parent still gives
        // the row layout params from the parent.
        return LayoutInflater.from(context).inflate(R.layout.popupwindow_album_list_item, parent, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ImageView imageView_album = view.findViewById(R.id.imageView_album);
        final TextView textView_albumName = view.findViewById(R.id.textView_albumName);
        final TextView textView_albumCount = view.findViewById(R.id.textView_albumCount);

        Album album = Album.valueOf(cursor);

        ImageEngine imageEngine = SelectionSpec.getInstance().imageEngine;
        if (imageEngine != null) {
            // The cover is requested at the popup image width, truncated to whole pixels, with the
            // configured placeholder, from a file Uri built from the album's cover path.
            imageEngine.loadThumbnail(context, (int) context.getResources().getDimension(R.dimen.popupWindow_popupWindow_imageWidth),
                    context.getResources().getDrawable(SelectionSpec.getInstance().placeholder),
                    imageView_album, Uri.fromFile(new File(album.getCoverPath())));
        }
        textView_albumName.setText(album.getDisplayName());
        // The count goes through String.valueOf because TextView.setText with an int would treat
        // it as a string resource id.
        textView_albumCount.setText(String.valueOf(album.getCount()));
    }

}
