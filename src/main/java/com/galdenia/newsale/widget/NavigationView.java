package com.galdenia.newsale.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdenia.newsale.R;

/**
 * 底部导航: the five tab buttons of activity_navigation (children 0..4 of rg_navigation, in tab
 * order) and the message dot. Each tap, also a performClick on the current tab, calls Click.
 */
public class NavigationView {

    private RadioGroup radioGroup;
    private View msgRemind;

    public NavigationView(View view, final NavigationListener listener) {
        radioGroup = view.findViewById(R.id.rg_navigation);
        msgRemind = view.findViewById(R.id.iv_msg_remind);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final int position = i;
            radioGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.Click(position);
                }
            });
        }
    }

    /**
     * Checks the tab without calling Click.
     */
    public void switchButton(int position) {
        ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public void setMsgRemindVisiable(int visiable) {
        msgRemind.setVisibility(visiable);
    }

    public interface NavigationListener {
        void Click(int position);
    }
}
