/*
 * Feeds a ViewPager with one PreviewItemFragment per cursor row, built from the AlbumMedia at the
 * requested position. A null or closed cursor counts as empty, so the pager shows no pages until
 * setCursor supplies an open one.
 */
package com.galdenia.library.activityutil.internal.ui.adapter;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.ui.fragments.PreviewItemFragment;

public class CursorPreviewPagerAdapter extends FragmentPagerAdapter {

  private Cursor cursor;

  public CursorPreviewPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public void setCursor(Cursor cursor) {
    // The previous cursor is not closed here, so closing it stays with the caller.
    this.cursor = cursor;
    notifyDataSetChanged();
  }

  public AlbumMedia getItemValue(int position) {
    if (!isDataValid(cursor)) {
      throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
    }
    // AlbumMedia.valueOf is handed the cursor itself, so it must first sit on the requested row; a
    // position the cursor cannot reach throws instead of yielding another row.
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("Could not move cursor to position "
          + position + " when trying to bind view holder");
    }
    return AlbumMedia.valueOf(cursor);
  }

  @Override public Fragment getItem(int position) {
    return PreviewItemFragment.newInstance(getItemValue(position));
  }

  @Override
  public int getCount() {
    if (isDataValid(cursor)) {
      return cursor.getCount();
    }
    return 0;
  }

  private boolean isDataValid(Cursor cursor) {
    return cursor != null && !cursor.isClosed();
  }

}
