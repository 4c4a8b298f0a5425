package com.galdenia.newsale.serverapi;

import com.galdenia.newsale.netbean.resbean.MaterialRes;
import com.galdenia.newsale.netbean.resbean.ProductDetailRes;
import com.galdenia.newsale.netbean.resbean.ProductRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*
商品API
 */
public interface ProductApi {

    //首页
    @GET("/ns/product/home")
    @Headers({"NeedToken:false"})
    Observable<ProductRes> productHome(@Query("type") int type, @Query("logisticsType") int logisticsType
            , @Query("brandId") long brandId);

    //    商品详情
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/product/detail")
    Observable<ProductDetailRes> productDetail(@FieldMap Map<String,String> req);

    //    符合要求的tag, 物料
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/materiel/info")
    Observable<MaterialRes> materielInfo(@FieldMap Map<String,String> req);
    //  //商品列表
    @FormUrlEncoded
    @Headers({"NeedToken:false"})
    @POST("/ns/product/list")
    Observable<ProductRes> productList(@FieldMap Map<String,String> req);
}
