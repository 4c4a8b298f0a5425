/*
 * Builder collects button texts, colours, the level list and a name to preselect; build hands it
 * to the private constructor, which inflates the layout, styles both buttons and fills a
 * NumberPicker with each entry's level name in list order. showPopWin anchors the window to the
 * bottom of the activity's decor view. Either button dismisses it; only confirm with a non-empty
 * list reports the entry at the picker's value, which is its index in agentList.
 */
package com.galdenia.newsale.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.AgentBean;

import java.util.ArrayList;

/**
 * 代理等级选择：底部弹出，滚轮列出等级名称，确定后回调所选等级
 */
public class AgentPickerPopWin extends PopupWindow implements View.OnClickListener {

    private final ArrayList<AgentBean> agentList;
    private final OnPickedListener listener;
    private final NumberPicker picker;

    private AgentPickerPopWin(Builder builder) {
        // The last argument makes the window focusable, so it takes key events such as back while
        // shown.
        super(LayoutInflater.from(builder.context).inflate(R.layout.pop_agent_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A null list becomes empty, so the isEmpty checks here and in onClick never meet null.
        agentList = builder.agentList != null ? builder.agentList : new ArrayList<AgentBean>();
        listener = builder.listener;
        View content = getContentView();
        TextView cancelTv = content.findViewById(R.id.btn_cancel);
        TextView confirmTv = content.findViewById(R.id.btn_confirm);
        cancelTv.setText(builder.textCancel);
        cancelTv.setTextColor(builder.colorCancel);
        confirmTv.setText(builder.textConfirm);
        confirmTv.setTextColor(builder.colorConfirm);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        picker = content.findViewById(R.id.np_agent);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard; values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // No wrapping: scrolling stops at the first and last level.
        picker.setWrapSelectorWheel(false);
        // With an empty list the picker keeps its default range and no names, and confirm reports
        // nothing.
        if (!agentList.isEmpty()) {
            String[] names = new String[agentList.size()];
            int chosen = 0;
            // The loop does not stop at a match, so with repeated names the last wins; names [A,
            // B, A] with addrChose "A" select index 2. A null addrChose matches nothing and leaves
            // index 0.
            for (int i = 0; i < names.length; i++) {
                names[i] = agentList.get(i).getLevelName();
                // 默认选中传入的等级名称，找不到时选第一个
                if (names[i] != null && names[i].equals(builder.addrChose)) {
                    chosen = i;
                }
            }
            picker.setMinValue(0);
            // Range 0 to size minus one makes the value a direct index into agentList; three
            // levels give 0..2.
            picker.setMaxValue(names.length - 1);
            // NumberPicker needs at least as many displayed values as the range holds; names has
            // exactly that many.
            picker.setDisplayedValues(names);
            picker.setValue(chosen);
        }
        // A transparent background drawable lets only the inflated layout show.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Uses the system input-method animation for showing and hiding.
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    public void showPopWin(Activity activity) {
        // With a null activity nothing is shown.
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel, a missing listener or an empty list all end in dismiss without a callback.
        if (v.getId() == R.id.btn_confirm && listener != null && !agentList.isEmpty()) {
            listener.onPickCompleted(agentList.get(picker.getValue()));
        }
        dismiss();
    }

    public interface OnPickedListener {
        void onPickCompleted(AgentBean agentBean);
    }

    public static class Builder {
        private final Context context;
        private final OnPickedListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        /**
         * Defaults are opaque ARGB colours; the setters below replace them before build.
         */
        private int colorConfirm = 0xff303f9f;
        private int colorCancel = 0xff999999;
        private ArrayList<AgentBean> agentList;
        /**
         * Compared with each entry's getLevelName by equals to choose the starting row.
         */
        private String addrChose;

        public Builder(Context context, OnPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder agentList(ArrayList<AgentBean> agentList) {
            this.agentList = agentList;
            return this;
        }

        public Builder addrChose(String addrChose) {
            this.addrChose = addrChose;
            return this;
        }

        /**
         * Each call makes a new window from the builder's current values, so one builder can
         * produce several.
         */
        public AgentPickerPopWin build() {
            return new AgentPickerPopWin(this);
        }
    }
}
