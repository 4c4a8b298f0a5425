/*
 * Requests shared across the app: version check, image upload, usage statistics, home page info
 * and raw file download. Most are form-encoded POSTs built from the caller's map. statics and
 * staticsForUser hit the same path and differ only in the NeedToken:false header. getAllVedioBy
 * gives an absolute URL, which Retrofit uses in place of the base URL.
 */
package com.galdenia.newsale.serverapi;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.reqbean.UploadReq;
import com.galdenia.newsale.netbean.resbean.BannerListRes;
import com.galdenia.newsale.netbean.resbean.UpdateRes;
import com.galdenia.newsale.netbean.resbean.UploadRes;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/*
公共请求API
*/
public interface CommApi {
//    版本更新
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/unauth/version")
    Observable<UpdateRes> update(@FieldMap Map<String, String> req);
//图片上传
@POST("/ns/unauth/upload/image")
Observable<UploadRes> uploadImage(@Body UploadReq req);
//    统计

    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/statistics")
    Observable<BaseRes> statics(@FieldMap Map<String, String> req);

//    统计
    @FormUrlEncoded

    @POST("/ns/statistics")
    Observable<BaseRes> staticsForUser(@FieldMap Map<String, String> req);

//获取所有音频和视频信息
    @POST("http://www.izaodao.com/Api/AppFiftyToneGraph/videoLink")
    Observable<BaseRes> getAllVedioBy(@Body boolean even);

    //    首页信息
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/home/info")
    Observable<BannerListRes> homeIfon(@FieldMap Map<String, String> req);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
