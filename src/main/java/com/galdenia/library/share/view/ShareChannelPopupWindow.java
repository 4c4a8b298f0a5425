/*
 * Bottom popup that shows every ShareChannel in a four-column grid and reports the tapped channel
 * through a listener. The constructor inflates the layout and wires a ShareChangeChannelAdapter.
 * The adapter also gets the popup, so a tap both notifies the listener and closes the window. show
 * dims the host window to 0.65 alpha and onDismiss sets it back to 1, so each show is paired with
 * one dismissal.
 */
package com.galdenia.library.share.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galdenia.library.R;
import com.galdenia.library.share.view.adapter.ShareChangeChannelAdapter;

public class ShareChannelPopupWindow implements PopupWindow.OnDismissListener{
    private final String TAG = ShareChannelPopupWindow.class.getSimpleName();

    private RecyclerView recyclerView;
    private ShareChangeChannelAdapter adapter;
    private Activity activity;

    private PopupWindow popupWindow;

    /**
     * Package-private; code outside this package uses Create.
     */
    ShareChannelPopupWindow(Activity activity){
        this.activity = activity;
        initView();
    }

    public static ShareChannelPopupWindow Create(@NonNull Activity activity){
       return new ShareChannelPopupWindow(activity);
    }

    /**
     * The listener is also pushed to the adapter because initView handed the adapter this field
     * while it was still null.
     */
    public void setOnShareChannelIconClick(ShareChangeChannelAdapter.OnShareChannelIconClick onShareChannelIconClick) {
        this.onShareChannelIconClick = onShareChannelIconClick;
        adapter.setOnShareChannelIconClick(onShareChannelIconClick);
    }

    private ShareChangeChannelAdapter.OnShareChannelIconClick onShareChannelIconClick;

    private void initView() {
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.popupwindow_share_channel, null);
        // Full screen width, with height taken from the grid's content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup itself receives the dismiss event, so the window alpha is restored however it
        // closes.
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.FadeInPopWin);

        recyclerView = contentView.findViewById(R.id.RecyclerView_main);
        adapter = new ShareChangeChannelAdapter();
        adapter.setPopupWindow(popupWindow);
        adapter.setOnShareChannelIconClick(onShareChannelIconClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example: position 5 gives 5 % 4 = 1, so it gets right spacing but no top
                // spacing, since only positions 0 to 3 form the first row. Positions 0, 4 and 8
                // start a row and get no right spacing. Every cell gets bottom spacing.
                if(parent.getChildAdapterPosition(view) % 4 != 0){
                    outRect.right = activity.getResources().getDimensionPixelOffset(R.dimen.media_grid_padding);
                }
                if(parent.getChildAdapterPosition(view) < 4){
                    outRect.top = activity.getResources().getDimensionPixelOffset(R.dimen.media_grid_padding);
                }
                outRect.bottom = activity.getResources().getDimensionPixelOffset(R.dimen.media_grid_padding);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void show(@NonNull View parentView){
        // A second show while the popup is visible does nothing, so the window is not dimmed
        // twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 0.65f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(layoutParams);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // A non-null background lets outside taps and the back key close the popup on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // Anchored to the activity's decor view at bottom gravity with no offset, so it sits
            // along the screen's bottom edge.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, including the adapter's after a tap, and sets the alpha back
        // from the 0.65 used in show.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
