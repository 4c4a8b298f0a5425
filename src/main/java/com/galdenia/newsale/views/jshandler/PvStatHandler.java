/*
 * Forwards page statistics. record reads an event code and a set of variables, flattens the
 * variables into alternating key and value strings, and passes them to a new StatisticsUtil. Only
 * errors are reported back to the page.
 */
package com.galdenia.newsale.views.jshandler;

import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.views.WebViewFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
            // Both keys are required. getString also accepts a nested object for vars and returns
            // its JSON text.
            String code = params.getString("code");
            String vars = params.getString("vars");
            // vars is a JSON object: its members go to StatisticsUtil as key, value pairs
            JSONObject varsJO = new JSONObject(vars);
            // Example: {"page":"home","id":5} gives ["page","home","id","5"], in the order the key
            // iterator returns.
            List<String> pairs = new ArrayList<>();
            for (Iterator<String> keys = varsJO.keys(); keys.hasNext(); ) {
                String key = keys.next();
                pairs.add(key);
                pairs.add(varsJO.optString(key));
            }
            // The recording happens in the constructor call; the new object is not kept.
            new StatisticsUtil(webViewFragment.getContext(), code, pairs.toArray(new String[0]));
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }
}
