/*
 * Lets the user choose an agent level and an effective date, then requests a recruitment QR code
 * for that pair and shows it in a dialog. onCreate puts today's date in the date field and loads
 * the level list, whose first entry becomes the default level. Each picker popup replaces the date
 * text or the selected AgentBean and hides the QR image. The create click logs a statistics event
 * and then calls createQrcode, which needs a non-null agentBean and date text that
 * DateUtil.StringToDate can parse. Both network calls are bound to the activity lifecycle through
 * AutoDispose.
 */
package com.galdenia.newsale.views.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.pickerview.popupwindow.DatePickerPopWin;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.AgentBean;
import com.galdenia.newsale.netbean.reqbean.AgentInfoReq;
import com.galdenia.newsale.netbean.resbean.AgentListRes;
import com.galdenia.newsale.netbean.resbean.QrcodeRes;
import com.galdenia.newsale.serverapi.AgentApi;
import com.galdenia.newsale.widget.AgentPickerPopWin;
import com.galdenia.newsale.widget.dialog.QRDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecruitAgentActivity extends BaseActivity {
  @BindView(R.id.tv_agent) TextView agentTv;
  @BindView(R.id.tv_date) TextView effectTv;
  @BindView(R.id.iv_qrcode) ImageView qrCodeIv;

  /**
   * Starts empty so the level picker has a list even before the server replies; a successful load
   * replaces the whole reference with the server's list.
   */
  ArrayList<AgentBean> agentList = new ArrayList<>();
  /**
   * The level used for the QR request and shown in agentTv; it is null until a load returns at
   * least one entry or the user picks one.
   */
  AgentBean agentBean;

  @OnClick({ R.id.view_date, R.id.btn_create, R.id.tv_agent, R.id.tv_down }) public void clickView(
      View v) {
    switch (v.getId()) {
      case R.id.view_date:
        // If the date text is empty the picker opens on today's date, otherwise on the date
        // already shown.
        showPickDate(CheckUtil.isEmpty(effectTv.getText()) ? DateUtil.getDate(new Date())
            : effectTv.getText().toString());
        break;
      // tv_down falls through to tv_agent, so both open the level picker with the current level
      // name preselected, or "" when none is shown.
      case R.id.tv_down:
      case R.id.tv_agent:
        showPickAgent(CheckUtil.isEmpty(agentTv.getText()) ? "" : agentTv.getText().toString());
        break;
      case R.id.btn_create:
        // agentBean is set only by a loaded list or a pick; without one there is no level to ask
        // for. The logged expiryTime is the chosen date plus one day, matching the request.
        if (agentBean == null) {
          new Toastor(mContext).showToast("获取代理等级列表为空");
          return;
        }
        new StatisticsUtil(mContext, "6005", "expiryTime",
            DateUtil.getDate(DateUtil.addDay(DateUtil.StringToDate(effectTv.getText().toString()), 1)),
            "level", String.valueOf(agentBean.getLevel()));
        createQrcode();
        break;
      default:
        break;
    }
  }

  @Override public void initLayout() {
    setContentView(R.layout.activity_recruit_agent);
  }

  /**
   * The views must be bound by the end of super.onCreate, because effectTv is written right after
   * it.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    effectTv.setText(DateUtil.getDate(new Date()));
    getAgentList();
    setTitle("招募代理");
  }

  @Override public void rightClick() {
    super.rightClick();
  }

  /**
   * The years offered run from the current year to 100 years later. A completed pick overwrites
   * the date text and hides the QR image, so a code made for an earlier date is not left on
   * screen.
   */
  public void showPickDate(String opDate) {

    new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
      @Override public void onDatePickCompleted(int year, int month, int day, String dataChose,
          long millSecond) {
        effectTv.setText(dataChose);
        qrCodeIv.setVisibility(View.GONE);
      }
    }).textConfirm("确定")
        .textCancel("取消")
        .colorCancel(getResources().getColor(R.color.c3))
        .colorConfirm(getResources().getColor(R.color.c4))
        .minYear(DateUtil.getYear(new Date()))
        .maxYear(DateUtil.getYear(new Date()) + 100)
        .dateChose(opDate) // 选中时间
        .build()
        .showPopWin(this);
  }

  /**
   * The picker reads agentList as it is when opened. A pick replaces agentBean, shows its level
   * name and hides the now stale QR image.
   */
  public void showPickAgent(String defAgent) {
    new AgentPickerPopWin.Builder(mContext, new AgentPickerPopWin.OnPickedListener() {
      @Override public void onPickCompleted(AgentBean bean) {
        agentBean = bean;
        agentTv.setText(agentBean.getLevelName());
        qrCodeIv.setVisibility(View.GONE);
      }
    }).textConfirm("确定")
        .textCancel("取消")
        .agentList(agentList)
        .colorCancel(getResources().getColor(R.color.c3)) // 取消按钮颜色
        .colorConfirm(getResources().getColor(R.color.c4)) // 确定按钮颜色
        .addrChose(defAgent) // 选中等级
        .build()
        .showPopWin(this);
  }

  /**
   * Requests the level list with an empty parameter map.
   */
  private void getAgentList() {
    NutriuntionNetWork.getInstance()
        .getService(AgentApi.class)
        .agentList(new HashMap<>())
        .compose(RxSchedulers.<AgentListRes>compose())
        .as(AutoDisposeUtils.<AgentListRes>bindToLifecycle(this))
        .subscribe(new BaseSubscriber<AgentListRes>(mContext, true) {
          @Override protected void onHandleSuccess(AgentListRes agentListRes) {
            // The cast assumes the response list is an ArrayList. On a null or empty list only a
            // toast appears, and agentBean keeps its previous value.
            agentList = (ArrayList<AgentBean>) agentListRes.getList();
            if (agentList == null || agentList.isEmpty()) {
              new Toastor(RecruitAgentActivity.this.mContext).showToast("获取代理等级列表为空");
              return;
            }
            // The first level returned becomes the default choice.
            agentBean = agentListRes.getList().get(0);
            agentTv.setText(agentBean.getLevelName());
          }
        });
  }

  /**
   * The expiry sent is one day after the chosen date, in milliseconds, together with the level's
   * id and level number.
   */
  private void createQrcode() {
    AgentInfoReq infoRequest = new AgentInfoReq();
    infoRequest.setLevelId(agentBean.getId());
    infoRequest.setExpiryTime(DateUtil.getMilliSecond(
        DateUtil.addDay(DateUtil.StringToDate(effectTv.getText().toString()), 1)));
    infoRequest.setLevel(agentBean.getLevel());

    NutriuntionNetWork.getInstance()
        .getService(AgentApi.class)
        .agentQrcode(infoRequest.toMap())
        .compose(RxSchedulers.<QrcodeRes>compose())
        .as(AutoDisposeUtils.<QrcodeRes>bindToLifecycle(this))
        .subscribe(new BaseSubscriber<QrcodeRes>(mContext, true) {
          @Override protected void onHandleSuccess(QrcodeRes qrcodeRes) {
            QRDialog qrDialog = new QRDialog();
            Bundle bundle = new Bundle();
            // The dialog shows the chosen date itself (offset 0), not the expiry that was sent. It
            // rereads effectTv when the response arrives, so a date changed while the request was
            // pending is what the dialog shows.
            bundle.putString("date", DateUtil.getDate(
                DateUtil.addDay(DateUtil.StringToDate(effectTv.getText().toString()), 0)));
            bundle.putString("name", agentBean.getLevelName());
            bundle.putString("url", qrcodeRes.getUrl());
            qrDialog.setArguments(bundle);
            qrDialog.show(getSupportFragmentManager(), "qrcode");
          }
        });
  }
}
