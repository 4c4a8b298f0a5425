/*
 * Draws grouped section headers over a RecyclerView, keeping the current group's header pinned at
 * the top while scrolling. Group membership comes from a GroupListener: adjacent positions with
 * equal names form one group, and a null name means the item belongs to no group. getItemOffsets
 * reserves mGroupHeight of space above each group's first item and mDivideHeight above the others.
 * onDrawOver then paints each header, and any divider, into that space. The header is pushed up by
 * the next group's first item. Instances are set up through Builder, whose setters write straight
 * into the decoration they return.
 */
package com.galdenia.newsale.widget.stickyheader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in pixels of the header band, used both for the reserved offset and for the pinned
     * header position.
     */
    public int mGroupHeight;
    /**
     * Gap above every non-first grouped item; zero disables both the gap and the divider drawing.
     */
    public int mDivideHeight;
    private int mDivideColor;
    private Paint mGroutPaint;
    private Paint mDividePaint;
    /**
     * False by default, which places the header view against the right edge instead of the left.
     */
    private boolean isAlignLeft;
    private GroupListener mGroupListener;

    public StickyDecoration(GroupListener groupListener) {
        mGroupListener = groupListener;
        mGroutPaint = new Paint();
        mDividePaint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String preGroupName = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            //设置group
            String groupName = getGroupName(position);
            if (groupName != null && !TextUtils.equals(groupName, preGroupName)) {
                int top = mGroupHeight;
                int childTop = child.getTop();//itemView的top坐标，可能小于0
                // The header's bottom edge follows the child's top until that top scrolls above
                // mGroupHeight, then sticks there; e.g. with height 40, childTop 120 draws 80..120
                // (the reserved gap), while childTop -10 draws 0..40.
                int line = Math.max(top, childTop);
                //下一个组头接近当前组头时，就要将当前组头往上移
                int nextPotions = position + 1;
                if (nextPotions < itemCount) {
                    String nextGroupName = getGroupName(nextPotions);
                    if (!groupName.equals(nextGroupName)) {
                        int childBottom = child.getBottom();
                        if (childBottom < line) {
                            line = childBottom;
                        }
                    }
                }
                c.drawRect(left, line - mGroupHeight, right, line, mGroutPaint);
                //拿到组头
                View groupView = getGroupView(position);
                if (groupView == null) {
                    return;
                }
                // The header view is never attached to a window, so it is laid out by hand at full
                // width and header height and rendered through its drawing cache into a bitmap.
                groupView.setLayoutParams(new ViewGroup.LayoutParams(right, top));
                groupView.setDrawingCacheEnabled(true);
                groupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                groupView.layout(0, 0, right, top);
                groupView.buildDrawingCache();
                Bitmap bitmap = groupView.getDrawingCache();
                int leftLine = 0;
                // Measured with UNSPECIFIED, the width is the view's natural width, so right
                // alignment offsets it by right minus that width; e.g. left 10, right 310, width
                // 100 draws at x 220.
                if (!isAlignLeft) leftLine = right - groupView.getMeasuredWidth();
                c.drawBitmap(bitmap, left + leftLine, line - mGroupHeight, null);
            } else if (groupName != null && mDivideHeight != 0) {
                float childTop = child.getTop();
                // The divider fills the mDivideHeight gap above the child (items without a group
                // have none), and is skipped while that gap lies under the pinned header area.
                if (childTop >= mGroupHeight) {
                    c.drawRect(left, childTop - mDivideHeight, right, childTop, mDividePaint);
                }
            }
            preGroupName = groupName;
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (getGroupName(position) == null) return;
        if (isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        } else {
            outRect.top = mDivideHeight;
        }
    }

    //判断当前位置是否是组内的第一个
    private boolean isFirstInGroup(int pos) {
        // Position 0 has no predecessor, so it always opens a group.
        if (pos == 0) {
            return true;
        } else {
            String preGroupName = getGroupName(pos - 1);
            String groupName = getGroupName(pos);
            return !TextUtils.equals(preGroupName, groupName);
        }
    }

    //获取组名
    String getGroupName(int position) {
        if (mGroupListener != null) {
            return mGroupListener.getGroupName(position);
        } else {
            return null;
        }
    }

    private View getGroupView(int position) {
        if (mGroupListener != null) {
            return mGroupListener.getGroupView(position);
        } else {
            return null;
        }
    }


    /**
     * Builder holds the one decoration it returns from build(), so later setter calls still change
     * that same decoration.
     */
    public static class Builder {
        StickyDecoration mDecoration;

        private Builder(GroupListener listener) {
            mDecoration = new StickyDecoration(listener);
        }

        /**
         * Entry point, as the constructor is private.
         */
        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(@ColorInt int color) {
            mDecoration.mGroutPaint.setColor(color);
            return this;
        }

        public Builder isAlignLeft(boolean isAlignLeft) {
            mDecoration.isAlignLeft = isAlignLeft;
            return this;
        }

        public Builder setDivideHeight(int divideHeight) {
            mDecoration.mDivideHeight = divideHeight;
            return this;
        }

        public Builder setDivideColor(@ColorInt int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}
