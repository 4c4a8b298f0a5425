/*
 * Application subclass that sets the process up at launch. It relaxes the VM StrictMode policy on
 * newer platforms, tracks how many activities are started in order to log foreground and
 * background switches, creates the app directory and sets the server base URL. `getApplication`
 * gives typed access to this singleton.
 */
package com.galdenia.newsale;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import com.galdenia.library.NUApplication;
import com.galdenia.library.SPConstants;
import com.galdenia.library.utils.FileUtil;
import com.galdenia.library.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DApplication extends NUApplication {
	
	/**
	 * Number of activities currently started and not yet stopped.
	 */
	public int count = 0;
	@Override
	public void onCreate() {
		super.onCreate();
		// On API 24 and above, replaces the VM policy with one built from an empty builder, so no
		// VM checks are enabled.
		if (Build.VERSION.SDK_INT >= 24) {// 7.0
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
		}

		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStopped(Activity activity) {
				LogUtil.v("alexkim", activity + "onActivityStopped");
				// Reaching zero means no activity is started, so the app has gone to the
				// background. When A opens B, B starts first (count 2) and A then stops (count 1),
				// so nothing is logged.
				count--;

				if(count==0){
					LogUtil.v("alexkim", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
				LogUtil.v("alexkim", activity + "onActivityStarted");
				// A count of zero before the increment means the app is returning to the
				// foreground from having no started activities.
				if(count==0){
					LogUtil.v("alexkim", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
				}
				count++;
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}

			@Override
			public void onActivityCreated(Activity activity,Bundle savedInstanceState) {

			}
		});

		initAppFileDir();

		setServerUrl("http://api.example/");

		
	}

	/**
	 * Loops over a list of directories, which currently holds one entry, and creates each one that
	 * does not exist yet.
	 */
	private void initAppFileDir() {
		List<File> list = new ArrayList<>();
		list.add(new File(SPConstants.APP_DIR));
		for (File file : list) {
			FileUtil.createOrExistsDir(file);
		}
	}

	/**
	 * The cast throws ClassCastException if the process application is not a DApplication.
	 */
	public static DApplication getApplication() {
		return (DApplication) getNUApplication();
	}

}
