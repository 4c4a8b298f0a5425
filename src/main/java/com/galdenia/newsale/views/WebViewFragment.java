package com.galdenia.newsale.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galdenia.library.NUApplication;
import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.listener.OnPhotoAlbumFinishedListener;
import com.galdenia.library.share.ShareSdk;
import com.galdenia.library.utils.Base64;
import com.galdenia.library.utils.BitmapUtil;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.CheckUtils;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.Constants;
import com.galdenia.newsale.common.PhotoAlbumImageEngine;
import com.galdenia.newsale.netbean.PayResult;
import com.galdenia.newsale.netbean.ShareBean;
import com.galdenia.newsale.views.jshandler.JsBridge;
import com.galdenia.newsale.views.order.ProductDetailActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewFragment extends BaseFragment {
    public static final String TAG = "WebViewFragment";

    public static final String TITLE_CHANGE = "changeTitle";
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.refresh)
    RefreshLayout mRefresh;
    /**
     * page 所有内容高度
     */
    int mContentHeight;
    onPageFinishedContentHeightinterface onPageFinishedContentHeightinterface;
    /**
     * The page shown: the one asked for, then each page the web view starts (read by the JS bridge).
     */
    volatile String url;
    /**
     * Name of a page JavaScript function that handlePayBack and onActivityResult call with one
     * single-quoted string, e.g. "onPaid" gives javascript:onPaid('...').
     */
    String successCallback;
    String failCallback;
    boolean showTop = true;
    boolean changeTitle = true;
    /**
     * Set in onPause and cleared in onResume once the page has been told it is shown again.
     */
    private boolean isBack = false;
    /**
     * Set in onStop when another package's activity is on top, so the next onResume sends 'active'
     * instead of 'viewWillAppear'.
     */
    private boolean isOut = false;
    @BindView(R.id.web_top)
    View topView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_left)
    TextView leftTv;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.iv_left)
    ImageView leftIv;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Read only in setupView, so it must be set before the view is set up to hide both left
     * controls.
     */
    boolean leftVisiable = true;
    /**
     * Right button label and the page function it runs; clickRightView acts only when both are
     * non-empty.
     */
    String rightText;
    String rightMethod;
    String leftText;
    String leftMethod;

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public int getContentHeight() {
        return mContentHeight;
    }

    public WebView getWebView() {

        return mWebView;
    }

    public void setOnPageFinishedContentHeightinterface(onPageFinishedContentHeightinterface onPageFinishedContentHeightinterface) {
        this.onPageFinishedContentHeightinterface = onPageFinishedContentHeightinterface;
    }

    public void setSuccessCallback(String successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailCallback(String failCallback) {
        this.failCallback = failCallback;
    }

    public void setLeftVisiable(boolean leftVisiable) {
        this.leftVisiable = leftVisiable;
    }

    public void setLeftText(final String leftText) {
        this.leftText = leftText;
        // An empty label leaves the views as they are, and clickLeftkView then falls back to
        // history navigation.
        if (CheckUtil.isEmpty(leftText)) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leftIv.setVisibility(View.GONE);
                leftTv.setVisibility(View.VISIBLE);
                leftTv.setText(leftText);
            }
        });
    }

    public void setLeftMethod(String leftMethod) {
        this.leftMethod = leftMethod;
    }

    public void setRightText(final String rightText) {
        this.rightText = rightText;
        // Only a non-empty label shows the right text view; an empty one changes nothing on
        // screen.
        if (CheckUtil.isEmpty(rightText)) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setText(rightText);
            }
        });
    }

    public void setRightMethod(String rightMethod) {
        this.rightMethod = rightMethod;
    }

    @OnClick({R.id.iv_left, R.id.tv_left})
    public void clickLeftkView() {
        // With both label and method set, the page function runs instead of any navigation, e.g.
        // leftMethod "back" loads javascript:back().
        if (((!CheckUtil.isEmpty(leftText)) && (!CheckUtil.isEmpty(leftMethod)))) {
            loadUrl("javascript:" + leftMethod + "()");
            return;
        }
        if (canGoBack()) {
            // one page back in the history (goBack() closes the screen, as Browser.pop means)
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @OnClick({R.id.tv_right, R.id.iv_right})
    public void clickRightView() {
        if (((!CheckUtil.isEmpty(rightText)) && (!CheckUtil.isEmpty(rightMethod)))) {
            loadUrl("javascript:" + rightMethod + "()");
        }
    }

    public void setTopViewVisibility(final int visiable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                topView.setVisibility(visiable);
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_webview;
    }

    /**
     * Browser.title: the title also goes into the top bar.
     */
    @Override
    public void setTitle(final String title) {
        super.setTitle(title);
        // getActivity() is null once the fragment is detached, so a late title is only stored by
        // the superclass.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titleTv != null) titleTv.setText(title);
            }
        });
    }

    @Override
    public void setupView() {
        // Argument keys: URL is the page, changeTitle defaults to true, and a non-empty TITLE
        // fills the bar before the page's own title arrives.
        if (getArguments() != null) {
            url = getArguments().getString("URL");
            changeTitle = getArguments().getBoolean("changeTitle", true);
            if (!CheckUtil.isEmpty(getArguments().getString("TITLE"))) {
                titleTv.setText(getArguments().getString("TITLE"));
            }
        }
        // Without a URL argument a fixed demo page is shown.
        if (CheckUtil.isEmpty(url)) {
            url = "http://web.demoapp.example/static/html/demo.html";
        }
        if (!showTop) {
            setTopViewVisibility(View.GONE);
        }
        LogUtil.e(TAG, "url===>" + url);
        // Reset so a freshly set-up view does not send a resume event on its first onResume.
        isBack = false;
        // initViews must run before the first load so the bridge, settings and clients apply to
        // that page.
        initViews(mWebView);
        mWebView.loadUrl(url);
        mWebView.setVisibility(View.VISIBLE);
        mRefresh.setEmptyVisiable(View.GONE);
        mRefresh.setShowNetError(false);
        mRefresh.setLoadMore(false);
        mRefresh.setRefreshListener(new RefreshListener(){
            @Override
            public void onRefresh(RefreshLayout layout) {
                super.onRefresh(layout);
                // The current page gets a 'reload' DOM event first, then it is reloaded and any
                // error view is cleared.
                loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('reload',false,false);return ev;}());void(0)");
                mWebView.reload();
                mWebView.setVisibility(View.VISIBLE);
                mRefresh.setEmptyVisiable(View.GONE);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                super.onLoadMore(layout);
            }
        });
        if (!leftVisiable) {
            leftTv.setVisibility(View.GONE);
            leftIv.setVisibility(View.GONE);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void initViews(WebView mWebView) {
        // The JS side of this bridge is added by injectScriptFile after each finished page.
        mWebView.addJavascriptInterface(new JsBridge(WebViewFragment.this), "GaldeniaJSBridge");
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);
        mWebView.setEnabled(false);
        mWebView.clearCache(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);

        String us = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(us + Constants.USER_AGENT);

        //设置缓存策略
        mWebView.getSettings().setAppCacheEnabled(true);
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB app cache.
        mWebView.getSettings().setAppCacheMaxSize(10485760L);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true); // 允许访问文件

        mWebView.getSettings().setDomStorageEnabled(true);

        this.mWebView.getSettings().setDatabaseEnabled(true);
        // This files-dir path plus APP_CACAHE_DIRNAME is the folder clearWebViewCache deletes, so
        // both must keep building it the same way.
        String appCachePath = getActivity().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        LogUtil.i(TAG, "cacheDirPath=" + appCachePath);
        this.mWebView.getSettings().setDatabasePath(appCachePath);
        this.mWebView.getSettings().setAppCachePath(appCachePath);
        this.mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebView.getSettings().setBlockNetworkImage(false); // 是否显示网络图像

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON); // 设置支持插件

        mWebView.requestFocus();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Keeps the url field on the page now loading, so isOwnPage and other readers see
                // it rather than the URL from the arguments.
                WebViewFragment.this.url = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i(TAG, "onPageFinished");
                // mRefresh is null after onDestroy, so a late callback skips the post-load work.
                if (mRefresh != null) {
                    mRefresh.finishRefresh();
                    view.getSettings().setBlockNetworkImage(false);
                    // The bridge script is injected into every finished page before the
                    // deviceready event is dispatched to it.
                    injectScriptFile(view);
                    loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('deviceready',false,false);return ev;}());void(0)");
                }


                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.i(TAG, "onLoadResource");
                super.onLoadResource(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any error hides the web view and shows the refresh layout's empty view: the four
                // connection errors share one fixed network text, other codes show the description
                // or a fixed fallback when it is empty. loadUrl, reLoad, goBack(int) and
                // pull-to-refresh show the web view again.
                WebViewFragment.this.mWebView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                switch (errorCode) {
                    case ERROR_HOST_LOOKUP:
                    case ERROR_PROXY_AUTHENTICATION:
                    case ERROR_CONNECT:
                    case ERROR_TIMEOUT:
                        mRefresh.setEmptyVisiable(View.VISIBLE);
                        mRefresh.setEmptytxt("网络链接异常，请检查网络设置");
                        break;
                    default:
                        mRefresh.setEmptyVisiable(View.VISIBLE);
                        mRefresh.setEmptytxt((CheckUtil.isEmpty(description)) ? "出错了" : description);

                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links without a scheme separator, and any scheme other than newsale, get the
                // default handling.
                if(CheckUtil.isEmpty(url) || !url.contains("://")){
                    return super.shouldOverrideUrlLoading(view, url);
                }
                String[] split = url.split("://");
                if(split != null && split.length > 1 && "newsale".equalsIgnoreCase(split[0])){
                    String redirectPath = split[1];
                    if(!redirectPath.contains("?")){
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    String[] redirectItems = redirectPath.split("\\?");
                    if(redirectItems != null && redirectItems.length > 1 && "detail".equalsIgnoreCase(redirectItems[0])){
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        String redirectParams = redirectItems[1];
                        // The toast shows when the text after the first ? is empty, e.g.
                        // "detail??x"; "detail?" alone has no second part after split and falls
                        // through to the default handling.
                        if(!CheckUtil.isEmpty(redirectParams)){
                            Map<String, String> params = getParams(redirectParams);
                            intent.putExtra("SKU", params.get("sku"));
                            getContext().startActivity(intent);
                        } else
                            new Toastor(getContext()).showToast("链接地址参数不全");
                        // Returning true keeps the web view from loading the newsale link itself,
                        // also when only the toast is shown.
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Splits on & and =, e.g. "sku=12&a=b=c&flag" gives {sku=12, a=b}: only the text
            // between the first and second = is kept, items without = are dropped, a repeated key
            // keeps its last value, and nothing is URL-decoded.
            private Map<String, String> getParams(String redirectParams) {
                Map<String, String> params = new HashMap<>();
                String[] split = redirectParams.split("&");
                if(split != null && split.length > 0)
                    for(String item : split){
                        String[] params_split = item.split("=");
                        if(params_split != null &&  params_split.length > 1)
                            params.put(params_split[0], params_split[1]);
                    }

                return params;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil.d(TAG, "TITLE=" + title);
                // Titles that CheckUtil.isURL accepts, and empty titles, leave the bar unchanged.
                if (getActivity() != null && !CheckUtil.isURL(title)) {
                    if (!CheckUtil.isEmpty(title)) {
                        titleTv.setText(title);
                    }

                }

            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each request doubles the current quota whatever the estimate, e.g. 5 MB becomes
                // 10 MB.
                quotaUpdater.updateQuota(currentQuota * 2);
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the space asked for, e.g. 4 MB required gives an 8 MB quota.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                LogUtil.e(TAG, "progress===>" + progress);
                // Progress may arrive after the activity is finishing or detached; the bar is then
                // left alone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    // The bar shows only strictly between 0 and 100, e.g. 35 shows it and 100
                    // hides it when the load ends.
                    if (progress == 0 || progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    super.onProgressChanged(view, progress);
                }
            }

        });


    }

    /**
     * Whether the page shown is one of the app's own, on the host of the server URL setting: only
     * those may call the JS bridge.
     */
    public boolean isOwnPage() {
        // A URL without a host, such as about:blank, gives null and so false; hosts compare
        // ignoring case.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(NUApplication.getNUApplication().getServerUrl()).getHost());
    }

    public boolean canGoBack() {
        if (mWebView == null) {
            return false;
        }
        // False also before the views are bound and after they are unbound.
        return mWebView.canGoBack();
    }

    public void goBack() {
        // History is ignored here: the whole activity finishes, on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
    }

    public void goBack(final int step) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // step counts history entries, negative for back, e.g. -2 goes two pages back; an
                // out-of-range step does nothing, and a successful move also clears the error
                // view.
                if (mWebView != null && mWebView.canGoBackOrForward(step)) {
                    mWebView.goBackOrForward(step);
                    mWebView.setVisibility(View.VISIBLE);
                    mRefresh.setEmptyVisiable(View.GONE);
                }

            }
        });
    }

    public void reLoad() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    // Like pull-to-refresh but without the 'reload' DOM event.
                    mWebView.reload();
                    mWebView.setVisibility(View.VISIBLE);
                    mRefresh.setEmptyVisiable(View.GONE);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        // A pause while the app stayed in front sends 'viewWillAppear'; a return from another app
        // sends 'active'. The first branch clears isBack, so each resume sends at most one event.
        if (isBack && !isOut) {
            isBack = false;
            loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('viewWillAppear',false,false);return ev;}());void(0)");
        }
        if (isBack && isOut) {
            isBack = false;
            isOut = false;
            loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('active',false,false);return ev;}());void(0)");
        }
    }

    @Override
    public void onDestroy() {
        isBack = false;
        isOut = false;
        // progressBar and mRefresh are nulled so web view callbacks that null-check them do
        // nothing after destroy.
        progressBar = null;
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (mRefresh != null) {
            mRefresh = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        isBack = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        // Only another package's activity on top counts as leaving the app.
        if (!isAppVisibleNow()) {
            isOut = true;
        }
        super.onStop();
    }

    /**
     * Deletes the web view databases by name, then the app cache folder used in initViews and a
     * webviewCache folder under the cache dir; a failing database delete is printed and the folder
     * steps still run.
     */
    public static void clearWebViewCache(Context context) {

        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // WebView 缓存文件
        //清理Cache缓存内容
        File appCacheDir = new File(context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        LogUtil.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        LogUtil.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }

        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

    }


    /**
     * 递归删除文件
     *
     * @param file 删除文件
     */
    public static void deleteFile(File file) {
        LogUtil.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            // Children go first because File.delete fails on a non-empty directory; the final
            // delete then removes the emptied folder.
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                for (int i = 0; i < childFiles.length; i++) {
                    deleteFile(childFiles[i]);
                }
            }
            file.delete();
        } else {
            LogUtil.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * Suffix shared by initViews and clearWebViewCache for the app cache and database folder.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";


    public interface onPageFinishedContentHeightinterface {
        public void contentHeightChange(int contentheight);
    }

    /**
     * Safe to call from any thread since the work is posted to the UI thread; javascript: URLs run
     * in the current page. A null URL or missing web view does nothing, and the error view is
     * cleared only for URLs CheckUtil.isURL accepts.
     */
    public void loadUrl(final String url) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mWebView != null && url != null) {
                        mWebView.loadUrl(url);
                        if (CheckUtil.isURL(url)) {
                            mWebView.setVisibility(View.VISIBLE);
                            mRefresh.setEmptyVisiable(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void share(final ShareBean jsShareBean) {
        // The WEIXIN text, else the text of the other platforms, with the page's image (the bean
        // is read through its JSON form: it has setters only)
        final JsonObject bean = new Gson().toJsonTree(jsShareBean).getAsJsonObject();
        // Missing keys, and null fields that Gson leaves out of the tree, give an empty string.
        String content = bean.has("content") ? bean.get("content").getAsString() : "";
        final String text = !CheckUtil.isEmpty(content) ? content
                : bean.has("textContent") ? bean.get("textContent").getAsString() : "";
        final String image = bean.has("imageUrl") ? bean.get("imageUrl").getAsString() : "";
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareSdk.from(WebViewFragment.this).shareImageMessage().message(text)
                        .images(image).showStartLoad(mWebView);
            }
        });
    }

    /**
     * Platform.choosePhoto: one picture from camera or album goes to onActivityResult as its data.
     */
    public void choosePhoto() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One picture at most; onFinished passes the first path into onCameraCallback, so
                // album and camera picks both reach onActivityResult the same way.
                PhotoAlbum.from(WebViewFragment.this).CameraAndChoose().permission(true)
                        .authority("com.galdenia.newsale.fileprovider.camera")
                        .imageEngine(new PhotoAlbumImageEngine()).maxSelectable(1)
                        .onFinishedListener(new OnPhotoAlbumFinishedListener() {
                            @Override
                            public void onFinished(List<Uri> uriList, List<String> pathList) {
                                if (!CheckUtil.isEmpty(pathList)) onCameraCallback(null, pathList.get(0));
                            }

                            @Override
                            public void onCameraCallback(Uri uri, String path) {
                                // requestCode 0 is passed; onActivityResult reads only the data
                                // URI's path.
                                onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
                            }
                        }).start(mWebView);
            }
        });
    }

    public boolean isAppVisibleNow() {
        // Compares the top task's top activity package with DeviceUtil.getpackgeName(); no task
        // info counts as not visible.
        Context context = getActivity().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName topactivity = runningTaskInfos.get(0).topActivity;
            if (!DeviceUtil.getpackgeName().equals(topactivity.getPackageName())) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 打开链接
     *
     * @param url  url
     * @param type 2 外部浏览器，其他 应用内打开
     */
    public void openUrl(String url, String type) {
        // Type "2", in any case, hands the URL to ACTION_VIEW; any other or empty type opens it in
        // a new WebViewActivity.
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("2")) {
            Intent intent1 = new Intent();
            intent1.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent1.setData(content_url);
            getActivity().startActivity(intent1);
        } else {
            WebViewActivity.startWebViewActivity(getActivity(),url,"");
        }
    }

    private void injectScriptFile(WebView view) {
        try {
            InputStream input = getActivity().getAssets().open("GaldeniaJSBridge" + ".js");
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();

            // NO_WRAP keeps the script on one line, and the base64 alphabet has no quote
            // characters, so it fits in the single-quoted atob argument and the page decodes it
            // back.
            String js = Base64.encodeToString(buffer, android.util.Base64.NO_WRAP);

            view.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // Tell the browser to BASE64-decode the string into your script
                    "script.innerHTML = window.atob('" + js + "');" +
                    "parent.appendChild(script)" +
                    "})()");
            LogUtil.e(WebViewFragment.class, "js注入成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After destroy mRefresh is null and this does nothing.
     */
    public void setRefresh(final boolean refresh) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefresh(refresh);
                }
            }
        });

    }
    public void handlePayBack(PayResult payResult) {
        if (successCallback != null) {
            String resultStr = new Gson().toJson(payResult);
            // escaped for the quoted string and the javascript: URL
            loadUrl("javascript:" + successCallback + "('" + resultStr.replace("\\", "\\\\").replace("%", "\\u0025") + "')");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result whose data URI has a non-empty path goes to successCallback as the base64
        // image from BitmapUtil.bitmapToBase64 with its fixed arguments; requestCode and
        // resultCode do not change this.
        Uri uri = intent == null ? null : intent.getData();
        if(uri != null && CheckUtils.isNotEmpty(uri.getPath())){
            String path = uri.getPath();
            loadUrl("javascript:" + successCallback + "('" + BitmapUtil.bitmapToBase64(path, 860, 540, 256000)+"')");
        }


    }

}
