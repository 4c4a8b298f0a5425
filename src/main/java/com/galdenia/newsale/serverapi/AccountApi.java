package com.galdenia.newsale.serverapi;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.resbean.LoginRes;
import com.galdenia.newsale.netbean.resbean.PicCodeRes;
import com.galdenia.newsale.netbean.resbean.UserInfoRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/*
账户API
*/
public interface AccountApi {

    //获取图形验证码
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/unauth/security/getPicCode")
    Observable<PicCodeRes> getPicCode(@FieldMap Map<String, String> req);

    //获取短信验证码
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/unauth/security/sendSmsVCode")
    Observable<BaseRes> getSMSCode(@FieldMap Map<String, String> req);

    //    获取tgt,登录
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/unauth/security/loginByAccount")
    Observable<LoginRes> loginByAccount(@FieldMap Map<String, String> req);




    ///////////////需要验证tgt获取token/////////


    @FormUrlEncoded
    @POST("/ns/unauth/security/tgtGetAccessToken")
    Observable<LoginRes> getToken(@FieldMap Map<String, String> req);

    //  刷新获取token
    @FormUrlEncoded
    @POST("/ns/unauth/security/tgtGetAccessToken")
    Call<LoginRes> refreshToken(@FieldMap Map<String, String> req);
    /////////////////验证过程执行需要token请求接口/////////////////
    ////登出
    @FormUrlEncoded
    @POST("/ns/auth/security/logout")
    Observable<BaseRes> loginOut(@FieldMap Map<String, String> req);

    //     密码确认
    @FormUrlEncoded

    @POST("/ns/security/confirmPassword")
    Observable<BaseRes> confirmPassword(@FieldMap Map<String, String> req);


    //更新用户信息
    @FormUrlEncoded

    @POST("/ns/auth/account/update")
    Observable<BaseRes> accountEdit(@FieldMap Map<String, String> req);

    //用户信息
    @FormUrlEncoded

    @POST("/ns/auth/account/info")
    Observable<UserInfoRes> accountInfo(@FieldMap Map<String, String> req);


    //零售商注册
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/sw/security/registerByMobile")
    Observable<LoginRes> registerByMobile(@FieldMap Map<String, String> req);


    //验证通过才可以注册
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/sw/security/registerValidate")
    Observable<BaseRes> validateRegister(@FieldMap Map<String, String> req);

    //修改密码
    @FormUrlEncoded

    @POST("/ns/auth/security/changePassword")
    Observable<BaseRes> changePassword(@FieldMap Map<String, String> req);

    //找回密码
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/unauth/security/findMyPassword")
    Observable<BaseRes> findMyPassword(@FieldMap Map<String, String> req);
}
