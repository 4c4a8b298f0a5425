/*
 * Opens native screens for the page's SpecifiedAppPage plugin. pageCode selects order detail or
 * product detail, and any other code does nothing. JSON errors in the nested product params reach
 * the error function through ShareHandler.callbackError. No path calls the success function.
 */
package com.galdenia.newsale.views.jshandler;

import android.content.Intent;

import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewFragment;
import com.galdenia.newsale.views.order.ProductDetailActivity;
import com.galdenia.newsale.views.order.management.OrderManageDetailActivity;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePageHandler implements JsHandler {
    public static final String METHOD_SPECIFIEDPAGE = "SpecifiedPage";      //跳转页面
    /**
     * Both codes are compared as strings, so a numeric pageCode 1 also matches through optString.
     */
    public static final String CODE_PRODUCTDETAIL = "1";                     //产品详情
    public static final String CODE_ORDERDETAIL = "000113";                  //订单详情

    @Override
    public void handle(String method, WebViewFragment webViewFragment, JSONObject params, final String successMethod, final String errorMethod) {
        if (METHOD_SPECIFIEDPAGE.equals(method)) {
            try {
                specifiedPage(webViewFragment, successMethod, errorMethod, params);
            } catch (JSONException e) {
                e.printStackTrace();
                ShareHandler.callbackError(webViewFragment, errorMethod, e.getMessage());
            }
        }
    }

    private void specifiedPage(final WebViewFragment webViewFragment, String successMethod, String errorMethod, JSONObject params) throws JSONException {
        LogUtil.e(NativePageHandler.class, "方法参数===>" + params);
        String pageCode;
        // A missing pageCode becomes "", which matches neither branch.
        pageCode = params.optString("pageCode");
        if (CODE_ORDERDETAIL.equals(pageCode)) {//订单
            String orderCode = params.optString("orderCode");
            if (CheckUtil.isEmpty(orderCode)) {
                webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"订单号不能为空。\"})");
            } else {
                // With popRoot 1, NavigationActivity is started first and the detail screen
                // second, so the detail screen ends up on top of it.
                int popRoot = params.optInt("popRoot");
                if (popRoot == 1) {
                    webViewFragment.getContext().startActivity(new Intent(webViewFragment.getContext(), NavigationActivity.class));
                }
                // The page gives no status: the detail screen loads it with the order
                webViewFragment.getContext().startActivity(new Intent(webViewFragment.getContext(), OrderManageDetailActivity.class)
                        .putExtra(OrderManageDetailActivity.EXTRAS_ORDER_CODE, orderCode)
                        .putExtra(OrderManageDetailActivity.EXTRAS_ORDER_STATUS, OrderStatus.ALL.name()));
            }
        } else if (CODE_PRODUCTDETAIL.equals(pageCode)) {//到产品详情
            // params is itself a JSON string nested inside. When it is missing, new JSONObject("")
            // throws and the error function is called. Example: "{\"k1\":\"123\"}" gives goodsId
            // "123", and a missing k1 gives "".
            String paramStrings = params.optString("params");
            JSONObject paramJson = new JSONObject(paramStrings);
            String goodsId = paramJson.optString("k1");
            // This cast requires the fragment's context to be a BaseActivity.
            ProductDetailActivity.startActivity((BaseActivity) webViewFragment.getContext(), goodsId);
        }
    }
}
