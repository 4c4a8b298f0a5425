/*
 * Receives the "open" plugin calls routed by JsBridge. Its handle method takes no action and sends
 * no callback.
 */
package com.galdenia.newsale.views.jshandler;

import com.galdenia.newsale.views.WebViewFragment;

import org.json.JSONObject;

public class OpenHandler implements JsHandler {
    @Override
    public void handle(String method, WebViewFragment webViewFragment, JSONObject params, String successMethod, String errorMethod) {

    }
}
