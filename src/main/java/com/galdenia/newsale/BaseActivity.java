/*
 * Shared base for the app's screens: `onCreate` requests a title-less window, registers three
 * broadcast receivers, has the subclass inflate its layout, and then attaches an optional TopBar.
 * It also styles the root view and binds views with ButterKnife. The receivers let any code close
 * these screens, send the user to login, or return to the navigation screen by broadcasting
 * package-prefixed actions. The TopBar setters keep the text and image on each side mutually
 * exclusive. `onDestroy` undoes the binding and the receiver registration.
 */
package com.galdenia.newsale;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.galdenia.library.NUApplication;
import com.galdenia.library.statusbar.StatusBarCompat;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.InputMethodUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.netbean.PayResult;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.account.LoginActivity;
import com.galdenia.newsale.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Static and shared by every subclass, so log lines use this tag whatever the concrete screen.
	 */
	public static String TAG = "BaseActivity";

	public Context mContext;
	private Unbinder mUnbinder;

	ExitListenerReceiver exitListenerReceiver;
	GoLoginListenerReceiver goLoginListenerReceiver;
	GoHomeListenerReceiver goHomeListenerReceiver;

	TopBar topBar;

	/**
	 * Both left controls route to `leftClick` and both right controls to `rightClick`, so
	 * subclasses override one method per side.
	 */
	TopBar.TopBarClickListener topBarClickListener = new TopBar.TopBarClickListener() {
		@Override
		public void leftTextClick() {
			leftClick();
		}

		@Override
		public void leftImageClick() {
			leftClick();
		}

		@Override
		public void rightTextClick() {
			rightClick();
		}

		@Override
		public void rightImageClick() {
			rightClick();
		}
	};

	/**
	 * Default back behaviour; subclasses override to change what the left side of the top bar
	 * does.
	 */
	public void leftClick() {
		finish();
	}

	public void rightClick() {

	}

	/**
	 * Must call `setContentView`; `onCreate` relies on the layout existing right after this
	 * returns, for the top bar lookup, the root styling and ButterKnife.
	 */
	public abstract void initLayout();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes ahead of
		// `super.onCreate` and `initLayout`.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

        LogUtil.i("ActivityRunning", "onCreate " + "  " + getClass().getSimpleName());

		mContext = this;
		// Receivers are registered before the layout exists, so a broadcast that arrives during
		// setup is still handled.
		regListener();

		initLayout();

		// Layouts without a `view_top` element leave `topBar` null, and every TopBar setter below
		// then returns without doing anything.
		if (findViewById(R.id.view_top) != null) {
		    topBar = new TopBar(findViewById(R.id.view_top), topBarClickListener);
        }

		ViewGroup contentParent = findViewById(android.R.id.content);
		// The first child of the content frame is the root of the layout passed to
		// `setContentView` in `initLayout`.
		View root = contentParent.getChildAt(0);
		if (root != null && Build.VERSION.SDK_INT >= 14) {
			// CoordinatorLayout roots are skipped, so they keep their own system-window inset
			// handling.
			if (!(root instanceof CoordinatorLayout)) {
				root.setFitsSystemWindows(true);
			}
		}
		
		if (root != null) {
            root.setBackgroundResource(R.drawable.bg_default);
        }
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
		// Tapping any empty area of the root dismisses the soft keyboard.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodUtil.hideSoftInput(BaseActivity.this);
			}
		});
		
		//view injection by butterknife
		mUnbinder = ButterKnife.bind(this);
	}


	/**
	 * Each action string is the package name plus the receiver's simple name, and `checkGoLogin`
	 * builds its broadcast the same way.
	 */
	public void regListener() {
		exitListenerReceiver = new ExitListenerReceiver();
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(getPackageName() + ".ExitListenerReceiver");
		registerReceiver(exitListenerReceiver, filter1);
		goLoginListenerReceiver = new GoLoginListenerReceiver();
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(getPackageName() + ".GoLoginListenerReceiver");
		registerReceiver(goLoginListenerReceiver, filter2);
		goHomeListenerReceiver = new GoHomeListenerReceiver();
		IntentFilter filter3 = new IntentFilter();
		filter3.addAction(getPackageName() + ".GoHomeListenerReceiver");
		registerReceiver(goHomeListenerReceiver, filter3);
	}

	/**
	 * The null checks only cover receivers that were never created; each receiver is unregistered
	 * exactly once, from `onDestroy`.
	 */
	public void unRegListener() {
		if (exitListenerReceiver != null)
			unregisterReceiver(exitListenerReceiver);
		if (goLoginListenerReceiver != null)
			unregisterReceiver(goLoginListenerReceiver);
		if (goHomeListenerReceiver != null)
			unregisterReceiver(goHomeListenerReceiver);
	}


	public void setTopBarVisiable(int visiable) {
	    if (topBar == null) return;
		topBar.setTopBarVisiable(visiable);
	}
	/**
	 * Mutual hiding: showing the text hides the image. The image setter then runs with GONE, which
	 * does not recurse again, so the chain stops after one hop.
	 */
	public void setLeftTvVisiable(int visiable) {
	    if (topBar == null) return;
		topBar.setLeftTextVisiable(visiable);
		if (visiable == View.VISIBLE) {
			setLeftIvVisiable(View.GONE);
		}
	}
	/**
	 * Mirror of `setLeftTvVisiable`: when the image is made visible, the left text is set to GONE.
	 */
	public void setLeftIvVisiable(int visiable) {
	    if (topBar == null) return;
		topBar.setLeftImageVisiable(visiable);
		if (visiable == View.VISIBLE) {
			setLeftTvVisiable(View.GONE);
		}
	}
	public void setRightIvVisiable(int visiable) {
	    if (topBar == null) return;
		topBar.setRightImageVisiable(visiable);
		if (visiable == View.VISIBLE) {
			setRightTvVisiable(View.GONE);
		}
	}
	public void setRightTvVisiable(int visiable) {
	    if (topBar == null) return;
		topBar.setRightTextVisiable(visiable);
		if (visiable == View.VISIBLE) {
			setRightIvVisiable(View.GONE);
		}
	}
	/**
	 * An empty value hides the left text (and leaves the image untouched). A non-empty value shows
	 * it and hides the image. The value is passed to the bar in both cases.
	 */
	public void setLeftText(String value) {
	    if (topBar == null) return;
		if (CheckUtil.isEmpty(value)) {
			setLeftTvVisiable(View.GONE);
		} else {
			setLeftTvVisiable(View.VISIBLE);
		}
		topBar.setLeftText(value);
	}
	/**
	 * Resource id 0 means no image: the left image is hidden. Any other id shows the image and
	 * hides the left text.
	 */
	public void setLeftImage(int rid) {
	    if (topBar == null) return;
		if (rid != 0) {
			setLeftIvVisiable(View.VISIBLE);
		} else {
			setLeftIvVisiable(View.GONE);
		}
		topBar.setLeftImage(rid);
	}
	public void setRightText(String value) {
	    if (topBar == null) return;
		if (CheckUtil.isEmpty(value)) {
			setRightTvVisiable(View.GONE);
		} else {
			setRightTvVisiable(View.VISIBLE);
		}
		topBar.setRightText(value);
	}
	public void setRightImage(int rid) {
	    if (topBar == null) return;
		if (rid != 0) {
			setRightIvVisiable(View.VISIBLE);
		} else {
			setRightIvVisiable(View.GONE);
		}
		topBar.setRightImage(rid);
	}
	/**
	 * Setting a title also forces the whole bar visible, even if `setTopBarVisiable` hid it
	 * earlier.
	 */
	public void setTitle(String value) {
	    if (topBar == null) return;
		topBar.setTopBarVisiable(View.VISIBLE);
		topBar.setTitle(value);
	}


	public void setTopBarBackground(int rid) {
	    if (topBar == null) return;
		topBar.setBackground(rid);
	}
	
	/**
	 * Looks the view up again on each call and can return null when the layout has no top bar.
	 */
	public View getTopView() {
	    return findViewById(R.id.view_top);
	}

	@Override
	protected void onDestroy() {
        LogUtil.i("ActivityRunning", "onDestroy " + "  " + getClass().getSimpleName());
		// Must run only once per binding, because ButterKnife's unbinder throws if it is called a
		// second time.
		mUnbinder.unbind();
		unRegListener();
		setContentView(new View(mContext));
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		// Both analytics SDKs get paired resume/pause calls, so each session is timed from the
		// activity's visible period.
		StatService.onResume(mContext);
		MobclickAgent.onResume(mContext);
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(mContext);
		MobclickAgent.onPause(mContext);
		super.onPause();
	}


	/**
	 * Any broadcast of the exit action finishes every live BaseActivity that registered this
	 * receiver.
	 */
	class ExitListenerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// the registering activity (Robolectric hands a ContextImpl here)
			BaseActivity.this.finish();
		}

	}

	class GoLoginListenerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BaseActivity.this.startActivity(new Intent(context, LoginActivity.class));
		}

	}

	class GoHomeListenerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Flags indices 0 through 4 of the navigation screen for refresh before opening it.
			NavigationActivity.setRefresh(0, true);
			NavigationActivity.setRefresh(1, true);
			NavigationActivity.setRefresh(2, true);
			NavigationActivity.setRefresh(3, true);
			NavigationActivity.setRefresh(4, true);
			// NEW_TASK combined with CLEAR_TASK clears the existing task, so the navigation screen
			// becomes the only activity left.
			BaseActivity.this.startActivity(
					new Intent(context, NavigationActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}

	}


	/**
	 * Returns true when the user is logged in. Otherwise it broadcasts the go-login action, which
	 * registered BaseActivity receivers answer by opening LoginActivity, and returns false.
	 */
	public boolean checkGoLogin() {
		if (!DApplication.getApplication().isLogined()) {
			NUApplication.getInstance().sendBroadcast(new Intent(DeviceUtil.getpackgeName() + ".GoLoginListenerReceiver"));
			return false;
		} else {
			return true;
		}
	}


	/**
	 * Does nothing here; subclasses override it.
	 */
	public void handleCode(String code) {

	}

	public void handlePayBack(PayResult payResult) {
	}

}
