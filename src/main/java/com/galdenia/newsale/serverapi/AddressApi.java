/*
 * Retrofit interface for the signed-in user's address book: it adds, edits, lists and reads
 * addresses, and deletes one or makes it the default. Every call is a GET that carries its data in
 * the query string. Each returns an RxJava Observable, and the request goes out only when it is
 * subscribed.
 */
package com.galdenia.newsale.serverapi;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.resbean.AddressDetailRes;
import com.galdenia.newsale.netbean.resbean.AddressListRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * addAddress and editAddress take the same eleven fields in the same order; editAddress puts
 * addressId in front to pick the record. Retrofit leaves a null String argument out of the query,
 * and it sends isDefault as "true" or "false". Any change to the fields must be made in both
 * methods and at every caller, since the arguments are matched by position.
 */
public interface AddressApi {
    // 添加地址
    @GET("/ns/auth/address/add")
    Observable<BaseRes> addAddress(@Query("isDefault") boolean isDefault, @Query("receiver") String recevier,
                                   @Query("address") String address, @Query("provCode") String provCode,
                                   @Query("provName") String provName, @Query("cityCode") String cityCode,
                                   @Query("cityName") String cityName, @Query("distCode") String distCode,
                                   @Query("districtName") String districtName, @Query("phone") String phone,
                                   @Query("identityCardNo") String identityCardNo);
    // 修改地址
    @GET("/ns/auth/address/edit")
    Observable<BaseRes> editAddress(@Query("addressId") long addressId, @Query("isDefault") boolean isDefault, @Query("receiver") String recevier,
                                    @Query("address") String address, @Query("provCode") String provCode,
                                    @Query("provName") String provName, @Query("cityCode") String cityCode,
                                    @Query("cityName") String cityName, @Query("distCode") String distCode,
                                    @Query("districtName") String districtName, @Query("phone") String phone,
                                    @Query("identityCardNo") String identityCardNo);
    // 地址列表
    @GET("/ns/auth/address/list ")
    Observable<AddressListRes> getAddressList();

    // 地址详情
    @GET("/ns/auth/address/detail")
    Observable<AddressDetailRes> addressDetail(@Query("addressId") long addressId);
    /*
        type:delete(删除地址), default(设为默认地址)
     */
    // 删除地址/设置默认地址
    @GET("/ns/auth/address/operate")
    Observable<BaseRes> operateAddress(@Query("operateType") String type, @Query("addressId") long addressId);
}
