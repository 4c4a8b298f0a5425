/*
 * Declares the server's endpoint paths as compile-time string constants, with no state or
 * behavior. Each value begins with a slash and holds no scheme or host, so it names a path only
 * and must be joined to a base address before use. Because the fields are static final Strings set
 * to literals, Java inlines them into the classes that read them, so changing a value means
 * rebuilding those classes as well.
 */
package com.galdenia.newsale.common;

/**
 * Paths group by prefix. /ns/unauth/ holds image upload, version, picture and SMS codes, account
 * login, password recovery, the TGT token call and materiel info. /ns/auth/ holds password change,
 * logout, account info and update, team, level up, agent QR code, balance, bank card, goods
 * amount, recharge, income and the msg bind calls; BALANCE_LIST also sits under /ns/auth/bank/.
 * Bare /ns/ covers home, statistics, products, replenishment, orders, purchase, logistics,
 * addresses, agent info, list and apply, and security/confirmPassword. Only mobile registration
 * and its validation use /sw/security/.
 */
public class ServerConstants {

    /**
     * 图片上传
     */
    public static final String UP_IMAGE = "/ns/unauth/upload/image";

    /**
     * 版本升级
     */
    public static final String VERSION_URL = "/ns/unauth/version";

    /**
     * 注册使用的图形验证码获取接口POST
     */
    public static final String PIC_CODE_URL = "/ns/unauth/security/getPicCode";

    /**
     * 手机获取短信验证码的接口POST
     */
    public static final String SMS_CODE_URL = "/ns/unauth/security/sendSmsVCode";

    /**
     * 注册接口 POST
     */
    public static final String MOBLE_REGIST_URL = "/sw/security/registerByMobile";

    /**
     * 账号密码登录接口 POST
     */
    public static final String ACCOUNT_LOGIN_URL = "/ns/unauth/security/loginByAccount";

    /**
     * 检查注册接口
     */
    public static final String REGISTER_VALIDATE_URL = "/sw/security/registerValidate";

    /**
     * 找回密码接口
     */
    public static final String FIND_PASSWORD_URL = "/ns/unauth/security/findMyPassword";

    /**
     * 获取TGT接口POST
     */
    public static final String TGT_URL = "/ns/unauth/security/tgtGetAccessToken";

    /**
     * 修改密码
     */
    public static final String CHANGE_PASSWORD_URL = "/ns/auth/security/changePassword";

    /**
     * 验证当前密码
     */
    public static final String CONFIRM_PASSWORD_URL = "/ns/security/confirmPassword";

    /**
     * 退出
     */
    public static final String LOGIN_OUT_URL = "/ns/auth/security/logout";

    /**
     * 首页数据
     */
    public static final String HOME_INFO = "/ns/home/info";

    /**
     * 统计上报
     */
    public static final String STATISTICS_URL = "/ns/statistics";

    /**
     * 物料信息
     */
    public static final String MATERIEL_INFO = "/ns/unauth/materiel/info";

    /**
     * 推荐商品接口
     */
    public static final String PRODUCT_RECOMMEND = "/ns/product/recommend";

    /**
     * 商品首页
     */
    public static final String PRODUCT_HOME = "/ns/product/home";

    /**
     * 商品详情
     */
    public static final String PRODUCT_DETAIL = "/ns/product/detail";

    /**
     * 商品列表
     */
    public static final String PRODUCT_LIST = "/ns/product/list";

    /**
     * 物料列表
     */
    public static final String PRODUCT_MATERIEL = "/ns/product/materiel";

    /**
     * 商品搜素
     */
    public static final String PRODUCT_SEARCH = "/ns/product/search";

    /**
     * 充货单详情
     */
    public static final String REPLENISHMENT_QUERY = "/ns/replenishment/query";

    /**
     * 零售下单
     */
    public static final String ORDER_SUBMIT = "/ns/order/submit";

    /**
     * 采购单详情
     */
    public static final String PURCHASE_DETAIL = "/ns/purchase/detail";

    /**
     * 物流详情
     */
    public static final String LOGISTICS_INFO = "/ns/logistics/info";

    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = "/ns/order/detail";

    /**
     * 订单列表
     */
    public static final String ORDER_LIST = "/ns/order/list";

    /**
     * 订单签收
     */
    public static final String ORDER_SIGN = "/ns/order/sign";

    /**
     * 订单取消
     */
    public static final String ORDER_CANCEL = "/ns/order/cancel";

    /**
     * 地址列表
     */
    public static final String ADDRESS_LIST = "/ns/address/list";

    /**
     * 地址操作
     */
    public static final String ADDRESS_OPERATE = "/ns/address/operate";

    /**
     * 地址新增
     */
    public static final String ADDRESS_ADD = "/ns/address/add";

    /**
     * 地址更新
     */
    public static final String ADDRESS_EDIT = "/ns/address/edit";

    /**
     * 地址详情
     */
    public static final String ADDRESS_DETAIL = "/ns/address/detail";

    /**
     * 获取个人信息
     */
    public static final String ACCOUNT_INFO = "/ns/auth/account/info";

    /**
     * 编辑个人信息
     */
    public static final String ACCOUNT_EDIT = "/ns/auth/account/update";

    /**
     * 代理信息
     */
    public static final String AGENT_INFO = "/ns/agent/info";

    /**
     * 我的团队
     */
    public static final String TEAM_INFO = "/ns/auth/team/info";

    /**
     * 招募代理
     */
    public static final String AGENT_LIST = "/ns/agent/list";

    /**
     * 等级升级
     */
    public static final String LEVEL_UP = "/ns/auth/level/up";

    /**
     * 等级升级信息
     */
    public static final String LEVEL_UP_INFO = "/ns/auth/level/up/info";

    /**
     * 申请代理
     */
    public static final String AGENT_APPLY = "/ns/agent/apply";

    /**
     * 推广码生成
     */
    public static final String AGENT_QRCODE = "/ns/auth/agent/qrcode";

    /**
     * 零售余额提现
     */
    public static final String BALANCE_CASH = "/ns/auth/balance/cash";

    /**
     * 零售余额明细
     */
    public static final String BALANCE_DETAIL = "/ns/auth/balance/detail";

    /**
     * 用户银行卡信息
     */
    public static final String BANK_INFO = "/ns/auth/bank/info";

    /**
     * 用户银行卡绑定
     */
    public static final String BANK_BIND = "/ns/auth/bank/bind";

    /**
     * 零售明细列表
     */
    public static final String BALANCE_LIST = "/ns/auth/bank/list";

    /**
     * 商品充值
     */
    public static final String GOODSAMOUNT_RECHARGE = "/ns/auth/goodsamount/recharge";

    /**
     * 商品充值明细
     */
    public static final String GOODSAMOUNT_DETAIL = "/ns/auth/goodsamount/detail";

    /**
     * 充值明细
     */
    public static final String RECHARGE_DETAIL = "/ns/auth/recharge/detail";

    /**
     * 收益首页
     */
    public static final String INCOME_HOME = "/ns/auth/income/home";

    /**
     * 应用充值信息
     */
    public static final String MSG_LIST = "/ns/auth/msg/list";

    /**
     * 验证应用账号绑定
     */
    public static final String MSG_BIND = "/ns/auth/msg/bind";

    /**
     * 应用解除绑定账号
     */
    public static final String MSG_UNBIND = "/ns/auth/msg/unBind";


}
