/*
 * Screen where an agent applies to move to a lower-numbered level by recording a payment. onCreate
 * fetches the level list and any pending application; the form collects the target level, payment
 * account, date, note and voucher images; the submit button chains Base64 encoding, image upload
 * and the level-up request. getAgentList keeps in agentList only levels below
 * DeviceUtil.getLevel() and stores the matching level in currentAgentBean, which both amount
 * displays need. When the server reports a pending application, upAgentInfo fills the form
 * read-only and clears clickAble, which clickView and dispalyImage then check.
 */
package com.galdenia.newsale.views.mine;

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
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.LoadingDialog;
import com.galdenia.library.widgets.pickerview.popupwindow.DatePickerPopWin;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.PhotoAlbumImageEngine;
import com.galdenia.newsale.netbean.AgentBean;
import com.galdenia.newsale.netbean.reqbean.LevelReq;
import com.galdenia.newsale.netbean.reqbean.UploadReq;
import com.galdenia.newsale.netbean.resbean.AgentListRes;
import com.galdenia.newsale.netbean.resbean.LevelUpQueryRes;
import com.galdenia.newsale.netbean.resbean.UploadRes;
import com.galdenia.newsale.serverapi.AgentApi;
import com.galdenia.newsale.serverapi.CommApi;
import com.galdenia.newsale.widget.AgentPickerPopWin;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UpAgentActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    View contentView;
    @BindView(R.id.tv_status)
    TextView statusTv;
    @BindView(R.id.tv_level_name)
    TextView levelName;
    @BindView(R.id.et_alipay_account)
    EditText accountEt;
    @BindView(R.id.et_recharge_num)
    TextView rechargeNumTv;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.et_remind)
    EditText remindTv;
    @BindView(R.id.iv_image1)
    ImageView imageView1;
    @BindView(R.id.iv_image2)
    ImageView imageView2;
    @BindView(R.id.tv_alipay_reciver)
    TextView reciverTv;
    @BindView(R.id.tv_service_phone)
    TextView serviceTv;
    @BindView(R.id.btn_cash)
    Button createBtn;
    @BindView(R.id.view_image)
    LinearLayout imageContent;
    @BindView(R.id.rl_image)
    View sampleIv;


    /**
     * Set only by the level picker; levelUp reads its level and id. clickView's empty-levelName
     * check is what keeps submission from running before a pick.
     */
    AgentBean selectAgentBean;
    /**
     * The list entry whose level equals DeviceUtil.getLevel(). It stays null until getAgentList
     * returns, or if no entry matches, and its deposit is subtracted in both amount displays.
     */
    AgentBean currentAgentBean;


    /**
     * Candidate target levels, refilled by getAgentList and handed to AgentPickerPopWin.
     */
    ArrayList<AgentBean> agentList = new ArrayList<>();
    /**
     * Local voucher paths: replaced wholesale by a gallery result, appended to by the camera and
     * shrunk by thumbnail delete buttons. Submission requires at least one.
     */
    ArrayList<String> albumMedia = new ArrayList<>();

    /**
     * Shown only while images are Base64-encoded, and dismissed before the upload request starts.
     */
    private LoadingDialog loadingDialog;

    /**
     * True while the form is editable. upAgentInfo clears it when an application is pending, and
     * nothing in this class sets it back.
     */
    boolean clickAble=true;



    /**
     * Single handler for the five bound views. It returns at once when clickAble is false, so a
     * pending application cannot be edited or resubmitted.
     */
    @OnClick({R.id.tv_level_name, R.id.btn_cash, R.id.tv_date, R.id.iv_image1, R.id.iv_image2})
    public void clickView(View view) {
        if(!clickAble){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_image2:
                // sample voucher image bundled as a drawable resource
                List<String> list = Arrays.asList("android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.sample_voucher);
                // Opens the bundled sample in the gallery viewer at index 0.
                PhotoAlbum.from(this)
                        .photoGallery()
                        .photoPaths(list)
                        .start(0);
                break;
            case R.id.iv_image1:
                // defaultSelectMediaPath preselects the current albumMedia, so reopening the
                // picker starts from the earlier choices.
                PhotoAlbum.from(this)
                        .CameraAndChoose()
                        .permission(true)
                        .authority("com.galdenia.newsale.fileprovider.camera")
                        .imageEngine(new PhotoAlbumImageEngine())
                        .thumbnailScale(0.8f)
                        .maxSelectable(3)
                        .onFinishedListener(new OnPhotoAlbumFinishedListener() {
                            @Override
                            public void onFinished(List<Uri> result, List<String> paths) {
                                // A gallery result is the whole selection, so it replaces the
                                // list; for example, picking 2 images after 3 leaves 2.
                                if (albumMedia == null) {
                                    albumMedia = new ArrayList<>();
                                }
                                albumMedia.clear();
                                if (!CheckUtil.isEmpty(paths)) {
                                    albumMedia.addAll(paths);
                                }
                                dispalyImage(albumMedia);
                            }

                            @Override
                            public void onCameraCallback(Uri result, String path) {
                                if (albumMedia == null) {
                                    albumMedia = new ArrayList<>();
                                }
                                // A camera shot is a single path, added after the ones already
                                // chosen.
                                if (!CheckUtil.isEmpty(path)) {
                                    albumMedia.add(path);
                                }
                                dispalyImage(albumMedia);
                            }
                        })
                        .defaultSelectMediaPath(albumMedia)
                        .start(contentView);

                break;
            case R.id.tv_date:
                // Preselects the shown date, or today's date formatted by DateUtil.getDate when
                // the field is empty.
                showPickDate(CheckUtil.isEmpty(dateTv.getText())?DateUtil.getDate(new Date(System.currentTimeMillis())):dateTv.getText().toString());
                break;
            case R.id.tv_level_name:
                showPickAgent(CheckUtil.isEmpty(levelName.getText())?"": levelName.getText().toString());
                break;
            case R.id.btn_cash:

                // Fields are checked in order: level, account, date, then images. The first
                // missing one shows a toast and stops; the note is optional.
                if (CheckUtil.isEmpty(levelName.getText())) {
                    new Toastor(mContext).showToast("请选择升级等级");
                    return;
                }

                if (CheckUtil.isEmpty(accountEt.getText())) {
                    new Toastor(mContext).showToast("请输入支付宝账号");
                    return;
                }

                if (CheckUtil.isEmpty(dateTv.getText())) {
                    new Toastor(mContext).showToast("请选择打款日期");
                    return;
                }

                if (albumMedia == null || albumMedia.isEmpty()) {
                    new Toastor(mContext).showToast("请选择打款凭证");
                    return;
                }

                // Any earlier dialog is dismissed so the field never loses track of one still on
                // screen.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialog(mContext);
                loadingDialog.show();


                // observeOn(Schedulers.io()) moves the encoding map off the main thread, and the
                // AutoDispose binding ends the chain with the activity lifecycle.
                Observable.just(albumMedia)
                        .observeOn(Schedulers.io())
                        .map(new Function<ArrayList<String>, ArrayList<String>>() {
                            @Override
                            public ArrayList<String> apply(ArrayList<String> picList) throws Exception {
                                ArrayList<String> lists = new ArrayList<>();
                                for (int i = 0; i < picList.size(); i++) {
                                    String path = picList.get(i);
                                    // Paths that CheckUtil.isURL accepts are skipped, so only
                                    // local files are encoded; one local path and one URL give a
                                    // single Base64 string.
                                    if (!CheckUtil.isURL(path)) {
                                        lists.add(BitmapUtil.bitmapToBase64Default(path));
                                    }
                                }
                                return lists;
                            }
                        }).compose(RxSchedulers.compose())
                        .as(AutoDisposeUtils.bindToLifecycle(this))
                        .subscribe(new BaseSubscriber<ArrayList<String>>(mContext) {
                            @Override
                            protected void onHandleSuccess(ArrayList<String> pics) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // If every path was a URL the list is empty and the chain ends
                                // here without an upload.
                                if (!CheckUtil.isEmpty(pics)) {
                                    upImage(pics);
                                }
                            }

                            @Override
                            protected void onHandleError(String msg) {
                                super.onHandleError(msg);
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                break;
        }
    }


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_up_agent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("等级升级");

        // Both requests run at once. Whichever finishes last must still see currentAgentBean,
        // which is why getAgentList can call upAgentInfo again.
        getAgentList();
        upAgentInfo();
    }


    /**
     * The year range runs from the current year to 100 years ahead. The picked dateDesc text is
     * what levelUp sends.
     */
    public void showPickDate(String date) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc, long timemStamp) {
                dateTv.setText(dateDesc);

            }
        }).textConfirm("确定")
                .textCancel("取消")
                .colorCancel(getResources().getColor(R.color.c3))
                .colorConfirm(getResources().getColor(R.color.c4))
                .minYear(DateUtil.getYear(new Date())) //min year in loop
                .maxYear(DateUtil.getYear(new Date())+100) // max year in loop
                .dateChose(date) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(this);

    }

    /**
     * The picker lists agentList, and addr is the level name to preselect.
     */
    public void showPickAgent(String addr) {
        AgentPickerPopWin agentPickerPopWin = new AgentPickerPopWin.Builder(mContext, new AgentPickerPopWin.OnPickedListener() {
            @Override
            public void onPickCompleted(AgentBean agentBean) {
                selectAgentBean = agentBean;
                levelName.setText(selectAgentBean.getLevelName());

                // Amount due = target goods amount + target deposit - current deposit, e.g. 5000 +
                // 2000 - 1000 = 6000. Needs currentAgentBean from getAgentList; without it (the
                // user's level is not in the list) no amount is shown, as in upAgentInfo.
                if(currentAgentBean!=null){
                    rechargeNumTv.setText((selectAgentBean.getConditionGoodsAmount()+selectAgentBean.getConditionCashDeposit()-currentAgentBean.getConditionCashDeposit())+"");
                }


            }
        }).textConfirm("确定")
                .textCancel("取消")
                .agentList(agentList)
                .colorCancel(getResources().getColor(R.color.c3)) //color of cancel button
                .colorConfirm(getResources().getColor(R.color.c4))//color of confirm button
                .addrChose(addr)
                .build();
        agentPickerPopWin.showPopWin(this);


    }

    /**
     * Requests with an empty map. A null list shows a toast and leaves agentList as it was.
     * Otherwise entries are split by level: with current level 3 and entries 1, 2, 3, 4, agentList
     * becomes [1, 2], level 3 becomes currentAgentBean and level 4 is dropped.
     */
    private void getAgentList() {
        NutriuntionNetWork.getInstance().getService(AgentApi.class)
                .agentList(new HashMap<>())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<AgentListRes>(mContext,true) {
                    @Override
                    protected void onHandleSuccess(AgentListRes agentListRes) {

                        List<AgentBean> list = agentListRes.getList();
                        if(list==null){
                            new Toastor(mContext).showToast("获取代理等级列表为空");
                            return;
                        }else{
                            // Cleared before refilling so repeated calls add no duplicates.
                            agentList.clear();
                        }
                        for(AgentBean bean :list){
                            if(bean.getLevel()<DeviceUtil.getLevel()){
                                agentList.add(bean);
                            }else if(bean.getLevel()==DeviceUtil.getLevel()){
                                currentAgentBean = bean;
                            }
                        }
                        // An application shown before this list came has no amount yet: show it again.
                        if(!clickAble && currentAgentBean!=null){
                            upAgentInfo();
                        }
                    }
                });

    }

    /**
     * Sends the Base64 strings. The server's imgUrl list feeds levelUp, and an empty response ends
     * the chain without a message.
     */
    private void upImage(List<String> pics) {
        UploadReq uploadReq = new UploadReq();
        uploadReq.setPicList(pics);
        if (!CheckUtil.isEmpty(pics)) {
            NutriuntionNetWork.getInstance().getService(CommApi.class)
                    .uploadImage(uploadReq)
                    .compose(RxSchedulers.compose())
                    .as(AutoDisposeUtils.bindToLifecycle(this))
                    .subscribe(new BaseSubscriber<UploadRes>(mContext,true) {
                        @Override
                        protected void onHandleSuccess(UploadRes uploadRes) {
                            if (!CheckUtil.isEmpty(uploadRes.getImgUrl())) {
                                levelUp(uploadRes.getImgUrl());
                            }
                        }
                    });
        }

    }

    /**
     * Builds the request from the form fields and selectAgentBean. pics is non-empty here because
     * upImage checks it before calling.
     */
    private void levelUp(List<String> pics) {
        LevelReq levelReq = new LevelReq();
        levelReq.setApipayAccount(accountEt.getText().toString());
        levelReq.setDate(dateTv.getText().toString());
        levelReq.setLevel(selectAgentBean.getLevel());
        levelReq.setNote(remindTv.getText().toString());
        levelReq.setLevelId(selectAgentBean.getId());
        // join uploaded image urls with commas
        String str = pics.get(0);
        if(pics.size()>1){
            for(int i = 1;i<pics.size();i++){
                str+=","+pics.get(i);
            }
        }
        levelReq.setImgUrls(str);

        NutriuntionNetWork.getInstance().getService(AgentApi.class)
                .levelUp(levelReq.toMap())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext,true) {
                    @Override
                    protected void onHandleSuccess(BaseRes baseRes) {
                        new Toastor(mContext).showToast("提交成功，审核中");
                        // Re-queries so the screen switches to the read-only pending view.
                        upAgentInfo();
                    }
                });
    }

    /**
     * A non-empty next grade name from the server marks a pending application. Without one, only
     * the receiver and service lines below are filled.
     */
    private void upAgentInfo() {
        NutriuntionNetWork.getInstance().getService(AgentApi.class)
                .levelUpInfo(new HashMap<>())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<LevelUpQueryRes>(mContext,true) {
                    @Override
                    protected void onHandleSuccess(LevelUpQueryRes levelUpQueryRes) {
                        if (!CheckUtil.isEmpty(levelUpQueryRes.getNextGradeName())) {
                            clickAble = false;
                            statusTv.setVisibility(View.VISIBLE);
                            statusTv.setText(levelUpQueryRes.getStatus());

                            levelName.setText(levelUpQueryRes.getNextGradeName());
                            accountEt.setText(levelUpQueryRes.getMyAlipayAccount());
                            accountEt.setEnabled(false);
                            if(currentAgentBean!=null){
                                // This amount uses the server's goods amount and deposit rather
                                // than selectAgentBean's. It is wrapped by PriceUtil.getRedColor
                                // and rendered as HTML.
                                rechargeNumTv.setText(Html.fromHtml(PriceUtil.getRedColor(levelUpQueryRes.getGoodsAmount() + levelUpQueryRes.getDeposit()-currentAgentBean.getConditionCashDeposit())));
                            }

                            dateTv.setText(levelUpQueryRes.getDate());
                            remindTv.setText(levelUpQueryRes.getNote());
                            remindTv.setEnabled(false);
                            createBtn.setVisibility(View.GONE);
                            // Shows the server's image URLs; albumMedia is left unchanged.
                            dispalyImage(levelUpQueryRes.getImgUrls());
                        }
                        // Filled whether or not an application is pending.
                        reciverTv.setText(Html.fromHtml(levelUpQueryRes.getAlipayAccount()));
                        serviceTv.setText(levelUpQueryRes.getWxCustomerService());

                    }
                });
    }

    /**
     * Rebuilds every thumbnail from scratch. A null list changes nothing, and an empty list shows
     * the sample placeholder.
     */
    private void dispalyImage(List<String> list) {
        if (list == null) {
            return;
        }
        imageContent.removeAllViews();
        if (list.size() == 0) {
            sampleIv.setVisibility(View.VISIBLE);
        } else {
            sampleIv.setVisibility(View.GONE);
            // The add button shows only while editable and below three images: 2 keeps it visible,
            // 3 hides it.
            if(list.size()<3&&clickAble){
                imageView1.setVisibility(View.VISIBLE);
            }else{
                imageView1.setVisibility(View.GONE);
            }
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_image_select, null);
                imageContent.addView(itemView);
                final View deleteView = itemView.findViewById(R.id.iv_delete);
                ImageView imageView = itemView.findViewById(R.id.iv_image);
                ImageLoader.getInstance().displayImage(mContext, url, imageView);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by path value, then redraws from albumMedia.
                        albumMedia.remove(url);
                        dispalyImage(albumMedia);
                    }
                });
                if(!clickAble){
                    deleteView.setVisibility(View.GONE);
                }
                // Copies the index into a final local so the click listener can open the viewer at
                // this thumbnail.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While editing, the viewer shows albumMedia; otherwise it shows the list
                        // passed in, which upAgentInfo supplies from the server.
                        if(clickAble){
                            PhotoAlbum.from(UpAgentActivity.this)
                                    .photoGallery()
                                    .photoPaths(albumMedia)
                                    .start(finalI);
                        }else{
                            PhotoAlbum.from(UpAgentActivity.this)
                                    .photoGallery()
                                    .photoPaths(list)
                                    .start(finalI);
                        }
                    }
                });
            }
        }

    }


}
