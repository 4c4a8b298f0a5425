/*
 * Base for the app's fragments: `onCreateView` inflates the layout id from `getLayout`, binds
 * views with ButterKnife and then calls `setupView`. The instance is retained across configuration
 * changes, so views are rebuilt while fields survive. State hooks `saveSate` and `restoreState`
 * are called from the framework's save and restore callbacks. Resume and pause report page start
 * and end to the analytics SDKs, keyed by the subclass's simple name.
 */
package com.galdenia.newsale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.galdenia.library.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

	public static String TAG = "BaseFragment";
	
	protected View rootView;
	private Unbinder unbinder;

	/**
	 * Plain holder; nothing in this class reads it, so callers set and fetch it themselves.
	 */
	private String title;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setRetainInstance(true);//方向改变
        LogUtil.i("FragmentRunning", "onCreate " + "  " + getClass().getSimpleName());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// `restoreState` runs only when there is a saved bundle, so subclasses never receive null
		// there.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated with `attachToRoot` set to false because the fragment manager
		// attaches the returned view itself.
		rootView = inflater.inflate(getLayout(), container, false);
		//view injection by butterknife
		unbinder = ButterKnife.bind(this, rootView);

		// Runs after binding, so subclasses can use their bound fields here.
		setupView();
		return rootView;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Each view creation makes a new binding, and it is released with the view while the
		// retained fragment lives on.
		unbinder.unbind();
	}

	public void scrollToTop() {}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		saveSate(outState);
	}

	@Override
	public void onDestroy() {
		LogUtil.e(TAG, "onDestroy");

		super.onDestroy();
	}

	@Override
	public void onResume() {
		LogUtil.e(TAG, "onResume");
		
		StatService.onResume(getActivity());
		
		// Page names come from the runtime subclass, so each fragment type is reported separately.
		MobclickAgent.onPageStart(BaseFragment.this.getClass().getSimpleName());

		super.onResume();
	}
	@Override
	public void onPause() {
		LogUtil.e(TAG, "onPause");
		
		StatService.onPause(getActivity());
		
		MobclickAgent.onPageEnd(BaseFragment.this.getClass().getSimpleName());

		super.onPause();
	}


	@Override
	public void onStop() {
		LogUtil.e(TAG, "onStop");
		super.onStop();
	}


	public void saveSate(Bundle outState) {

	}
	

	public void restoreState(Bundle savedState) {

	}
	

	public abstract void setupView();
	public abstract int getLayout();


}
