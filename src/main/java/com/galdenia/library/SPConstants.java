/*
 * Central string keys and names for shared-preference storage through SPUtil, plus a memory cache
 * size and the app's storage directory paths. NUApplication passes COMMON_INFO and CITY_INFO as
 * SPUtil's first argument, with SERVER_URL and a literal citydata as keys, so changing these
 * values leaves earlier stored data unread. The path constants are computed on first class load by
 * calling DeviceUtil.getpackgeName() and reading FilesDirUrl.APP_DIR; every path hangs under
 * APP_DIR, which ends in /Newsale/ plus the package name.
 */
package com.galdenia.library;

import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.FilesDirUrl;

/**
 * SP  KEY   数值
 */

public class SPConstants {


    /**
     * 通用信息
     */
    public static final String COMMON_INFO = "common_info";

    /** androidid是否绑定channelCode**/
    public static final String ICCID = "iccid";


    /**
     * 通用信息URL
     */
    public static final String SERVER_URL = "server_url";


    /**tgt**/
    public static final String TGT = "tgt";

    /**tgt过期**/
    public static final String TGT_OUT = "tgt_out";

    /**token**/
    public static final String TOKEN = "token";

    /**token过期**/
    public static final String TOKEN_OUT = "token_out";




    /**
     * 帐号信息
     */
    public static final String ACCOUNT_INFO = "account_info";
    /**
     * As with every string here, storage sees the value, not the constant's name, so the text must
     * stay unchanged for existing entries to be read back.
     */
    public static final String SEARCH_FILE = "search_file";
    public static final String SEARCH_KEY = "search_key";
    /** 客户端类型 **/
    public static final String TYPE = "type";

    /** 渠道 **/
    public static final String CHANNEL = "channel";

    /**
     * 用户手机
     **/
    public static final String MOBLIE = "moblie";

    /**
     * 用户ID
     **/
    public static final String USERID = "userid";

    /**用户级别**/
    public static final String LEVEL = "level";

    /**用户级别名称**/
    public static final String LEVEL_NAME = "levelName";

    /**
     * 用户性别
     **/
    public static final String GENDER = "gender";
    /**
     * 所在城市
     **/
    public static final String CITY = "city";
    /**
     * 所在城市
     **/
    public static final String CITY_CODE = "city_code";

    /**
     * 用户身高
     **/
    public static final String HEIGHT = "height";

    /**
     * 用户名称
     **/
    public static final String NAME = "name";

    /**
     * 用户头像
     **/
    public static final String AVATAR = "avatar";
    /**
     * 经度
     **/
    public static final String LONGITUDE = "longitude";

    /**
     * 纬度
     **/
    public static final String LATITUDE = "latitude";


    /**
     * 客户代号
     **/
    public static final String SHOP_CODE = "shopCode";

    /**
     * android设备id
     **/
    public static final String DEVID = "devid";

    /**
     * 设备操作系统版本 安卓版本 以此为例 4.1
     **/
    public static final String OSVER = "osver";

    /**
     * 客户程序版本名称
     **/
    public static final String VERNAME = "vername";

    /**
     * 客户程序版本编号
     **/
    public static final String VERCODE = "vercode";

    /**
     * 密码
     **/
    public static final String PASSWORD = "password";

    /**
     * 角色列表
     **/
    public static final String ROLE_LIST = "rolelist";

    /**
     * 绑定手机号
     **/
    public static final String BINDEDCARD = "bindedcard";
    /**
     * 此角色可操作客户
     **/
    public static final String SHOP_BASE = "shopBase";

    /**
     * 权限
     **/
    public static final String PRIVILEGE = "privilege";

    /**
     * Evaluates to 52428800 bytes. Unlike NUApplication.MAX_MEMORY_CACHE_SIZE, it is fixed rather
     * than derived from the heap.
     */
    public static final int MAX_CACHE_SIZE = 1024 * 1024 * 50;  //(50M)     Fresco加载NetWork图像的内存缓存大小
    /**
     * 推送客户端id
     **/
    public static final String GE_TUI_CLIENT_ID = "client_id";
    /**
     * 手机屏幕密度
     */
    public static final String DPI = "dpi";

    /**
     * 宽度
     */
    public static final String WIDTH = "width";


    /** app包名**/
    public static final String appPackageName=DeviceUtil.getpackgeName();

    /** sd卡APP根目录**/
    public static final String APP_DIR=FilesDirUrl.APP_DIR+"/Newsale/"+appPackageName;

    /** fresco缓存目录**/
    public static final String FRESCO_SMALL_IMAGE_CACHE=APP_DIR+"/.fresco/fresco_smailImage";
    /**
     * Every path below builds on APP_DIR, which must stay declared after appPackageName: static
     * fields initialize in textual order, so reordering them would put the string null into each
     * path.
     */
    public static final String FRESCO_NOMMON_IMAGE_CACHE=APP_DIR+"/.fresco/fresco_nommonImage";

    /**
     * Camera shots and their cropped copies use separate folders, APP_DIR/camera/photos and
     * APP_DIR/camera/cut.
     */
    public static final String CAMERA_PHOTOS=APP_DIR+"/camera/photos";

    /**
     * These are only path strings; nothing in this class creates the directories.
     */
    public static final String DOWNLOAD_FILE=APP_DIR+"/download";

    public static final String CUT_CAMERA_PHOTOS=APP_DIR+"/camera/cut";

    public static final String CACHE_FILE=APP_DIR+"/netWork/cache";



    /** 创建与发送品鉴ID**/
    public static final String QAA_CREATE_ID="qaaid";
    /** 创建与发送品鉴内容（已序列化json）**/
    public static final String QAA_CREATE_CONTENT="qaaContent";


    /**最近一次停留的fragment**/
    public static final String LAST_GUIDE="last_guide";


    /** 销售专栏产品推荐添加 **/
    public static final String PRODUCT_ADD = "product_add";

    /** 搜索缓存 **/
    public static final String INPUT_CACHE = "input_cache";


    /** 省市区数据（citydata.json 的缓存）**/
    public static final String CITY_INFO = "city_info";

    /** 统计活动 上传的所有信息**/
    public static final String STATISTICS_INFO = "statistics_info";
    public static final String STATISTICS_BEAN = "statistics_bean";


    /**语音下载记录信息**/
    public static final String VOICE_DOWNLOAD_INFO = "voice_download";

    /** 消息提醒/声音提醒/震动提醒**/
    public static final String MSG_REMIND = "msg_remind";
    /**
     * Message, sound and vibration reminders each have their own key, so each setting is stored
     * separately.
     */
    public static final String SOUND_REMIND = "sound_remind";
    public static final String VB_REMIND = "vb_remind";


}
