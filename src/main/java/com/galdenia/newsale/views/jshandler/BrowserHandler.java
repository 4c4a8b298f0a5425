/*
 * Maps the page's Browser plugin calls onto the hosting WebViewFragment and its activity. These
 * cover opening URLs, stepping back through history, returning to the navigation screen, and
 * setting the title, navigation-bar buttons, top-bar visibility and pull-to-refresh. No method
 * here calls the success function. When a required param is missing or cannot be read, the error
 * function is called, either through a javascript: URL or through ShareHandler.callbackError.
 */
package com.galdenia.newsale.views.jshandler;

import android.content.Intent;
import android.view.View;

import com.galdenia.library.utils.CheckUtil;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览器接口
 */
public class BrowserHandler implements JsHandler {
    public static final String METHOD_OPEN = "open";                       //打开Http地址
    public static final String METHOD_POP = "pop";                         //堆栈后退
    public static final String METHOD_POPTOROOT = "popToRoot";             //堆栈回到首页
    public static final String METHOD_HIDENAVIGATIONBAR = "hideNavigationBar";       //隐藏导航栏
    public static final String METHOD_LOADING = "loading";                 //是否显示加载
    public static final String METHOD_TITLE = "title";                     //设置标题
    public static final String METHOD_BARTEXT = "setNavigationBarTxt";     //设置导航栏左右按钮
    public static final String METHOD_HIDEWEBVIEWBOUNCES = "hideWebviewBounces";   //关闭下拉刷新功能

    /**
     * The method name is trimmed before the exact comparison, so " pop " dispatches like "pop".
     * Unknown names are ignored silently.
     */
    @Override
    public void handle(String method, WebViewFragment webViewFragment, JSONObject params, final String successMethod, final String errorMethod) {
        method = method.trim();
        if (method.equals(METHOD_OPEN)) {
            open(webViewFragment, params, errorMethod);
        } else if (method.equals(METHOD_POPTOROOT)) {
            popToRoot(webViewFragment, params, errorMethod);
        } else if (method.equals(METHOD_POP)) {
            pop(webViewFragment, params, errorMethod);
        } else if (method.equals(METHOD_HIDENAVIGATIONBAR)) {
            hideNavigationBar(webViewFragment, params, errorMethod);
        } else if (method.equals(METHOD_TITLE)) {
            title(webViewFragment, params, errorMethod);
        } else if (method.equals(METHOD_LOADING)) {
            loading(webViewFragment, params, errorMethod);
        } else if (method.equals(METHOD_BARTEXT)) {
            barTxt(webViewFragment, params, errorMethod);
        } else if (method.equals(METHOD_HIDEWEBVIEWBOUNCES)) {
            hideRefresh(webViewFragment, params, errorMethod);
        }
    }

    /**
     * optString returns "" for a missing key, so an absent button gets empty text and an empty
     * method rather than an error.
     */
    private void barTxt(WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
        try {
            String leftText = params.optString("leftText");
            String leftMethod = params.optString("leftMethod");
            String rightText = params.optString("rightText");
            String rightMethod = params.optString("rightMethod");
            webViewFragment.setLeftText(leftText);
            webViewFragment.setLeftMethod(leftMethod);
            webViewFragment.setRightText(rightText);
            webViewFragment.setRightMethod(rightMethod);
        } catch (Exception e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }


    /**
     * getString throws when either url or target is missing, so both are required; openUrl decides
     * what target means.
     */
    private void open(final WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
        try {
            String url = params.getString("url");
            String target = params.getString("target");
            webViewFragment.openUrl(url, target);
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }


    private void loading(WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
    }

    /**
     * JsBridge always passes a non-null object. The null branch only covers other callers.
     */
    private void pop(WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
        if (params == null) {
            webViewFragment.goBack();
            return;
        }
        // A missing or zero level reads as 0 and means one step back. Levels 2 and -2 both become
        // goBack(-2).
        int level = params.optInt("level");
        if (level != 0) {
            // level n = n pages back (goBackOrForward counts back as negative)
            webViewFragment.goBack(-Math.abs(level));
        } else {
            webViewFragment.goBack();
        }
    }

    /**
     * tabIndex is read as a string, so a JSON number 2 and a string "2" give the same result.
     * CLEAR_TASK together with NEW_TASK clears the current task, leaving NavigationActivity as its
     * only activity.
     */
    private void popToRoot(final WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
        String index1 = params.optString("tabIndex");
        if (CheckUtil.isEmpty(index1)) {
            webViewFragment.getActivity().startActivity(new Intent(webViewFragment.getContext(), NavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        final int index;
        try {
            // A non-numeric tabIndex such as "abc" sends the NumberFormatException message to the
            // error function, and no activity starts.
            index = Integer.parseInt(index1);
        } catch (NumberFormatException e) {
            ShareHandler.callbackError(webViewFragment, errorMethod, e.getMessage());
            return;
        }
        webViewFragment.getActivity().startActivity(new Intent(webViewFragment.getContext(), NavigationActivity.class).putExtra("index", index).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    private void title(WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
        try {
            // title is required; a missing key sends the JSON error to the page and leaves the
            // title unchanged.
            String title = params.getString("title");
            webViewFragment.setTitle(title);
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void hideNavigationBar(WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
        try {
            // The key is read as spelled, "visiable". 0 hides the top bar with GONE, freeing its
            // layout space, and any other integer shows it. A missing or non-numeric value goes to
            // the error function.
            if (params.getInt("visiable") == 0) {
                webViewFragment.setTopViewVisibility(View.GONE);
            } else {
                webViewFragment.setTopViewVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void hideRefresh(WebViewFragment webViewFragment, JSONObject params, String errorMethod) {
        // Pull-to-refresh is switched off unconditionally; params are not read.
        webViewFragment.setRefresh(false);
    }
}
