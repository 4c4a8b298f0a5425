/*
 * Settings screen for the signed-in user, where clickViews sends each tapped row to its action.
 * The avatar row crops a picture and puts it in imageList as base64. upImage then uploads it, and
 * editUserInfo saves the returned URL. Logout calls unBindPush, whose onEnd calls loginOut.
 * Alongside it, logout uploads the statistics list kept as JSON in the statistics_info preferences
 * and empties that list on success. Cache clearing runs the file deletion inside an Rx chain, and
 * the other rows open other screens.
 */
package com.galdenia.newsale.views.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.listener.OnPhotoCropFinishedListener;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseReq;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.BitmapUtil;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.FileCacheUtil;
import com.galdenia.library.utils.FilesDirUrl;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.PhotoAlbumImageEngine;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.StatisticsBean;
import com.galdenia.newsale.netbean.reqbean.AccountEditReq;
import com.galdenia.newsale.netbean.reqbean.MessageBindingReq;
import com.galdenia.newsale.netbean.reqbean.StatisticsReq;
import com.galdenia.newsale.netbean.reqbean.UploadReq;
import com.galdenia.newsale.netbean.resbean.UploadRes;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.serverapi.CommApi;
import com.galdenia.newsale.serverapi.MessageApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.UpdateActivity;
import com.galdenia.newsale.views.account.PwdChangeActivity;
import com.galdenia.newsale.views.store.shopcar.ui.AddressActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */

public class MySettingActivity extends UpdateActivity {
    /**
     * Holds at most one base64 image at a time, because the crop callback clears it before adding;
     * an upload never resends an older crop.
     */
    ArrayList<String> imageList =  new ArrayList();
    /**
     * Root content view, used as the view the photo picker is started from in the avatar case.
     */
    @BindView(R.id.ll_content) View contentView;
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_setting);
    }

    @OnClick({R.id.btn_login_out, R.id.ll_address, R.id.ll_avatar,
            R.id.ll_bank, R.id.ll_name, R.id.ll_pwd, R.id.tv_clear, R.id.tv_about})
    public void clickViews(View view) {
        switch (view.getId()) {
            case R.id.btn_login_out:
                // The unbind and statistics requests start here; the logout, which ends the
                // token the unbind is sent with, follows once the unbind has ended.
                unBindPush();
                StatisticsUtil.clearList = true;
                // getStatistics reads the stored list now. upStatistics also chooses between its
                // logged-in and anonymous endpoints right away, before any unbind or logout
                // response comes back.
                upStatistics(mContext, getStatistics(mContext));
                break;
            case R.id.ll_address:
                startActivity(AddressActivity.newIntent(this, false, null));
                break;
            case R.id.ll_avatar:
                // Crops to a 1:1 square capped at 500 by 500, and camera files go through the
                // given FileProvider authority. The callback receives the cropped file's path.
                PhotoAlbum.from(this)
                        .Crop()
                        .permission(true)
                        .authority("com.galdenia.newsale.fileprovider.camera")
                        .imageEngine(new PhotoAlbumImageEngine())
                        .aspectRatioX(1)
                        .aspectRatioY(1)
                        .maxResultHeight(500)
                        .maxResultWidth(500)
                        .onPhotoCropFinishedListener(new OnPhotoCropFinishedListener() {
                            @Override
                            public void onCropCallback(Uri uri, String path) {
                                // An empty path means there is no usable crop, so nothing is
                                // uploaded and imageList keeps its earlier content.
                                if(!CheckUtil.isEmpty(path)){
                                    //只上传本次裁剪的头像
                                    imageList.clear();
                                    // The picture is sent as a base64 string read from the cropped
                                    // file, not as multipart data.
                                    imageList.add(BitmapUtil.bitmapToBase64Default(path));
                                    upImage(imageList);
                                }
                            }
                        })
                        .start(contentView);
                break;
            case R.id.ll_bank:
                BankCardActivity.startActivity(mContext,null);
                break;
            case R.id.ll_name:
                startActivity(new Intent(mContext, NameEditActivity.class));
                break;
            case R.id.ll_pwd:
                startActivity(new Intent(mContext, PwdChangeActivity.class));
                break;
            case R.id.tv_clear:
                // The emitted value only triggers the chain. The deletions run inside map, so they
                // pass through RxSchedulers.compose and BaseSubscriber like the network calls do.
                Observable.just("1")
                        .map(new Function<String, Object>() {
                            @Override
                            public Object apply(String s) throws Exception {
                                FileCacheUtil.cleanExternalCache(mContext);
                                FileCacheUtil.cleanInternalCache(mContext);
                                //清除崩溃日志目录
                                FileCacheUtil.cleanCustomCache(FilesDirUrl.APP_DIR + "/CrashInfo/" +
                                        mContext.getPackageName());
                                // In RxJava 2, map must not return null, so a dummy string is
                                // returned for onHandleSuccess to receive.
                                return "1";
                            }
                        })
                        .compose(RxSchedulers.compose())
                        .subscribe(new BaseSubscriber<Object>(mContext, true) {
                            @Override
                            protected void onHandleSuccess(Object o) {
                                new Toastor(mContext).showSingletonToast("清除缓存成功");
                            }
                        });
                break;
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
    }

    //上传图片
    private void upImage(List<String> list){
        // Wraps the base64 list in UploadReq, and no request is sent for an empty list. On
        // success, only the first returned URL goes to editUserInfo, even if several come back. An
        // empty URL list ends the chain without any edit.
        UploadReq req = new UploadReq();
        req.setPicList(list);
        if(!CheckUtil.isEmpty(list)){
            NutriuntionNetWork
                    .getInstance()
                    .getService(CommApi.class)
                    .uploadImage(req)
                    .compose(RxSchedulers.<UploadRes>compose())
                    .as(AutoDisposeUtils.<UploadRes>bindToLifecycle(this))
                    .subscribe(new BaseSubscriber<UploadRes>(mContext, true) {
                        @Override
                        protected void onHandleSuccess(UploadRes res) {
                            if(!CheckUtil.isEmpty(res.getImgUrl())){
                                String avatar = res.getImgUrl().get(0);
                                editUserInfo(avatar);
                            }

                        }
                    });
        }

    }

    /**
     * Saves the uploaded URL as the account avatar, and the request sets only the avatar field.
     * The URL is stored locally through DeviceUtil only after the server accepts it, and then tab
     * 4 of NavigationActivity is marked to refresh.
     */
    private void editUserInfo(final String avatar) {
        AccountEditReq req = new AccountEditReq();
        req.setAvatar(avatar);
        NutriuntionNetWork
                .getInstance()
                .getService(AccountApi.class)
                .accountEdit(req.toMap())
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        new Toastor(mContext).showToast("头像修改成功");
                        DeviceUtil.setAvatar(avatar);
                        NavigationActivity.setRefresh(4, true);
                    }
                });
    }

    //登出
    private void loginOut() {
        // Sends the logout request with its threads set directly rather than through
        // RxSchedulers.compose. On success it wipes the account_info preferences and marks all
        // five tabs, 0 to 4, of NavigationActivity for refresh before going back there.
        NutriuntionNetWork
                .getInstance()
                .getService(AccountApi.class)
                .loginOut(new BaseReq().toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        SPUtil.clear("account_info", mContext);
                        NavigationActivity.setRefresh(0, true);
                        NavigationActivity.setRefresh(1, true);
                        NavigationActivity.setRefresh(2, true);
                        NavigationActivity.setRefresh(3, true);
                        NavigationActivity.setRefresh(4, true);

                        // CLEAR_TASK together with NEW_TASK drops every activity in the current
                        // task, so Back cannot return to screens of the logged-out account. Index
                        // 0 opens the first tab.
                        startActivity(new Intent(mContext, NavigationActivity.class)
                                .putExtra("index", 0)
                                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                });
    }

    //解绑
    private void unBindPush(){
        // The push client id from PushManager, sent with the platform "android", tells the server
        // which device registration to remove.
        String getui = PushManager.getInstance().getClientid(this);
        MessageBindingReq req = new MessageBindingReq(getui, "android");
        NutriuntionNetWork
                .getInstance()
                .getService(MessageApi.class)
                .msgUnBind(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext) {
                    // The response body is not used here; loginOut is chained from onEnd instead.
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                    }

                    @Override
                    public void onEnd() {
                        loginOut();
                    }
                });
    }

    //上传统计
    private void upStatistics(final Context context, List<StatisticsBean> statisticsBeans){
        // The whole list goes out as one JSON string field, so two stored beans become a
        // two-element JSON array passed to setList.
        StatisticsReq req = new StatisticsReq();
        req.setList(new Gson().toJson(statisticsBeans));

        // Logged-in users report through staticsForUser and others through statics. Both branches
        // handle the result the same way.
        if(DApplication.getApplication().isLogined()){
            NutriuntionNetWork.getInstance()
                    .getService(CommApi.class)
                    .staticsForUser(req.toMap())
                    .compose(RxSchedulers.<BaseRes>compose())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                    .subscribe(new BaseSubscriber<BaseRes>(context, true) {
                        @Override
                        protected void onHandleSuccess(BaseRes res) {
                            // Once the upload succeeds, the stored list is overwritten with an
                            // empty one so the same records are not sent twice. On error,
                            // onHandleError does nothing and the stored records remain.
                            putStatistics(context ,new ArrayList<StatisticsBean>());
                        }

                        @Override
                        protected void onHandleError(String msg) {

                        }
                    });
        }else{
            NutriuntionNetWork.getInstance()
                    .getService(CommApi.class)
                    .statics(req.toMap())
                    .compose(RxSchedulers.<BaseRes>compose())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                    .subscribe(new BaseSubscriber<BaseRes>(context, true) {
                        @Override
                        protected void onHandleSuccess(BaseRes res) {
                            putStatistics(context,new ArrayList<StatisticsBean>());
                        }

                        @Override
                        protected void onHandleError(String msg) {

                        }
                    });
        }
    }

    //存入数据
    private void putStatistics(Context context, List<StatisticsBean> statisticsBeans){
        // Replaces the whole stored list under statistics_bean with the given one. apply writes to
        // disk in the background and does not report failure.
        SharedPreferences sp = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("statistics_bean", new Gson().toJson(statisticsBeans));
        editor.apply();
    }

    //获取数据
    private List<StatisticsBean> getStatistics(Context context){
        // A missing key falls back to "[]", which Gson turns into an empty list rather than null.
        // On a first run, for example, the upload sends an empty array.
        SharedPreferences sp = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        return new Gson().fromJson(sp.getString("statistics_bean","[]"),new TypeToken<List<StatisticsBean>>(){}.getType());
    }
}
