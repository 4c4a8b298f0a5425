/*
 * Serves WebView requests from the app's assets. getLocalResourceResponse removes the scheme, host
 * and port found by getDomain, drops any query string and leading slash, and opens the remaining
 * path from the assets. It wraps the stream in a WebResourceResponse whose content type comes from
 * the file extension. An asset that cannot be opened throws an IOException that propagates to the
 * caller. Below API level Honeycomb the method returns null.
 */
package com.galdenia.newsale.views.jshandler;

import android.content.Context;
import android.os.Build;
import android.webkit.WebResourceResponse;

import com.galdenia.library.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 拦截资源文件工具类
 */
public class ResInterceptor {

    public static WebResourceResponse getLocalResourceResponse(String url, Context context) throws IOException {
        WebResourceResponse response = null;
        String contentType;
        InputStream localInputStream = null;
        LogUtil.i(ResInterceptor.class, "shouldInterceptRequest url=" + url + ";threadInfo" + Thread.currentThread());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            url = url.replace(getDomain(url), "");
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            if (url.startsWith("/")) {
                url = url.substring(1, url.length());
            }
            // Doubled slashes are collapsed so that "web//a.js" opens as "web/a.js".
            url = url.replace("//", "/");
            // Extensions outside the known list give a null content type, which is passed to
            // WebResourceResponse unchanged.
            contentType = getContentTypeHeader(url);
            // AssetManager.open throws when the path is not in the assets, so this method fails
            // for missing files rather than returning null.
            localInputStream = context.getAssets().open(url);
            if ((url != null) && (localInputStream != null)) {
                response = new WebResourceResponse(contentType, "UTF-8", localInputStream);
                LogUtil.e(ResInterceptor.class, "拦截匹配成功");
            }
        }
        return response;
    }

    private static String getContentTypeHeader(File file) {
        String filePath = file.getPath();
        int dotPosition = filePath.lastIndexOf('.');
        String contentType;
        if (dotPosition == -1) {
            contentType = "application/octet-stream";
        } else {
            String suffix = filePath.substring(dotPosition).toLowerCase();
            if (suffix.equals(".html")) {
                contentType = "text/html";
            } else if (suffix.equals(".htm")) {
                contentType = "text/htm";
            } else if (suffix.equals(".jsp")) {
                contentType = "text/jsp";
            } else if (suffix.equals(".css")) {
                contentType = "text/css";
            } else if (suffix.equals(".js")) {
                contentType = "application/javascript";
            } else if (suffix.equals(".gif")) {
                contentType = "image/gif";
            } else if (suffix.equals(".png")) {
                contentType = "image/png";
            } else if (suffix.equals(".webp")) {
                contentType = "image/webp";
            } else if (suffix.equals(".jpg")) {
                contentType = "image/jpg";
            } else if (suffix.equals(".jpeg")) {
                contentType = "image/jpeg";
            } else if (suffix.equals(".txt")) {
                contentType = "text/plain";
            } else if (suffix.equals(".xml")) {
                contentType = "application/xml";
            } else if (suffix.equals(".json")) {
                contentType = "application/json";
            } else {
                contentType = null;
            }
        }
        return contentType;
    }

    /**
     * The extension is lowercased before matching: "web/A.PNG" gives image/png, and "web/LICENSE"
     * (no dot) gives application/octet-stream. The last dot anywhere in the path counts, so
     * "v1.2/readme" yields ".2/readme" and the result is null.
     */
    private static String getContentTypeHeader(String filePath) {
        int dotPosition = filePath.lastIndexOf('.');
        String contentType;
        if (dotPosition == -1) {
            contentType = "application/octet-stream";
        } else {
            String suffix = filePath.substring(dotPosition).toLowerCase();
            if (suffix.equals(".html")) {
                contentType = "text/html";
            } else if (suffix.equals(".htm")) {
                contentType = "text/htm";
            } else if (suffix.equals(".jsp")) {
                contentType = "text/jsp";
            } else if (suffix.equals(".css")) {
                contentType = "text/css";
            } else if (suffix.equals(".js")) {
                contentType = "application/javascript";
            } else if (suffix.equals(".gif")) {
                contentType = "image/gif";
            } else if (suffix.equals(".png")) {
                contentType = "image/png";
            } else if (suffix.equals(".webp")) {
                contentType = "image/webp";
            } else if (suffix.equals(".jpg")) {
                contentType = "image/jpg";
            } else if (suffix.equals(".jpeg")) {
                contentType = "image/jpeg";
            } else if (suffix.equals(".txt")) {
                contentType = "text/plain";
            } else if (suffix.equals(".xml")) {
                contentType = "application/xml";
            } else if (suffix.equals(".json")) {
                contentType = "application/json";
            } else {
                contentType = null;
            }
        }
        return contentType;
    }

    /**
     * 获取请求域名
     */
    public static String getDomain(String url) {
        StringBuffer domain = new StringBuffer();
        try {
            URL uri = new URL(url);
            if (url.startsWith("http://")) {
                domain.append("http://");
            } else if (url.startsWith("https://")) {
                domain.append("https://");
            }
            domain.append(uri.getHost());
            if (uri.getPort() != -1) {
                domain.append(":").append(uri.getPort());
            }
        } catch (MalformedURLException e) {
            LogUtil.e(ResInterceptor.class, "URL域名解析异常");
        }
        return domain.toString();
    }
}
