/*
 * Lets the user switch the server address the app talks to, either by typing a full URL or by
 * tapping one of the preset rows, one row per APPConfig.serverType value. Both paths store the URL
 * through DApplication and then call NutriuntionNetWork.newInstance(). A preset tap also sets
 * NavigationActivity.needRefresh, shows the chosen address and closes the dialog. Views are looked
 * up by id here, so there is no ButterKnife binding to release.
 */
package com.galdenia.newsale.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenia.library.APPConfig;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.NavigationActivity;

public class ServerDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_server, container);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Declared final so the click listener below can read it.
        final EditText serverEt = view.findViewById(R.id.et_host);
        addContent(view.findViewById(R.id.ll_content));

        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that CheckUtil.isURL rejects is refused with a toast, and nothing changes.
                if (!CheckUtil.isURL(serverEt.getText().toString())) {
                    new Toastor(getActivity().getApplicationContext()).showSingletonToast("请输入正确的完整URL地址");
                    return ;
                }
                // The URL is stored before newInstance() is called; a typed URL leaves the dialog
                // open and needRefresh unchanged.
                DApplication.getApplication().setServerUrl(serverEt.getText().toString());
                NutriuntionNetWork.newInstance();
            }
        });

        return view;
    }

    private void addContent(LinearLayout linearLayout) {
        // Builds one clickable row per enum value in declaration order, so a new constant gets a
        // row even before it has a case below.
        APPConfig.serverType[] serverTypes = APPConfig.serverType.values();
        for (APPConfig.serverType serverType: serverTypes) {
            // Declared final so the row's own click listener can read its tag.
            final TextView tvItem = new TextView(getActivity());
            switch (serverType) {
                case DEV:
                    tvItem.setText("开发环境服务器");
                    // The tag holds the URL that a tap on this row stores.
                    tvItem.setTag("http://203.0.113.54:6085");
                    
                    break;
                case TEST_SERVER:
                    tvItem.setText("测试环境服务器");
                    tvItem.setTag("http://203.0.113.54:6085");
                    
                    break;
                case PER_RELESE_SERVER:
                    tvItem.setText("预发布环境服务器");
                    tvItem.setTag("http://203.0.113.54:6085");
                    
                    break;
                case PRODUCTION_SERVER:
                    tvItem.setText("生产环境服务器");
                    tvItem.setTag("http://api.example/");
                    
                    break;
                // A constant not handled above gets a row with no text and a null tag.
                default:  
                    break;
            }
            tvItem.setTextColor(getResources().getColor(R.color.c1));
            // Size 20 in scaled pixels, the unit that setTextSize(float) uses.
            tvItem.setTextSize(20);
            tvItem.setMinHeight((int)getResources().getDimension(R.dimen.d15));
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the static flag on NavigationActivity before the new URL is stored.
                    NavigationActivity.needRefresh = true;
                    DApplication.getApplication().setServerUrl((String)tvItem.getTag());
                    new Toastor(getActivity().getApplicationContext()).showSingletonToast("服务器地址:" + tvItem.getTag());
                    NutriuntionNetWork.newInstance();
                    dismiss();
                }
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(tvItem, params);
        }
    }
}
