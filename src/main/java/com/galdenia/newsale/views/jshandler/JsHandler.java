/*
 * The contract every plugin handler implements. JsBridge supplies the method name, host fragment,
 * parsed params and callback names.
 */
package com.galdenia.newsale.views.jshandler;

import com.galdenia.newsale.views.WebViewFragment;

import org.json.JSONObject;

/**
 * 描述:js接口处理接口
 */
public interface JsHandler {

    void handle(String method, WebViewFragment webViewFragment, JSONObject params, String successMethod, String errorMethod);
}
