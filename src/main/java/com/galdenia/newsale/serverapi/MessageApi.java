/*
 * Push-message requests that bind, unbind and list messages; each is a form-encoded POST whose
 * fields come from the caller's map.
 */
package com.galdenia.newsale.serverapi;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.resbean.MsgListRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Bind and unbind return only the common BaseRes status, while msgList parses into MsgListRes.
 */
public interface MessageApi {
    // 消息绑定
    @FormUrlEncoded
    @POST("/ns/auth/msg/bind")
    Observable<BaseRes> msgBind(@FieldMap Map<String,String> req);

    //解除绑定
    @FormUrlEncoded
    @POST("/ns/auth/msg/unBind")
    Observable<BaseRes> msgUnBind(@FieldMap Map<String,String> req);
    //    消息列表
    @FormUrlEncoded
    @POST("/ns/auth/msg/list")
    Observable<MsgListRes> msgList(@FieldMap Map<String,String> req);
}
