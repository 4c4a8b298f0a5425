package com.galdenia.newsale.serverapi;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.resbean.AgentInfoRes;
import com.galdenia.newsale.netbean.resbean.AgentListRes;
import com.galdenia.newsale.netbean.resbean.LevelUpQueryRes;
import com.galdenia.newsale.netbean.resbean.QrcodeRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/*
    零售商API
 */
public interface AgentApi {
    ////推广二维码
    @FormUrlEncoded
    @POST("/ns/auth/agent/qrcode")
    Observable<QrcodeRes> agentQrcode(@FieldMap Map<String, String> req);

    // 零售商信息
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/agent/info")
    Observable<AgentInfoRes> agentInfo(@FieldMap Map<String, String> req);
////零售商列表
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/agent/list")
    Observable<AgentListRes> agentList(@FieldMap Map<String, String> req);

    //    升级
    @FormUrlEncoded
    @POST("/ns/auth/level/up")
    Observable<BaseRes> levelUp(@FieldMap Map<String, String> req);
    //    升级信息

    @FormUrlEncoded
    @POST("/ns/auth/level/up/info")
    Observable<LevelUpQueryRes> levelUpInfo(@FieldMap Map<String, String> req);
}
