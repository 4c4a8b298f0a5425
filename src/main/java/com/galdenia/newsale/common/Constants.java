/*
 * Holds shared constant values: parameter keys for verification, WebView and app-update extras,
 * size limits and the WeChat app id. It also builds a user agent string from the app version name
 * and the Android release. That string is computed once, when the class is first initialised.
 * Later version changes only show after a new process starts.
 */
package com.galdenia.newsale.common;

import android.os.Build;

import com.galdenia.library.utils.DeviceUtil;

/**
 * @description: 常量
 */

public class Constants {

    //tag参数校验
    public final static int STATISTICS_LENGTH = 200;
    // 验证码参数标签
    public final static String VERIFY_CODE = "verify_code";
    // 手机号参数标签
    public final static String MOBILE_NUM = "mobile_num";
    // 图片专门校验的长度
    public final static int PIC_LENGTH = 250 * 1024;
    // 微信AppId
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    // 进入WebView的标签tag
    public final static String URL_TAG = "URL";
    /**
     * Paired with URL_TAG as the key for the page title passed when opening a WebView.
     */
    public final static String TITLE_TAG = "TITLE";
    // app升级更新地址的标签
    public final static String APK_UPDATE_CONTENT = "updateMessage";
    public final static String APK_UPDATE_FORCE = "forceUpdate";
    public final static String APK_DOWNLOAD_PROGRESS = "apk_downlaod_progress";

    /**
     * Keys for the download address and file name, grouped with the download action string below.
     */
    public final static String APK_DOWNLOAD_URL = "url";
    public final static String APK_DOWNLOAD_NAME = "name";
    public static final String APK_DOWNLOAD_ACTION = "com.galdenia.businesssjb.service.update.download";

    //useragent
    public final static String USER_AGENT = "(" + "nutriunionmall" + ";" + DeviceUtil.getVerName() + ";" + "android" + ";" + Build.VERSION.RELEASE + ")";

    /**
     * Number of items per page, 20, for paged lists.
     */
    public final static int PAGE_SIZE = 20;
}
