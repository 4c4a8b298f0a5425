/*
 * Entry object exposed to the page's JavaScript. Both @JavascriptInterface methods funnel into
 * getJsHandler, which drops calls when the fragment does not count the page as its own. It then
 * parses the params string into a single JSONObject and passes it to a fresh handler chosen by
 * plugin name. A JSON array of objects is merged into one object, a plain object is used as is,
 * and an empty string gives an empty object, so handlers always receive non-null params. Parse
 * failures reach the error function, and unknown plugin names are ignored.
 */
package com.galdenia.newsale.views.jshandler;

import android.webkit.JavascriptInterface;

import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.views.WebViewFragment;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    public WebViewFragment webViewFragment;
    public static final String TAG = "JsBridge";

    public JsBridge(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
    }

    /**
     * Plugin names the page sends. "open" is only reached through open(); the others arrive as
     * exec's pluginName.
     */
    class JsActions {
        public static final String PLUGIN_OPEN = "open";

        public static final String PLUGIN_APP = "App";

        public static final String PLUGIN_BROWSER = "Browser";

        public static final String PLUGIN_SHARE = "SharePlugin";

        public static final String PLUGIN_PLATFORM = "Platform";

        public static final String PLUGIN_PVSTAT = "PvStat";

        public static final String PLUGIN_SPECIFIEDAPPPAGE = "SpecifiedAppPage";
    }

    @JavascriptInterface
    public void open(String method, String params, String successMethod, String errorMethod) {
        // The plugin is fixed to "open", so these calls reach OpenHandler.
        getJsHandler(JsActions.PLUGIN_OPEN, method, params, successMethod, errorMethod);
    }

    /**
     * The argument order differs from getJsHandler: the callback names come first here.
     */
    @JavascriptInterface
    public void exec(String successMethod, String errorMethod, String pluginName, String method, String params) {
        getJsHandler(pluginName, method, params, successMethod, errorMethod);
    }

    public void getJsHandler(String pluginName, String method, String params, String successMethod, String errorMethod) {
        LogUtil.e(TAG, "方法参数===>" + params);
        // only the app's own pages reach the app
        if (!webViewFragment.isOwnPage()) return;
        JSONObject paramsJO = new JSONObject();
        try {
            if (!CheckUtil.isEmpty(params)) {
                // Only the first character decides the branch, so leading whitespace before "["
                // takes the object path. When objects are merged, later ones overwrite earlier
                // keys: [{"a":1},{"a":2,"b":3}] becomes {"a":2,"b":3}.
                if (params.startsWith("[")) {
                    // the members of every object of the array
                    JSONArray array = new JSONArray(params);
                    for (int i = 0; i < array.length(); i++) {
                        // An array element that is not an object makes getJSONObject throw, which
                        // sends the whole call to the error function.
                        JSONObject item = array.getJSONObject(i);
                        for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            paramsJO.put(key, item.get(key));
                        }
                    }
                } else {
                    paramsJO = new JSONObject(params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ShareHandler.callbackError(webViewFragment, errorMethod, e.getMessage());
            return;
        }
        // A new handler instance is created for each call, so no handler keeps state between
        // calls.
        if (pluginName.equals(JsActions.PLUGIN_OPEN)) {
            JsHandler jsHandler = new OpenHandler();
            jsHandler.handle(method, webViewFragment, paramsJO, successMethod, errorMethod);
        } else if (pluginName.equals(JsActions.PLUGIN_APP)) {
            JsHandler jsHandler = new AppHandler();
            jsHandler.handle(method, webViewFragment, paramsJO, successMethod, errorMethod);
        } else if (pluginName.equals(JsActions.PLUGIN_BROWSER)) {
            JsHandler jsHandler = new BrowserHandler();
            jsHandler.handle(method, webViewFragment, paramsJO, successMethod, errorMethod);
        } else if (pluginName.equals(JsActions.PLUGIN_SHARE)) {
            JsHandler jsHandler = new ShareHandler();
            jsHandler.handle(method, webViewFragment, paramsJO, successMethod, errorMethod);
        } else if (pluginName.equals(JsActions.PLUGIN_PLATFORM)) {
            JsHandler jsHandler = new PlatformHandler();
            jsHandler.handle(method, webViewFragment, paramsJO, successMethod, errorMethod);
        } else if (pluginName.equals(JsActions.PLUGIN_PVSTAT)) {
            JsHandler jsHandler = new PvStatHandler();
            jsHandler.handle(method, webViewFragment, paramsJO, successMethod, errorMethod);
        } else if (pluginName.equals(JsActions.PLUGIN_SPECIFIEDAPPPAGE)) {
            JsHandler jsHandler = new NativePageHandler();
            jsHandler.handle(method, webViewFragment, paramsJO, successMethod, errorMethod);
        }
    }
}
