/*
 * Base activity that asks the server whether a newer app build exists, prompts the user, and
 * follows the download through broadcasts. getUpdate sends the request and, when the response
 * allows an update, calls showDialog. Confirming there starts UpdateService, whose progress
 * broadcasts reach DownLoadReceiver and drive a horizontal progress dialog. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it listens only while the activity
 * exists. Subclasses such as WebViewActivity inherit this behaviour.
 */
package com.galdenia.newsale.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.UpdateReq;
import com.galdenia.newsale.netbean.resbean.UpdateRes;
import com.galdenia.newsale.serverapi.CommApi;
import com.galdenia.newsale.service.UpdateService;

import org.reactivestreams.Subscription;

public class UpdateActivity extends BaseActivity {
    /**
     * Receives download progress broadcasts for the action registered in onCreate and mirrors each
     * value into mypDialog.
     */
    public class DownLoadReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			
			// A missing extra reads as 0, so both an absent and a zero progress value are ignored;
			// the dialog only appears once a nonzero value arrives.
			if(intent.getIntExtra("apk_downlaod_progress", 0)!=0){
				LogUtil.i(TAG, "APK_DOWNLOAD_PROGRESS==>"+intent.getIntExtra("apk_downlaod_progress", 0));
				
			    	 // The dialog is built lazily on the first progress value. setMypDialog
			    	 // already shows it, so the isShowing check below matters only for broadcasts
			    	 // that arrive after a dismiss.
			    	 if(mypDialog==null){
			    		setMypDialog();
			    	 }
			    	 if(!mypDialog.isShowing()){
			    		 mypDialog.show();
			    	 }
			    	 
			    	 mypDialog.setProgress(intent.getIntExtra("apk_downlaod_progress", 0));
			    	 // At 100 the bar is first set full and then dismissed; 101 also dismisses it,
			    	 // and a later nonzero value would reopen the same dialog.
			    	 if(intent.getIntExtra("apk_downlaod_progress", 0)==100&&mypDialog!=null&&mypDialog.isShowing()){
				    		 mypDialog.dismiss();
			    	 }
			    	 if(intent.getIntExtra("apk_downlaod_progress", 0)==101&&mypDialog!=null&&mypDialog.isShowing()){
				    		 mypDialog.dismiss();
			    	 }
			}
			
		}


	}
 Subscription update;
 private DownLoadReceiver downloadReceiver = new DownLoadReceiver();
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Registered before super.onCreate, so the activity listens from creation; the unregister
		// in onDestroy must stay paired with this call.
		IntentFilter filter = new IntentFilter();  
        filter.addAction("com.galdenia.businesssjb.service.update.download");  
        this.registerReceiver(downloadReceiver, filter);  

		super.onCreate(savedInstanceState);
	}
	 @Override
	protected void onDestroy() {
	       if (downloadReceiver != null) {  
	            this.unregisterReceiver(downloadReceiver);  
	        } 
	       super.onDestroy();
	}
	/**
	 * Shared between setMypDialog and the receiver, and null until the first progress broadcast.
	 */
	private ProgressDialog mypDialog;
    private void setMypDialog(){
    	mypDialog = new ProgressDialog(mContext);
    	mypDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	mypDialog.setTitle("温馨提示");
    	mypDialog.setMessage("正在下载中,请稍候...");
    	// The 0 to 100 range matches the percentages passed to setProgress. The dialog is not
    	// cancelable, so the user cannot close it mid-download.
    	mypDialog.setMax(100);
    	mypDialog.setIndeterminate(false);
        mypDialog.setCancelable(false);
        mypDialog.show();

    }

	/**
	 * Shows the update prompt with remind as its body text. The dialog ignores back presses and
	 * outside touches, so the user must pick one of the two buttons.
	 */
	public void showDialog(String remind,final String updateUrl,final boolean forceUpdate) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext)
				.inflate(R.layout.dialog_update, null);
		TextView tv_title = view.findViewById(R.id.tv_title);
		TextView tv_remind = view.findViewById(R.id.tv_remind);
		Button bt_confirm = view.findViewById(R.id.btn_confirm);
		Button bt_cancel = view.findViewById(R.id.btn_cancel);
		tv_title.setText(R.string.newUpdateAvailable);
		tv_remind.setText(remind);

		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		// The inflated layout replaces the window content after show(), once the dialog's window
		// has been set up.
		dialog.getWindow().setContentView(view);
		dialog.getWindow().setGravity(Gravity.CENTER);
		bt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Downloads to the file name "newsale.apk". The prompt closes right away, and
				// progress then arrives through DownLoadReceiver.
				UpdateService.startDownloadService(UpdateActivity.this, updateUrl,"newsale.apk");
				dialog.dismiss();
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For a forced update, cancelling sends a broadcast whose action is the package
				// name plus ".ExitListenerReceiver"; otherwise the dialog just closes.
				if(forceUpdate){
					Intent i=new Intent(getPackageName()+".ExitListenerReceiver");
					sendBroadcast(i);
				}
				dialog.dismiss();
			}
		});
		

	}

	/**
	 * Posts an UpdateReq carrying the given type. The subscription is tied to this activity's
	 * lifecycle through AutoDispose, and showLoading is passed on to BaseSubscriber.
	 */
	public void getUpdate(final String type,boolean showLoading) {
		UpdateReq updateReq=new UpdateReq();
		updateReq.setType(type);
		NutriuntionNetWork.getInstance().getService(CommApi.class).update(updateReq.toMap()).compose(RxSchedulers.compose())
				.as(AutoDisposeUtils.bindToLifecycle(this)).subscribe(new BaseSubscriber<UpdateRes>(mContext,showLoading) {
					@Override
					protected void onHandleSuccess(UpdateRes res) {
					    if(res.isCanUpdate()){
					    	showDialog(res.getUpdateDesc(), res.getDownloadUrl(),res.isForceUpdate());
					    }else{
					    	// The "already the latest version" toast appears only when type is
					    	// "0"; any other type stays silent when no update exists.
					    	if( "0".equalsIgnoreCase(type))
					    	    new Toastor(mContext).showSingletonToast("当前已是最新版本");
					    }
					}
				});
		
		
		
	}
	@Override
	public void initLayout() {
		
	}
	
	

}
