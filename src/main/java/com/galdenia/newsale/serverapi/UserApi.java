package com.galdenia.newsale.serverapi;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.resbean.BalanceDetailRes;
import com.galdenia.newsale.netbean.resbean.BindBankInfoRes;
import com.galdenia.newsale.netbean.resbean.GoodsAmountDetailRes;
import com.galdenia.newsale.netbean.resbean.IncomeRes;
import com.galdenia.newsale.netbean.resbean.MyTeamRes;
import com.galdenia.newsale.netbean.resbean.RechargeDetailRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/*
    个人相关
 */
public interface UserApi {
    //  收益首页
    @FormUrlEncoded
    @POST("/ns/auth/income/home")
    Observable<IncomeRes> incomeHome(@FieldMap Map<String,String> req);
    //余额明细
    @FormUrlEncoded
    @POST("/ns/auth/balance/detail")
    Observable<BalanceDetailRes> balanceDetail(@FieldMap Map<String,String> req);
//    提现

@FormUrlEncoded
@POST("/ns/auth/balance/cash")
Observable<BaseRes> balanceCash(@FieldMap Map<String,String> req);
    //绑定银行卡

    @FormUrlEncoded
    @POST("/ns/auth/bank/bind")
    Observable<BaseRes> bindBank(@FieldMap Map<String,String> req);

    // 获取绑定的银行卡信息
    @FormUrlEncoded
    @POST("/ns/auth/bank/info")
    Observable<BindBankInfoRes> bankInfo(@FieldMap Map<String,String> req);

//    商品余额明细
    @FormUrlEncoded
    @POST("/ns/auth/goodsamount/detail")
    Observable<GoodsAmountDetailRes> goodsAmountDetail(@FieldMap Map<String,String> req);

    //商品余额充值
    @FormUrlEncoded
    @POST("/ns/auth/goodsamount/recharge")
    Observable<BaseRes> rechagre(@FieldMap Map<String,String> req);
//充值详情
    @FormUrlEncoded
    @POST("/ns/auth/recharge/detail")
    Observable<RechargeDetailRes> rechargeDetail(@FieldMap Map<String,String> req);

//    团队信息
    @FormUrlEncoded
    @POST("/ns/auth/team/info")
    Observable<MyTeamRes> teamInfo(@FieldMap Map<String,String> req);
}
