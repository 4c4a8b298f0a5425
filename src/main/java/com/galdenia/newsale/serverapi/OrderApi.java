package com.galdenia.newsale.serverapi;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.reqbean.OrderBaseInfoReq;
import com.galdenia.newsale.netbean.reqbean.OrderSubmitReq;
import com.galdenia.newsale.netbean.resbean.LogisticsRes;
import com.galdenia.newsale.netbean.resbean.OrderDetailRes;
import com.galdenia.newsale.netbean.resbean.OrderListRes;
import com.galdenia.newsale.netbean.resbean.ShopCarInfoRes;
import com.galdenia.newsale.netbean.resbean.SubmitOrderBaseRes;
import com.galdenia.newsale.netbean.resbean.SubmitOrderRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*
    订单相关
 */
public interface OrderApi {
    //   提交订单之前的基本信息
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept:application/json"})
    @POST("/ns/auth/order/base_info")
    Observable<SubmitOrderBaseRes> orderBaseInfo(@Body OrderBaseInfoReq req);

    //购物车信息
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept:application/json"})
    @POST("/ns/auth/shoppingcart/info")
    Observable<ShopCarInfoRes> shoppingCarInfo(@Body OrderBaseInfoReq req);

    //提交订单
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept:application/json"})
    @POST("/ns/auth/order/submit")
    Observable<SubmitOrderRes> orderSubmit(@Body OrderSubmitReq req);
    //订单列表

    @GET("/ns/auth/order/list")
    Observable<OrderListRes> orderList(@Query("type") int type, @Query("status") int status, @Query("page") int page, @Query("pageSize") int pageSize);
    //订单详情
    @GET("/ns/auth/order/detail")
    Observable<OrderDetailRes> orderDetail(@Query("orderCode") String orderCode);
    //// 取消订单/物理删除
    @GET("/ns/auth/order/cancel")
    Observable<BaseRes> deleteOrder(@Query("orderCode") String orderCode);

    //    物流信息
    @GET("/ns/auth/logistics/info")
    Observable<LogisticsRes> logisticsInfo(@Query("orderCode") String orderCode);
    //签收
    @GET("/ns/auth/order/sign")
    Observable<BaseRes> signOrder(@Query("orderCode") String orderCode);
}
