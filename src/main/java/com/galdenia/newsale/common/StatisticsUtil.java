/*
 * Logs one analytics event per instance: it reports the event to the Umeng SDK, and also to
 * Baidu's when there are no extras, then queues it for the app's own server. The constructor loads
 * the queue from SharedPreferences. handleStatistics appends the event and either saves the queue
 * or, once it reaches Constants.STATISTICS_LENGTH, uploads it through CommApi, whose callbacks
 * then store either an empty queue or the sent one. The static flags upLoading and clearList are
 * shared by all instances and steer this flow.
 */
package com.galdenia.newsale.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.netbean.StatisticsBean;
import com.galdenia.newsale.netbean.reqbean.StatisticsReq;
import com.galdenia.newsale.serverapi.CommApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsUtil {
    /**
     * Queue for this instance: loaded from SharedPreferences, then emptied once the new event is
     * saved or sent.
     */
    private List<StatisticsBean> statisticsBeanList;
    /**
     * Static, so it is shared by every instance. While an upload runs, new events are neither
     * stored nor uploaded; the upload's end clears it.
     */
    public static boolean upLoading = false;
    /**
     * When set, the next instance discards the queue it loaded and resets the flag, so the queue
     * it writes holds only its own event.
     */
    public static boolean clearList = false;

    public StatisticsUtil(Context context, String name, String... codeAndValues) {
        statisticsBeanList = getStatistics(context);
        // getStatistics returns null when nothing has been stored yet, so an empty list takes its
        // place.
        statisticsBeanList = CheckUtil.isEmpty(statisticsBeanList) ? new ArrayList<>() : statisticsBeanList;
        if (clearList) {
            statisticsBeanList.clear();
            clearList = false;
        }
        // Extras are used only when at least one item is given and the first is non-empty;
        // otherwise the event is logged without them, even if later items are set.
        if (!CheckUtil.isEmpty(codeAndValues)
                && !CheckUtil.isEmpty(codeAndValues[0])) {
            initThirdParty(context, name, codeAndValues);
        } else {
            initThirdParty(context, name);
        }
    }

    private void initThirdParty(Context context, String name) {
        // Only this path reports to Baidu's StatService, with the label "press"; the path with
        // extras reports to Umeng alone.
        StatService.onEvent(context, name, "press");
        MobclickAgent.onEvent(context, name);
        handleStatistics(context, name, null);
    }

    private void initThirdParty(Context context, String name, String... codeAndValues) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            // Items are read as key, value pairs, and a trailing odd item is dropped: ("shop",
            // "12", "tab", "2", "x") yields {"shop":"12","tab":"2"}. A repeated key keeps its last
            // value.
            int size = codeAndValues.length / 2;
            for (int i = 0; i < size; i++) {
                jsonObject.put(codeAndValues[2 * i], codeAndValues[2 * i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extra = jsonObject.toString();
        if (CheckUtil.isEmpty(extra)) {
            initThirdParty(context, name);
            return;
        } else {
            // The server queue gets the JSON text, while Umeng below gets the same pairs parsed
            // back into a map; if that parse fails, Umeng still receives the bare event.
            handleStatistics(context, name, extra);
        }

        Map<String, String> eventMap = null;
        try {
            eventMap = gson.fromJson(extra,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (eventMap == null) {
            MobclickAgent.onEvent(context, name);
        } else {
            MobclickAgent.onEvent(context, name, eventMap);
        }
    }

    private void handleStatistics(Context context, String name, String extra) {
        StatisticsBean statisticsBean = new StatisticsBean();
        statisticsBean.setCode(name);
        statisticsBean.setExtra(extra);
        statisticsBeanList.add(statisticsBean);
        // While an upload is in flight, the event is neither saved nor sent, and the clear below
        // drops it. Example: when the stored queue is one short of STATISTICS_LENGTH, this event
        // completes it and the whole queue is sent instead of saved.
        if (!upLoading) {
            if (statisticsBeanList.size() >= Constants.STATISTICS_LENGTH) {
                upLoading = true;
                upStatistics(context, statisticsBeanList);
            } else {
                putStatistics(context, statisticsBeanList);
            }
        }
        // Clearing right after upStatistics returns does not affect the upload, because that
        // method has already copied the list and serialized it to JSON before its request runs.
        statisticsBeanList.clear();
    }

    private void upStatistics(final Context context, final List<StatisticsBean> statisticsBeanList) {
        StatisticsReq statisticsReq = new StatisticsReq();
        // Copy taken before the caller clears the list, so the error callbacks can store what was
        // sent.
        List<StatisticsBean> statisticsBeans = new ArrayList<>();
        statisticsBeans.addAll(statisticsBeanList);
        statisticsReq.setList(new Gson().toJson(statisticsBeanList).toString());
        // Logged-in users report through staticsForUser and others through statics; both sets of
        // callbacks behave the same.
        if (DApplication.getApplication().isLogined()) {
            NutriuntionNetWork.getInstance().getService(CommApi.class).staticsForUser(statisticsReq.toMap())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseSubscriber<BaseRes>(context, true) {
                        @Override
                        protected void onHandleSuccess(BaseRes data) {
                            // On success the stored queue is overwritten with an empty list. On
                            // error it keeps what was sent, the event that started the upload too.
                            putStatistics(context, new ArrayList<>());
                            upLoading = false;
                        }

                        @Override
                        protected void onHandleError(String msg) {
                            putStatistics(context, statisticsBeans);
                            upLoading = false;
                        }
                    });
        } else {
            NutriuntionNetWork.getInstance().getService(CommApi.class).statics(statisticsReq.toMap())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseSubscriber<BaseRes>(context, true) {
                        @Override
                        protected void onHandleSuccess(BaseRes data) {
                            putStatistics(context, new ArrayList<>());
                            upLoading = false;
                        }

                        @Override
                        protected void onHandleError(String msg) {
                            putStatistics(context, statisticsBeans);
                            upLoading = false;
                        }
                    });
        }
    }

    private void putStatistics(Context context, List<StatisticsBean> statisticsBean) {
        SharedPreferences sp = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("statistics_bean", new Gson().toJson(statisticsBean).toString());
        // commit writes the preferences to disk before returning.
        editor.commit();
    }

    private List<StatisticsBean> getStatistics(Context context) {
        SharedPreferences sp = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        // Reads the same preference key that putStatistics writes; Gson turns a missing value into
        // null.
        return new Gson().fromJson(sp.getString("statistics_bean", null),
                new TypeToken<List<StatisticsBean>>() {
                }.getType());
    }
}
