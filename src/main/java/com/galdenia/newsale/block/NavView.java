/*
 * A two-button toggle that marks one button selected and reports index 0 or 1 to an optional
 * NavClickListener. Both buttons share one timestamp, so a click that comes within 100 ms of the
 * previous click on either button is ignored.
 */
package com.galdenia.newsale.block;

import android.view.View;
import android.widget.Button;

import com.galdenia.newsale.R;

public class NavView extends UIBlock {

    /**
     * Minimum gap in milliseconds between accepted clicks.
     */
    private long space = 100;
    private long last = 0;

    Button ownBtn;
    Button appBtn;
    NavClickListener navClickListener;

    public NavView(View contentView) {
        super(contentView);
        ownBtn = getView(R.id.btn_own);
        appBtn = getView(R.id.btn_app);
        ownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // last is 0 before any click, so the first click always passes.
                if (last != 0 && System.currentTimeMillis() - last < space) {
                    return;
                }
                last = System.currentTimeMillis();
                // The selection changes before the listener runs, so the listener sees the new
                // state.
                setSelect(0);
                if (navClickListener != null) {
                    navClickListener.onClick(0);
                }
            }
        });
        appBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (last != 0 && System.currentTimeMillis() - last < space) {
                    return;
                }
                last = System.currentTimeMillis();
                setSelect(1);
                if (navClickListener != null) {
                    navClickListener.onClick(1);
                }
            }
        });
    }

    public Button getOwnBtn() {
        return ownBtn;
    }

    public Button getAppBtn() {
        return appBtn;
    }

    /**
     * Passing null removes the listener; clicks still change the selection.
     */
    public void setNavClickListener(NavClickListener navClickListener) {
        this.navClickListener = navClickListener;
    }

    /**
     * 0:ownBtn选中  1:appBtn选中
     */
    public void setSelect(int position) {
        // Positions other than 0 and 1 leave both buttons as they are.
        switch (position) {
            case 0:
                ownBtn.setSelected(true);
                appBtn.setSelected(false);
                break;
            case 1:
                ownBtn.setSelected(false);
                appBtn.setSelected(true);
                break;
        }
    }

    /**
     * The block has no data to show, so update does nothing.
     */
    @Override
    public <T> void update(T t) {

    }

    public interface NavClickListener {
        void onClick(int index);
    }
}
