/*
 * Drives a selectable media grid in which each cursor row is bound to a MediaGrid cell whose
 * thumbnail and check box report back to this adapter. Selection state lives in the
 * SelectedItemCollection passed in. Binding reads it to set each check box, and check clicks
 * update it, followed by a full rebind and a CheckStateListener callback. swapCursor also applies
 * the default selection paths from SelectionSpec once before handing the cursor to the base class.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdenia.library.R;
import com.galdenia.library.activityutil.internal.entity.Album;
import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.SelectionSpec;
import com.galdenia.library.activityutil.internal.model.SelectedItemCollection;
import com.galdenia.library.activityutil.internal.ui.widget.MediaGrid;

import java.util.List;

public class MediaSelectionAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder>
    implements MediaGrid.OnMediaGridClickListener {
  final String TAG = MediaSelectionAdapter.class.getSimpleName();

  private static final int VIEW_TYPE_MEDIA = 0x01;

  private RecyclerView recyclerView;
  /**
   * Cell edge in pixels, 0 until getImageResize first runs; the view holder constructor triggers
   * it, so it is set before any bind.
   */
  private int imageResize;
  private final SelectedItemCollection selectedCollection;
  private OnMediaClickListener onMediaClickListener;
  private CheckStateListener checkStateListener;

  public MediaSelectionAdapter(RecyclerView recyclerView, SelectedItemCollection selectedCollection) {
    this.recyclerView = recyclerView;
    this.selectedCollection = selectedCollection;
  }

  public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener) {
    this.onMediaClickListener = onMediaClickListener;
  }

  public void setCheckStateListener(CheckStateListener checkStateListener) {
    this.checkStateListener = checkStateListener;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
    ImageGridViewHolder imageGridHolder = (ImageGridViewHolder) holder;
    SelectionSpec selectionSpec = SelectionSpec.getInstance();
    // The thumbnail size is the cell size scaled and truncated to int: a scale of 0.5 with a 267
    // px cell requests 133 px.
    int thumbnailSize = (int) (selectionSpec.thumbnailScale * getImageResize(recyclerView.getContext()));
    Drawable placeholder = recyclerView.getContext().getResources()
            .getDrawable(selectionSpec.placeholder, recyclerView.getContext().getTheme());
    imageGridHolder.mediaGrid.preBindInfo(new MediaGrid.PreBindInfo(thumbnailSize, placeholder, holder));
    imageGridHolder.mediaGrid.preBindMedia(AlbumMedia.valueOf(cursor));
    // Check state is set on every bind because a recycled cell would otherwise keep the previous
    // row's state.
    setCheckStatus(AlbumMedia.valueOf(cursor), imageGridHolder.mediaGrid);
    imageGridHolder.mediaGrid.setOnMediaGridClickListener(this);
  }

  @NonNull
  @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_grid_item,
        parent, false);
    return new ImageGridViewHolder(view);
  }

  private void setCheckStatus(AlbumMedia media, MediaGrid grid) {
    grid.setChecked(selectedCollection.isSelected(media));
  }

  private int getImageResize(Context context) {
    if (imageResize == 0) {
      RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
      int spanCount = ((GridLayoutManager) lm).getSpanCount();
      // Requires a GridLayoutManager. With 1080 px width, 3 spans and 4 px spacing: (1080 - 4*2) /
      // 3 = 357 px, any remainder dropped.
      int availableWidth = context.getResources().getDisplayMetrics().widthPixels
          - context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing)
          * (spanCount - 1);
      imageResize = availableWidth / spanCount;
    }
    return imageResize;
  }

  @Override protected int getItemViewType(int position, Cursor cursor) {
    return VIEW_TYPE_MEDIA;
  }

  @Override
  public void onThumbnailClicked(ImageView thumbnail, AlbumMedia albumMedia,
      RecyclerView.ViewHolder holder) {
    if (onMediaClickListener != null) {
      // No album is passed here, so listeners get null for the album argument; the position is
      // read at click time.
      onMediaClickListener.onMediaClick(null, albumMedia,
          holder.getAdapterPosition());
    }
  }

  @Override
  public void onCheckViewClicked(CheckBox checkView, AlbumMedia media, RecyclerView.ViewHolder holder) {
    if (selectedCollection.isSelected(media)) {
      selectedCollection.removeMediaItem(media);
    } else {
      // At the limit the item is not added, and a short toast reports the maxSelectable value from
      // SelectionSpec.
      if (selectedCollection.isFullSelect()) {
        Toast.makeText(recyclerView.getContext(), String.format("最多只能选择%d张图片",
                SelectionSpec.getInstance().maxSelectable), Toast.LENGTH_SHORT).show();
      } else {
        selectedCollection.addMediaItem(media);
      }
    }
    // Runs after every check click, including a refused add, rebinding all cells and then calling
    // the listener.
    notifyCheckStateChanged();
  }

  @Override
  public void swapCursor(Cursor newCursor) {
    // Pre-select the media whose paths were configured as default selection, then clear that list
    List<String> defaultSelectMediaPath = SelectionSpec.getInstance().defaultSelectMediaPath;
    if (defaultSelectMediaPath != null && !defaultSelectMediaPath.isEmpty()) {
      // The cursor is walked from its current position with moveToNext, and every default path is
      // compared with each row's path; each match is added to the selection.
      while (newCursor.moveToNext()) {
        AlbumMedia media = AlbumMedia.valueOf(newCursor);
        for (String imagePath : defaultSelectMediaPath) {
          if (imagePath.equals(media.path)) {
            selectedCollection.addMediaItem(media);
          }
        }
      }
      // Clearing the defaults makes this pre-selection a one-time step, so later cursor swaps
      // leave the user's choices as they are.
      SelectionSpec.getInstance().clearDefaultSelectMedia();
      if (checkStateListener != null) {
        checkStateListener.onUpdate();
      }
    }
    super.swapCursor(newCursor);
  }

  private void notifyCheckStateChanged() {
    notifyDataSetChanged();
    if (checkStateListener != null) {
      checkStateListener.onUpdate();
    }
  }

  public interface OnMediaClickListener {
    void onMediaClick(Album album, AlbumMedia item, int adapterPosition);
  }

  public interface CheckStateListener {
    void onUpdate();
  }

  /**
   * Non-static so its constructor can use the adapter's cached cell size.
   */
  public class ImageGridViewHolder extends RecyclerView.ViewHolder {

    MediaGrid mediaGrid;

    public ImageGridViewHolder(View itemView) {
      super(itemView);
      // The inflated root of media_grid_item is cast to MediaGrid, so that layout must have
      // MediaGrid as its root.
      mediaGrid = (MediaGrid) itemView;

      ViewGroup.LayoutParams lp = mediaGrid.getLayoutParams();
      // The params exist because the row was inflated with a parent; the height is set to one cell
      // edge for square cells.
      lp.height = getImageResize(itemView.getContext());
      mediaGrid.setLayoutParams(lp);
    }

  }
}
