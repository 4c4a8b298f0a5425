/*
 * Shows media rows from a cursor as a grid of plain ImageViews and reports taps to an optional
 * listener. Cell size comes from the screen width and the grid's span count. It is computed once
 * in getImageResize and cached in imageResize. onCreateViewHolder triggers that computation, so
 * onBindViewHolder can pass the cached size to the CropSpec image engine, which loads each item
 * with a GIF loader or a thumbnail loader.
 */
package com.galdenia.library.activityutil.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdenia.library.R;
import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.CropSpec;

public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {

  private static final int VIEW_TYPE_MEDIA = 0x01;

  private RecyclerView recyclerView;
  /**
   * Cell edge in pixels; 0 means not yet computed, which getImageResize treats as the signal to
   * compute it.
   */
  private int imageResize;
  private OnMediaClickListener onMediaClickListener;

  public AlbumMediaAdapter(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener) {
    this.onMediaClickListener = onMediaClickListener;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  protected void onBindViewHolder(final RecyclerView.ViewHolder holder, Cursor cursor) {
    // The item view is the bare ImageView built in onCreateViewHolder, so the cast holds for the
    // single view type.
    final ImageView itemView = (ImageView) holder.itemView;
    final AlbumMedia media = AlbumMedia.valueOf(cursor);
    final CropSpec contract = CropSpec.getInstance();
    if (media.isGIF()) {
      // GIFs are requested at the cell size in both dimensions and get no placeholder.
      contract.imageEngine.loadGifImage(recyclerView.getContext(), imageResize, imageResize, itemView,
              media. uri);
    } else {
      Drawable placeholder = recyclerView.getContext().getResources()
              .getDrawable(contract.placeholder);
      contract.imageEngine.loadThumbnail(recyclerView.getContext(), imageResize, placeholder, itemView,
              media.uri);
    }
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onMediaClickListener != null) {
          // The position is read at click time, not bind time, so it stays current after items
          // shift without a rebind.
          onMediaClickListener.onMediaClick(media, holder.getAdapterPosition());
        }
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(parent.getContext());
    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // Height is fixed to the computed cell edge while the width fills the column, giving square
    // cells.
    params.height = getImageResize(recyclerView.getContext());
    imageView.setLayoutParams(params);
    return new RecyclerView.ViewHolder(imageView) {

    };
  }

  private int getImageResize(Context context) {
    if (imageResize == 0) {
      RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
      // Assumes the RecyclerView uses a GridLayoutManager; any other manager fails this cast.
      // Example: 1080 px wide, 4 spans and 4 px spacing gives (1080 - 4*3) / 4 = 267 px, with
      // integer division dropping any remainder.
      int spanCount = ((GridLayoutManager) lm).getSpanCount();
      int availableWidth = context.getResources().getDisplayMetrics().widthPixels
          - context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing)
          * (spanCount - 1);
      imageResize = availableWidth / spanCount;
    }
    return imageResize;
  }

  @Override
  protected int getItemViewType(int position, Cursor cursor) {
    return VIEW_TYPE_MEDIA;
  }

  public interface OnMediaClickListener {

    void onMediaClick(AlbumMedia media, int position);

  }

}
