/*
 * Hosts five tab fragments in one container and switches between them through a bottom navigation
 * view; every tab after index 1 first requires checkGoLogin to pass. A static per-tab flag list
 * decides whether a tab, when it is next shown, has scrollToTop called and its flag cleared.
 * Network reconnection, an offline resume and a double-back exit set those flags again. After
 * login, onResume binds the push client id to the server once, through a delayed Rx chain. Three
 * seconds after onCreate, and only if phone-state permission is granted, a posted task requests an
 * update check and uploads locally stored statistics.
 */
package com.galdenia.newsale.views;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.statusbar.StatusBarCompat;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.library.utils.NetworkUtil;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.PayResult;
import com.galdenia.newsale.netbean.StatisticsBean;
import com.galdenia.newsale.netbean.reqbean.MessageBindingReq;
import com.galdenia.newsale.netbean.reqbean.StatisticsReq;
import com.galdenia.newsale.serverapi.CommApi;
import com.galdenia.newsale.serverapi.MessageApi;
import com.galdenia.newsale.service.push.SJBGetuiPushService;
import com.galdenia.newsale.views.home.HomeFragment;
import com.galdenia.newsale.views.message.MessageFragment;
import com.galdenia.newsale.views.mine.MineFragment;
import com.galdenia.newsale.views.order.fragments.ShopCarFragment;
import com.galdenia.newsale.views.store.StoreFragment;
import com.galdenia.newsale.widget.NavigationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 根布局
 */

public class NavigationActivity extends UpdateActivity {
    /**
     * Intent extra naming the tab to open. When it is absent (read as -1), onCreate falls back to
     * tab 0 and onNewIntent does nothing.
     */
    public final static String TAG_INDEX = "index";
    /**
     * Extra, read from both the launching intent and the remind broadcast, whose non-empty value
     * is handed to messageFragment.setTypeStr.
     */
    public static final String MSG_TYPE = "msg_type";
    /**
     * Window in milliseconds for the double-back exit. It is also cast to int and passed as the
     * Toast duration.
     */
    private final static long SPACE_TIME = 2000;
    private static List<Boolean> refreshList = new ArrayList<>();
    /**
     * Set to true on reconnect or on an offline resume; this class never reads it back.
     */
    public static boolean needRefresh = false;
    public static String ONRESUME_FOR_SUBMIT_ORDER = "0x001";
    /**
     * Tab currently selected, kept static so it outlives one activity instance. It is also written
     * to and read back from the saved instance state.
     */
    public static int showIndex = 0;
    /**
     * While this is true and the user is logged in, the next onResume binds the push client id and
     * then sets it to false. A double-back exit sets it to true again.
     */
    public static boolean fromLogin = true;      //判断是否是登录
    /**
     * Read once by onResume: when set, the message reminder dot is shown and the flag is cleared.
     */
    public static boolean showRemind = false;      //是否显示消息提醒
    /**
     * Time of the previous back press; zero means there has been none yet.
     */
    private long lastBackTime;
    private NavigationView navigationView;
    private HomeFragment homeFragment;
    private StoreFragment storeFragment;
    private ShopCarFragment shopCarFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private NavigationView.NavigationListener navigationListener;
    /**
     * Last fragment passed to switchFragment. Its class name is what onSaveInstanceState stores.
     */
    private Fragment mLastFragment;
    //当前展示的fragment的容器id
    private int layoutId;
    private ConnectionChangeReceiver myReceiver;
    RemindReceiver remindReceiver;
    /**
     * True between onResume and onPause. The connectivity receiver only calls onResume while this
     * is true.
     */
    private boolean isFront = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both receivers registered here are unregistered again in onDestroy.
        registerReceiver();
        LogUtil.d(TAG, "个推状态(Server<onCreate>):" + PushManager.getInstance().isPushTurnedOn(this));
        LogUtil.d(TAG, "个推状态:Clientid:" + PushManager.getInstance().getClientid(this));
        setLeftIvVisiable(View.GONE);
        setLeftTvVisiable(View.GONE);
        // refreshList is static and outlives the activity; each onCreate starts it again with ten
        // true entries. Tabs use indexes 0 to 4, and true makes the next display load and scroll to top.
        refreshList.clear();
        for (int i = 0; i < 10; i++) {
            refreshList.add(true);
        }
        // Tabs 0 and 1 open without a login. For any other tab, a failed login check re-selects
        // the showIndex button so the highlighted button still matches the visible fragment.
        navigationListener = new NavigationView.NavigationListener() {
            @Override
            public void Click(int position) {
                if (position != 0 && position != 1) {
                    boolean isLogin = checkGoLogin();
                    if (!isLogin) {
                        navigationView.switchButton(showIndex);
                        return;
                    }
                }
                showFragment(position);
            }
        };
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        navigationView = new NavigationView(findViewById(R.id.navigation), navigationListener);
        // On a fresh start all five fragments go into the same container, tagged with their simple
        // class names so getFragmentInstance can find them after recreation. Only home is left
        // visible.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            storeFragment = new StoreFragment();
            shopCarFragment = new ShopCarFragment();
            messageFragment = new MessageFragment();
            mineFragment = new MineFragment();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_fragment, homeFragment, HomeFragment.class.getSimpleName())
                    .add(R.id.navigation_fragment, storeFragment, StoreFragment.class.getSimpleName())
                    .add(R.id.navigation_fragment, shopCarFragment, ShopCarFragment.class.getSimpleName())
                    .add(R.id.navigation_fragment, messageFragment, MessageFragment.class.getSimpleName())
                    .add(R.id.navigation_fragment, mineFragment, MineFragment.class.getSimpleName())
                    .hide(storeFragment)
                    .hide(shopCarFragment)
                    .hide(messageFragment)
                    .hide(mineFragment)
                    .show(homeFragment).runOnCommit(new Runnable() {
                @Override
                public void run() {
                    // Runs after the commit, so the click made by switchIndex finds the fragments
                    // already added. For example, an extra of 3 becomes switchIndex(3), which runs
                    // the login check and then clicks radio child 3.
                    if (getIntent() != null && getIntent().getIntExtra(TAG_INDEX, -1) != -1) {
                        int tableIndex = getIntent().getIntExtra(TAG_INDEX, showIndex);

                        switchIndex(tableIndex);
                        return;
                    } else {
                        switchIndex(0);
                    }
                }
            }).commit();
        } else {
            // After recreation the fragment manager has already restored the fragments, so they
            // are looked up by tag. A new, unattached instance is built only if a tag is missing.
            homeFragment = (HomeFragment) getFragmentInstance(HomeFragment.class);
            storeFragment = (StoreFragment) getFragmentInstance(StoreFragment.class);
            shopCarFragment = (ShopCarFragment) getFragmentInstance(ShopCarFragment.class);
            messageFragment = (MessageFragment) getFragmentInstance(MessageFragment.class);
            mineFragment = (MineFragment) getFragmentInstance(MineFragment.class);
            if (getIntent() != null && getIntent().getIntExtra(TAG_INDEX, -1) != -1) {
                switchIndex(getIntent().getIntExtra(TAG_INDEX, showIndex));
            } else {
                switchIndex(0);
            }
        }

        // Starts the update check and statistics upload three seconds later; onDestroy removes the
        // pending callback.
        handler.postDelayed(runable, 3000);

    }


    /**
     * 设置某个tab是否需要刷新
     *
     * @param index
     * @param refreshCmd
     */
    public static void setRefresh(int index, boolean refreshCmd) {
        // Indexes at or beyond the list size (10 after onCreate) are ignored. Index 1 returns
        // early, so the store tab keeps its initial true: it scrolls to top on every display and
        // is reselected on every resume.
        if (refreshList != null && refreshList.size() > index) {
            if (index == 1) {
                return;
            }
            refreshList.set(index, refreshCmd);
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_navigation);
    }

    /**
     * Position 0 is home, 1 store, 2 message and 3 shop car (top bar shown, with a title); 4 and
     * any other value show mine. showIndex is set before switching because the commit callback
     * reads that tab's flag.
     */
    private void showFragment(int position) {
        if (position > 1) {
            boolean isLogin = checkGoLogin();
            if (!isLogin) {
                return;
            }
        }
        showIndex = position;
        switch (position) {
            case 0:
                setTopBarVisiable(View.GONE);
                switchFragment(homeFragment, R.id.navigation_fragment);
                break;
            case 1:
                setTopBarVisiable(View.GONE);
                switchFragment(storeFragment, R.id.navigation_fragment);
                break;
            case 2:
                setTopBarVisiable(View.GONE);
                switchFragment(messageFragment, R.id.navigation_fragment);
                break;
            case 3:
                setTopBarVisiable(View.VISIBLE);
                setTitle("购物车");
                switchFragment(shopCarFragment, R.id.navigation_fragment);
                break;
            case 4:
            default:
                setTitle("我的");
                setTopBarVisiable(View.GONE);
                switchFragment(mineFragment, R.id.navigation_fragment);
                break;
        }


    }

    /**
     * Looks up by simple class name, matching the tags used in onCreate and switchFragment. If
     * reflection throws, the exception is printed and null is returned to the caller. Synchronized
     * on the activity.
     */
    protected synchronized Fragment getFragmentInstance(Class c) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(c.getSimpleName());
        if (fragment != null) {
            return fragment;
        }
        try {
            fragment = (Fragment) c.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Hides every fragment that is currently visible, then shows the target or, if it is not
     * attached yet, adds it under its simple-name tag. A null manager or an id of 0 or less
     * returns without recording anything.
     */
    protected synchronized void switchFragment(final Fragment fragment, int id) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null || id <= 0) {
            return;
        }
        // Recorded before the commit so that the saved instance state reflects the tab being
        // switched to.
        mLastFragment = fragment;
        layoutId = id;

        FragmentTransaction ft = fm.beginTransaction();
        if (fragment != null) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (!f.isHidden()) {
                        ft.hide(f);
                    }
                }
            }
            if (!fragment.isAdded()) {
                LogUtil.e(TAG, "fragment is not added");
                ft.add(id, fragment, fragment.getClass().getSimpleName());
            } else {
                ft.show(fragment);
            }
        }

        // After the commit, if the flag for showIndex is true and the fragment is attached,
        // scrollToTop runs on the UI thread and the flag is cleared. The cast means every target
        // must extend BaseFragment.
        ft.runOnCommit(new Runnable() {
            @Override
            public void run() {
                if (refreshList.get(showIndex) && fragment.isAdded()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseFragment) fragment).scrollToTop();
                            setRefresh(showIndex, false);
                        }
                    });
                }
            }
        });
        ft.commit();
    }

    /**
     * true sets fitsSystemWindows on the first content child and colours the status bar black;
     * false clears fitsSystemWindows and uses the transparent_black colour.
     */
    public void setStatuBar(boolean b) {
        ViewGroup mContentView = this.findViewById(android.R.id.content);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                mChildView.setFitsSystemWindows(b);
            }
        }
        if (b) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.transparent_black));

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only after some switch has happened. Otherwise restore finds no class name and
        // only sets showIndex to 0, the getInt default.
        if (mLastFragment != null) {
            outState.putString("fragment", mLastFragment.getClass().getName());
            outState.putInt("layoutId", layoutId);
            outState.putInt("position", showIndex);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Resolves the saved class name back to the tagged fragment and shows it again through
        // switchFragment if it is hidden.
        String fragment = savedInstanceState.getString("fragment");
        showIndex = savedInstanceState.getInt("position");
        if (!TextUtils.isEmpty(fragment)) {
            try {
                mLastFragment = getFragmentInstance(Class.forName(fragment));
                if (mLastFragment.isHidden())
                    switchFragment(mLastFragment, savedInstanceState.getInt("layoutId"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects a tab by clicking the radio group child at index, which fires the listener and then
     * showFragment. The login check is repeated so no click happens when it fails. index must be a
     * valid child position.
     */
    public void switchIndex(int index) {
        if (index > 1) {
            boolean isLogin = checkGoLogin();
            if (!isLogin) {
                return;
            }
        }
        View v = navigationView.getRadioGroup().getChildAt(index);
        v.performClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tab only changes when the new intent carries an index; otherwise the intent is
        // ignored here.
        if (intent != null && intent.getIntExtra(TAG_INDEX, -1) != -1) {

            switchIndex(intent.getIntExtra(TAG_INDEX, showIndex));
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        if (showRemind) {
            navigationView.setMsgRemindVisiable(View.VISIBLE);
            showRemind = false;
        }

        LogUtil.d(TAG, "个推状态(Server<onCreate>):" + PushManager.getInstance().isPushTurnedOn(this));
        LogUtil.d(TAG, "个推状态:Clientid:" + PushManager.getInstance().getClientid(this));
        // Held in a one-element array so the flatMap function can replace it when the id is still
        // empty.
        final String[] clientid = {PushManager.getInstance().getClientid(mContext)};
        if (DApplication.isLogined() && fromLogin) {
            // If push is on it is turned on again; otherwise the push service is initialized. The
            // chain continues only if push now reports on. It then waits 5 seconds, reads the
            // client id again if it was empty, drops an empty id, and sends the bind request with
            // platform "android". On success the id is stored through DeviceUtil.
            Observable.just(PushManager.getInstance().isPushTurnedOn(this))
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean b) throws Exception {
                            LogUtil.d(TAG, "Func1<绑定判断:>:" + b);
                            if (b) {
                                PushManager.getInstance().turnOnPush(mContext);
                            } else {
                                PushManager.getInstance().initialize(getApplicationContext(), SJBGetuiPushService.class);
                            }

                            return PushManager.getInstance().isPushTurnedOn(mContext);
                        }
                    })
                    .delay(5, TimeUnit.SECONDS).flatMap(new Function<Boolean, Observable<String>>() {
                @Override
                public Observable<String> apply(Boolean b) throws Exception {
                    if (TextUtils.isEmpty(clientid[0])) {
                        clientid[0] = PushManager.getInstance().getClientid(mContext);
                    }
                    return Observable.just(clientid[0]);
                }
            }).filter(new Predicate<String>() {
                @Override
                public boolean test(String s) throws Exception {
                    LogUtil.d(TAG, "Clientid<空判断:>:" + s);
                    return !TextUtils.isEmpty(s);
                }
            }).flatMap(new Function<String, Observable<BaseRes>>() {
                @Override
                public Observable<BaseRes> apply(String s) throws Exception {
                    LogUtil.d(TAG, "call<发送绑定请求>:Clientid=" + s);
                    return NutriuntionNetWork.getInstance().getService(MessageApi.class)
                            .msgBind(new MessageBindingReq(s, "android").toMap());
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseRes>(mContext) {
                        @Override
                        protected void onHandleSuccess(BaseRes baseRes) {
                            DeviceUtil.setGeTuiCleinId(PushManager.getInstance().getClientid(getApplicationContext()));
                            LogUtil.d(TAG, "个推状态绑定状态:" + baseRes.getCode() + "<" + baseRes.getDesc() + ">");
                        }

                    });
            // Cleared straight away, before the asynchronous bind finishes, so later resumes do
            // not bind again even if this request fails.
            fromLogin = false;
        }

        // When offline, all five tabs are marked for refresh; setRefresh still ignores index 1.
        if (!NetworkUtil.isConnected(mContext)) {
            NavigationActivity.needRefresh = true;
            NavigationActivity.setRefresh(0, true);
            NavigationActivity.setRefresh(1, true);
            NavigationActivity.setRefresh(2, true);
            NavigationActivity.setRefresh(3, true);
            NavigationActivity.setRefresh(4, true);
        }
        LogUtil.e(TAG, "NaResume==>");
        // On the message tab, the message type carried by the launching intent is forwarded to the
        // fragment.
        if (showIndex == 2) {
            LogUtil.e(TAG, "showIndex==>" + showIndex);
            if (getIntent() != null) {
                String type = getIntent().getStringExtra(MSG_TYPE);
                LogUtil.e(TAG, "type==>" + type);
                if (!CheckUtil.isEmpty(type)) {
                    messageFragment.setTypeStr(type);
                }
            }

        }
        // Reselects the current tab while its flag is set, so the commit callback scrolls it to
        // top and clears the flag.
        if (refreshList.get(showIndex)) {
            LogUtil.e(TAG, "refresh(" + showIndex + ")==>" + String.valueOf(refreshList.get(showIndex)));
            switchIndex(showIndex);
        }

        // When the intent carries the submit-order flag and the mine tab is showing, that tab is
        // selected again.
        if (getIntent().getBooleanExtra(ONRESUME_FOR_SUBMIT_ORDER, false)) {
            if (showIndex == 4) {
                switchIndex(4);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers and drops the pending delayed task so it cannot run against a
        // destroyed activity.
        unregisterReceiver();
        handler.removeCallbacks(runable);
        // Each fragment's onDestroy is called directly, in addition to whatever the fragment
        // manager does.
        if (homeFragment != null) {
            homeFragment.onDestroy();
        }
        if (storeFragment != null) {
            storeFragment.onDestroy();
        }
        if (shopCarFragment != null) {
            shopCarFragment.onDestroy();
        }
        if (messageFragment != null) {
            messageFragment.onDestroy();
        }
        if (mineFragment != null) {
            mineFragment.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * 注册网络变化广播
     */
    private void registerReceiver() {
        // Listens for the system connectivity action and for a remind action named after the
        // package plus ".RemindReceiver".
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, mFilter);
        remindReceiver = new RemindReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".RemindReceiver");
        registerReceiver(remindReceiver, filter);
    }

    /**
     * 注销广播
     */
    private void unregisterReceiver() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        if (remindReceiver != null) {
            unregisterReceiver(remindReceiver);
        }
    }


    @Override
    public void handlePayBack(PayResult result) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press stores the time and shows a toast. A second press within 2000 ms marks
        // every tab for refresh, sets fromLogin again and broadcasts the exit action. For example,
        // presses at 10000 and 11500 give 1500, which exits; presses at 10000 and 12500 give 2500,
        // which restarts the wait. Both paths return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lastBackTime != 0) {
                long passTime = System.currentTimeMillis() - lastBackTime;
                if (passTime <= SPACE_TIME) {
                    setRefresh(0, true);
                    setRefresh(1, true);
                    setRefresh(2, true);
                    setRefresh(3, true);
                    setRefresh(4, true);
                    fromLogin = true;
                    sendBroadcast(new Intent(mContext.getPackageName() + ".ExitListenerReceiver"));
                    return false;
                }

            }

            lastBackTime = System.currentTimeMillis();

            Toast.makeText(mContext, "再次点击,退出应用", (int) SPACE_TIME).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards a non-empty message type to the message fragment and always shows the reminder dot.
     */
    class RemindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !CheckUtil.isEmpty(intent.getStringExtra(MSG_TYPE))) {
                messageFragment.setTypeStr(intent.getStringExtra(MSG_TYPE));
            }
            navigationView.setMsgRemindVisiable(View.VISIBLE);
        }
    }

    /**
     * 网络监听
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the connected case does anything. While the activity is in front it calls
            // onResume directly, so its refresh and reselect logic runs at once.
            if (NetworkUtil.isConnected(context)) {
                setRefresh(0, true);
                setRefresh(1, true);
                setRefresh(2, true);
                setRefresh(3, true);
                setRefresh(4, true);
                NavigationActivity.needRefresh = true;
                if (NavigationActivity.this.isFront) {
                    onResume();
                }
            }
        }
    }

    /**
     * 统计
     */
    private void upStatistics(final Context mContext, List<StatisticsBean> statisticsBeanList) {
        // Sends the stored records as a JSON string, to staticsForUser when logged in and to
        // statics otherwise, with the request bound to the activity lifecycle. Success overwrites
        // the store with an empty list; an error leaves the records stored.
        StatisticsReq req = new StatisticsReq();
        req.setList(new Gson().toJson(statisticsBeanList).toString());
        if(DApplication.getApplication().isLogined()) {
            NutriuntionNetWork.getInstance().getService(CommApi.class).staticsForUser(req.toMap())
                    .compose(RxSchedulers.<BaseRes>compose())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                    .subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
                        @Override
                        protected void onHandleSuccess(BaseRes baseRes) {
                            //清空原记录 防止覆盖新记录
                            putStatistics(mContext, new ArrayList<StatisticsBean>());
                        }

                        @Override
                        protected void onHandleError(String errStr) {
                        }
                    });
        }else{
            NutriuntionNetWork.getInstance().getService(CommApi.class).statics(req.toMap())
                    .compose(RxSchedulers.<BaseRes>compose())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                    .subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
                        @Override
                        protected void onHandleSuccess(BaseRes baseRes) {
                            //清空原记录 防止覆盖新记录
                            putStatistics(mContext, new ArrayList<StatisticsBean>());
                        }

                        @Override
                        protected void onHandleError(String errStr) {
                        }
                    });
        }

    }

    /**
     * Replaces the whole stored list with the JSON of list. apply writes asynchronously.
     */
    private void putStatistics(Context context, List<StatisticsBean> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("statistics_bean", new Gson().toJson(list));
        editor.apply();
    }

    /**
     * A missing key reads as "[]", which yields an empty list.
     */
    private List<StatisticsBean> getStatistics(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        String statisticsStr = sharedPreferences.getString("statistics_bean", "[]");
        Gson gson = new Gson();
        return gson.fromJson(statisticsStr, new TypeToken<List<StatisticsBean>>() {

        }.getType());
    }

    Handler handler = new Handler();
    Runnable runable = new Runnable() {
        @Override
        public void run() {

            // Without READ_PHONE_STATE, both the update check and the upload are skipped, and the
            // task is not posted again.
            if (ActivityCompat.checkSelfPermission(NavigationActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager
                    .PERMISSION_GRANTED) {
                return;
            }
            getUpdate("1", false);
            // StatisticsUtil.clearList is set before the stored records are read and uploaded.
            StatisticsUtil.clearList = true;
            upStatistics(mContext, getStatistics(mContext));
        }
    };
}
