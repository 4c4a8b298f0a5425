/*
 * Handles a share request sent by page script: when the method name matches, it reads the JSON
 * payload into a ShareBean and hands it to the fragment, or reports a failure by running a named
 * script function in the fragment's page. callbackError is package-visible so other handlers can
 * reuse it.
 */
package com.galdenia.newsale.views.jshandler;

import com.galdenia.newsale.netbean.ShareBean;
import com.galdenia.newsale.views.WebViewFragment;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler implements JsHandler{

    public static final String METHOD_THIRDPARTYSHARE = "thirdPartyShare";

    /**
     * Matches plain or dotted script identifiers such as onErr or app.cb.fail; any name with
     * parentheses, quotes or spaces fails, and callbackError then does nothing.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    @Override
    public void handle(String method, WebViewFragment fragment, JSONObject data, String successMethod, String errorMethod) {
        // Any other method name is ignored without a callback.
        if (METHOD_THIRDPARTYSHARE.equals(method)) {
            share(fragment,data,successMethod,errorMethod);
        }
    }

    private void share(WebViewFragment fragment, JSONObject data, String successMethod,String errorMethod){
        try {
            ShareBean shareBean = new ShareBean();
            shareBean.setUrl(data.optString("url"));
            shareBean.setImageUrl(data.optString("imageUrl"));
            shareBean.setImage(data.optString("image"));

            // Entries are read in order, so a later entry of the same kind overwrites the fields
            // set by an earlier one; a missing or empty array gives an error callback and no
            // share.
            JSONArray jsonArray = data.optJSONArray("platforms");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws when an entry is not an object, which lands in the
                    // catch and reports that exception's message.
                    JSONObject jo =  jsonArray.getJSONObject(i);
                    if ("WEIXIN".equalsIgnoreCase(jo.optString("type"))) {
                        shareBean.setTitle(jo.optString("title"));
                        shareBean.setContent(jo.optString("content"));
                    } else {
                        shareBean.setTextContent(jo.optString("content"));
                    }
                }
            } else {
                callbackError(fragment, errorMethod, "平台设置错误");
                return;
            }

            fragment.share(shareBean);

        } catch (JSONException e) {
            e.printStackTrace();
            callbackError(fragment, errorMethod, e.getMessage());

        }
    }

    static void callbackError(WebViewFragment fragment, String callback, String error) {
        if (callback == null || !CALLBACK_NAME.matcher(callback).matches()) {
            return;
        }
        // quote makes the text a double-quoted script literal with escapes; the percent sign is
        // rewritten so a javascript: URL being percent-decoded cannot alter the message.
        String message = JSONObject.quote(error == null ? "null" : error).replace("%", "\\u0025");
        fragment.loadUrl("javascript:" + callback + "({error:" + message + "})");
    }
}
