/*
 * Lets the sticky-header decoration ask, per adapter position, for a group name and a header view.
 */
package com.galdenia.newsale.widget.stickyheader;

import android.view.View;

public interface GroupListener {
    public String getGroupName(int position);

    public View getGroupView(int position);
}
