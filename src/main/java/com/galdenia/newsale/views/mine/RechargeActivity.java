/*
 * Collects a recharge request (payer account, amount, payment date, optional note and voucher
 * images), uploads the images and then submits the request. On creation it asks AgentApi for
 * receiver and service details to fill two read-only text views. Tapping the submit button first
 * validates the fields. It then base64-encodes each local image path off the main thread, sends
 * the encoded list to CommApi.uploadImage, and passes the returned URLs to rechagre. rechagre
 * posts the form to UserApi and, on success, opens RechargeListActivity and finishes. albumMedia
 * is the shared list of selected paths: the picker callbacks fill it, dispalyImage renders it and
 * the submit path reads it.
 */
package com.galdenia.newsale.views.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.listener.OnPhotoAlbumFinishedListener;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.BitmapUtil;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.LoadingDialog;
import com.galdenia.library.widgets.pickerview.popupwindow.DatePickerPopWin;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.PhotoAlbumImageEngine;
import com.galdenia.newsale.netbean.reqbean.RechargeReq;
import com.galdenia.newsale.netbean.reqbean.UploadReq;
import com.galdenia.newsale.netbean.resbean.LevelUpQueryRes;
import com.galdenia.newsale.netbean.resbean.UploadRes;
import com.galdenia.newsale.serverapi.AgentApi;
import com.galdenia.newsale.serverapi.CommApi;
import com.galdenia.newsale.serverapi.UserApi;
import com.galdenia.newsale.views.NavigationActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 充值货款
 **/
public class RechargeActivity extends BaseActivity {

    /**
     * Anchor view handed to the photo picker's start call.
     */
    @BindView(R.id.ll_content)
    View contentView;

    /**
     * 支付宝账号
     */
    @BindView(R.id.et_alipay_account)
    EditText accountEt;

    /**
     * 充值金额
     */
    @BindView(R.id.et_recharge_num)
    EditText rechargeNumTv;


    /**
     * 支付日期
     */
    @BindView(R.id.tv_date)
    TextView dateTv;

    /**
     * 备注
     */
    @BindView(R.id.et_remind)
    EditText remindTv;

    /**
     * Add-image tile that opens the picker; dispalyImage hides it once three or more images are
     * selected.
     */
    @BindView(R.id.iv_image1)
    ImageView imageView1;

    /**
     * Opens a gallery showing the bundled sample voucher, not the user's images.
     */
    @BindView(R.id.iv_image2)
    ImageView imageView2;

    /**
     * Filled by upAgentInfo with the receiver account, rendered as HTML.
     */
    @BindView(R.id.tv_alipay_reciver)
    TextView reciverTv;

    /**
     * Filled by upAgentInfo with the customer service value from the same response.
     */
    @BindView(R.id.tv_service_phone)
    TextView serviceTv;

    @BindView(R.id.btn_cash)
    Button createBtn;

    /**
     * Holds one inflated thumbnail per selected path; it is emptied and rebuilt on every
     * dispalyImage call.
     */
    @BindView(R.id.view_image)
    LinearLayout imageContent;

    /**
     * Visible only while no image is selected.
     */
    @BindView(R.id.rl_image)
    View sampleIv;


    /**
     * Selected image paths, either local files or URLs. The picker's finish callback replaces the
     * contents, the camera callback appends, and delete buttons remove entries. The index of each
     * entry is also its gallery position.
     */
    ArrayList<String> albumMedia = new ArrayList<>();

    /**
     * 转圈布局
     */
    private LoadingDialog loadingDialog;


    /**
     * Single click handler for four views, dispatched by view id.
     */
    @OnClick({R.id.btn_cash, R.id.tv_date, R.id.iv_image1, R.id.iv_image2})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_cash:
                // Fields are checked in this order, and the first empty one shows a prompt and
                // stops with nothing sent. The note field is not checked, so it may be empty.
                if (CheckUtil.isEmpty(accountEt.getText())) {
                    new Toastor(mContext).showToast("请输入支付宝账号");
                    return;
                }
                if (CheckUtil.isEmpty(rechargeNumTv.getText())) {
                    new Toastor(mContext).showToast("请输入充值金额");
                    return;
                }
                if (CheckUtil.isEmpty(dateTv.getText())) {
                    new Toastor(mContext).showToast("请选择打款日期");
                    return;
                }


                // At least one voucher path is required before any encoding or upload starts.
                if (albumMedia == null || albumMedia.isEmpty()) {
                    new Toastor(mContext).showToast("请选择打款凭证");
                    return;
                }
                // Any earlier dialog is dismissed before the reference is replaced, so it is not
                // left on screen without a handle.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialog(mContext);
                loadingDialog.show();
                // just emits the whole list once, and the encoding in map runs on the io scheduler
                // rather than the UI thread.
                Observable.just(albumMedia).observeOn(Schedulers.io())
                        .map(new Function<ArrayList<String>, ArrayList<String>>() {
                            @Override
                            public ArrayList<String> apply(ArrayList<String> arrayList) throws Exception {
                                ArrayList<String> images = new ArrayList<>();
                                // 只转换本地图片，已是网络地址的跳过
                                for (int i = 0; i < arrayList.size(); i++) {
                                    String path = arrayList.get(i);
                                    // For two local paths and one http URL, the result holds two
                                    // base64 strings, so the URL is not part of the upload.
                                    if (!CheckUtil.isURL(path)) {
                                        images.add(BitmapUtil.bitmapToBase64Default(path));
                                    }
                                }
                                return images;
                            }
                        }).compose(RxSchedulers.compose()).as(AutoDisposeUtils.<ArrayList<String>>bindToLifecycle(this)).subscribe(new BaseSubscriber<ArrayList<String>>(mContext) {
                    @Override
                    protected void onHandleSuccess(ArrayList<String> images) {

                        // The dialog closes once encoding ends; the upload and submit requests
                        // that follow do not use it.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // If every selected path was a URL, the list is empty, so nothing is
                        // uploaded or submitted.
                        if (!CheckUtil.isEmpty(images))
                            upImage(images);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // The base handler runs first, then the dialog is closed so a failed
                        // encoding does not leave the spinner up.
                        super.onHandleError(msg);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });


                break;
            case R.id.tv_date:
                // Seeds the picker with the field's current text, or with today's date from
                // DateUtil.getDate when the field is empty.
                showPickDate(CheckUtil.isEmpty(dateTv.getText())?DateUtil.getDate(new Date(System.currentTimeMillis())):dateTv.getText().toString());
                break;
            case R.id.iv_image1:
                // Opens camera-plus-album selection capped at three images, with runtime
                // permission enabled and a FileProvider authority for camera output. The current
                // albumMedia is passed as the preselected set.
                PhotoAlbum.from(this).CameraAndChoose().permission(true)
                        .authority("com.galdenia.newsale.fileprovider.camera").imageEngine(new PhotoAlbumImageEngine())
                        .thumbnailScale(0.8f)
                        .maxSelectable(3).onFinishedListener(new OnPhotoAlbumFinishedListener() {
                    @Override
                    public void onFinished(List<Uri> uriList, List<String> pathList) {
                        if (albumMedia == null) {
                            albumMedia = new ArrayList<>();
                        }
                        // A finished selection replaces the whole list, so images the user
                        // deselected disappear.
                        albumMedia.clear();
                        if (!CheckUtil.isEmpty(pathList)) {
                            albumMedia.addAll(pathList);
                        }
                        dispalyImage(albumMedia);
                    }

                    @Override
                    public void onCameraCallback(Uri uri, String path) {
                        if (albumMedia == null) {
                            albumMedia = new ArrayList<>();
                        }
                        // A camera shot is appended rather than replacing the list, and no
                        // three-image cap is checked here.
                        if (!CheckUtil.isEmpty(path)) {
                            albumMedia.add(path);
                        }
                        dispalyImage(albumMedia);
                    }
                }).defaultSelectMediaPath(albumMedia).start(contentView);
                break;
            case R.id.iv_image2:
                // Builds an android.resource URI for the bundled sample drawable and opens the
                // gallery at its first and only entry.
                PhotoAlbum.from(this).photoGallery().photoPaths(Arrays.asList("android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.sample_voucher))
                        .start(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setTitle("充值货款");
        setRightText("充值记录");
        // Receiver and service details are fetched once for each creation of the activity.
        upAgentInfo();


    }

    @Override
    public void rightClick() {
        super.rightClick();
        // The right-hand title text opens the recharge record list.
        startActivity(new Intent(mContext, RechargeListActivity.class));

    }

    /**
     * The picked dateDesc is written verbatim to dateTv, and rechagre later sends it as the pay
     * date. The year range starts at the current year and runs 100 years ahead, so earlier years
     * cannot be chosen.
     */
    public void showPickDate(String date) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc, long ts) {
                dateTv.setText(dateDesc);
            }



        }).textConfirm("确定") //text of confirm button 确定
                .textCancel("取消") //text of cancel button 取消
                .colorCancel(getResources().getColor(R.color.c3)) //color of cancel button
                .colorConfirm(getResources().getColor(R.color.c4))//color of confirm button
                .minYear(DateUtil.getYear(new Date())) //min year in loop
                .maxYear(DateUtil.getYear(new Date()) + 100) //max year in loop
                .dateChose(date) // date chose when init popwindow
                .build();
        // Shows the picker as a pop-up window over this activity.
        pickerPopWin.showPopWin(this);
    }


    /*上传图片*/
    private void upImage(List<String> urls) {
        // Wraps the base64 strings in the upload request.
        UploadReq uploadReq = new UploadReq();
        uploadReq.setPicList(urls);
        // Nothing is sent for an empty list.
        if (!CheckUtil.isEmpty(urls)) {
            NutriuntionNetWork.getInstance().getService(CommApi.class).uploadImage(uploadReq).compose(RxSchedulers.<UploadRes>compose()).as(AutoDisposeUtils.<UploadRes>bindToLifecycle(this)).subscribe(new BaseSubscriber<UploadRes>(mContext, true) {
                @Override
                protected void onHandleSuccess(UploadRes uploadRes) {
                    // A success with no image URLs ends silently, without submitting the recharge.
                    if (!CheckUtil.isEmpty(uploadRes.getImgUrl())) {
                        rechagre(uploadRes.getImgUrl());
                    }
                }
            });
        }
    }


    private void upAgentInfo() {
        // Sends an empty parameter map; the response supplies the receiver account and customer
        // service texts.
        NutriuntionNetWork.getInstance().getService(AgentApi.class).levelUpInfo(new HashMap<>()).compose(RxSchedulers.<LevelUpQueryRes>compose())
                .as(AutoDisposeUtils.<LevelUpQueryRes>bindToLifecycle(this)).subscribe(new BaseSubscriber<LevelUpQueryRes>(mContext, true) {
            @Override
            protected void onHandleSuccess(LevelUpQueryRes levelUpQueryRes) {
                // Parsed as HTML, so any markup in the server string styles the displayed text.
                reciverTv.setText(Html.fromHtml(levelUpQueryRes.getAlipayAccount()));
                serviceTv.setText(levelUpQueryRes.getWxCustomerService());
            }
        });

    }

    /**
     * Reads every field at call time, after the upload returns, so edits made during the upload
     * are included.
     */
    private void rechagre(List<String> images) {
        RechargeReq rechargeReq = new RechargeReq();
        rechargeReq.setAlipayAccount(accountEt.getText().toString());
        rechargeReq.setPayDate(dateTv.getText().toString());
        rechargeReq.setNote(remindTv.getText().toString());
        // The caller only invokes this with a non-empty list, so get(0) has an element.
        String img = images.get(0);
        if (images.size() > 1) {
            // Joins the URLs with commas: ["a","b","c"] becomes "a,b,c", and a single URL is sent
            // unchanged.
            for (int i = 1; i < images.size(); i++) {
                img = img + "," + images.get(i);
            }
        }
        rechargeReq.setImgUrls(img);
        rechargeReq.setAmount(rechargeNumTv.getText().toString());
        // The request is sent as the map produced by toMap.
        NutriuntionNetWork.getInstance().getService(UserApi.class).rechagre(rechargeReq.toMap()).compose(RxSchedulers.<BaseRes>compose()).as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this)).subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
            @Override
            protected void onHandleSuccess(BaseRes baseRes) {
                new Toastor(mContext).showToast("充值成功");
                // Sets refresh flag 4 on NavigationActivity, opens the record list and finishes,
                // so Back does not return to the filled form.
                NavigationActivity.setRefresh(4, true);
                startActivity(new Intent(mContext, RechargeListActivity.class));
                finish();
            }
        });
    }


    /**
     * 方法说明：显示图片
     */

    private void dispalyImage(List<String> albumMedia) {
        // A null list leaves the current views untouched; otherwise every thumbnail is rebuilt
        // from scratch.
        if (albumMedia != null) {
            imageContent.removeAllViews();
            if (albumMedia.size() == 0) {
                sampleIv.setVisibility(View.VISIBLE);
            } else {
                sampleIv.setVisibility(View.GONE);
                // For example, two images keep the add tile visible and three hide it. A camera
                // shot can push the count past three, and the tile stays hidden.
                if (albumMedia.size() < 3) {
                    imageView1.setVisibility(View.VISIBLE);
                } else {
                    imageView1.setVisibility(View.GONE);
                }
                for (int i = 0; i < albumMedia.size(); i++) {
                    String url = albumMedia.get(i);
                    // Inflated without a parent and then added to imageContent.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_image_select, null);
                    imageContent.addView(view);

                    View delete = view.findViewById(R.id.iv_delete);
                    ImageView imageView = view.findViewById(R.id.iv_image);

                    ImageLoader.getInstance().displayImage(mContext, url, imageView);

                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remove(Object) drops only the first equal path, so with duplicates
                            // one entry goes per tap; the screen is then redrawn from the updated
                            // list.
                            albumMedia.remove(url);
                            dispalyImage(albumMedia);
                        }
                    });
                    // The loop index is copied to a local so the click listener can use it to open
                    // the gallery at this thumbnail's position.
                    int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoAlbum.from(RechargeActivity.this).photoGallery().photoPaths(albumMedia).start(position);
                        }
                    });
                }
            }
        }
    }

}
