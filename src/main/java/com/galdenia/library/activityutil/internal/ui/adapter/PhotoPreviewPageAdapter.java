/*
 * Feeds a ViewPager with one PreviewItemFragment per AlbumMedia in a list set through
 * setAlbumMediaList, and treats a null list as zero pages.
 */
package com.galdenia.library.activityutil.internal.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.ui.fragments.PreviewItemFragment;

import java.util.List;

public class PhotoPreviewPageAdapter extends FragmentPagerAdapter {

  private List<AlbumMedia> albumMediaList;

  public PhotoPreviewPageAdapter(FragmentManager fm) {
    super(fm);
  }

  public void setAlbumMediaList(List<AlbumMedia> albumMediaList) {
    // The list reference is kept as given, so later changes to it show only after another
    // notifyDataSetChanged.
    this.albumMediaList = albumMediaList;
    notifyDataSetChanged();
  }

  public AlbumMedia getItemValue(int position) {
    // A position outside the list throws from List.get; getCount keeps the pager within range.
    return albumMediaList.get(position);
  }

  @Override public Fragment getItem(int position) {
    return PreviewItemFragment.newInstance(getItemValue(position));
  }

  @Override public int getCount() {
    if (albumMediaList == null) {
      return 0;
    }

    return albumMediaList.size();
  }

}
