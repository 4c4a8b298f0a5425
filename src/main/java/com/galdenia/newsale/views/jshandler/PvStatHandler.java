package com.galdenia.newsale.views.jshandler;

import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.views.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class PvStatHandler implements JsHandler {

    public static final String METHOD_RECORD = "record";

    @Override
    public void handle(String method, WebViewFragment webViewFragment, JSONObject params, String successMethod, String errorMethod) {
        if (METHOD_RECORD.equals(method)) {
            record(webViewFragment, params, successMethod, errorMethod);
        }
    }

    private void record(WebViewFragment webViewFragment, JSONObject params, String successMethod, String errorMethod) {
        try {
            String code = params.getString("code");
            String vars = params.getString("vars");
            new StatisticsUtil(webViewFragment.getContext(), code, vars);
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }
}
