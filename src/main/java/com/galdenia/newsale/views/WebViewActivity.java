package com.galdenia.newsale.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.PayResult;
import com.galdenia.newsale.views.order.ProductDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends UpdateActivity {
    private static final String TAG = "WebViewActivity" ;
WebViewFragment   webViewFragment; 
String url="";
String title="";
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_webview);
		
	}
	 /**
	  * An empty url is dropped silently; a url the parser rejects shows a toast instead of
	  * starting anything.
	  */
	 public static void startWebViewActivity(Context context,String url,String title){
		 LogUtil.e(TAG, "url==>"+url);
		 if(CheckUtil.isEmpty(url))return;
		 Intent intent=getUrlIntent(context, url);
		  if(intent!=null)context.startActivity(intent.putExtra("URL", url).putExtra("TITLE", title));
		  else new Toastor(context).showSingletonToast("链接地址不正确");
	 }
	 /**
	  * 根据url跳转到指定页面
	  * @param context
	  * @param url 例如：newsale://detail?sku=023423423_234234，商品详情；其它则跳转到指定H5页面；
	  * @return
	  */
	 public static Intent getUrlIntent(Context context,String url){
		    if(CheckUtil.isEmpty(url)||!url.contains("://"))return null;
		    String type="";
		    String params="";
			String[] paramsAll=url.split("://");
			if(paramsAll==null||paramsAll.length<=1)return null;
			type=paramsAll[0];
			params=paramsAll[1];
			if(!"newsale".equalsIgnoreCase(type))return new Intent(context, WebViewActivity.class).putExtra("URL", url);//默认访问一般网页
			if(!params.contains("?"))return null;
			String[] paramsOne=params.split("\\?");
			if(paramsOne==null||paramsOne.length<=1)return null;
		    String  funcNmae=paramsOne[0];
		    // Only the detail function is supported; any other newsale link returns null.
		    if(!"detail".equalsIgnoreCase(funcNmae))return null;
		    Intent intent=new Intent(context, ProductDetailActivity.class);
		    String param=paramsOne[1];
		    if(CheckUtil.isEmpty(param))
		     {new Toastor(context).showToast("链接地址参数不全"); return null;}
		    Map<String, String> parmsMap= WebViewActivity.getParams(param);
		    // If the query has no sku pair, the SKU extra is null.
		    intent.putExtra("SKU",parmsMap.get("sku"));
		  return intent;
	 }
	 /**
	  * Splits a query on "&" and then on "=". Pieces without a value are dropped, for "a=b=c" only
	  * "b" is kept as the value of "a", and for duplicate keys the last value wins.
	  */
	 private static Map<String,String> getParams(String param){
		    Map<String, String> map=new HashMap<>();
		    String[] params=param.split("&");
        if(params!=null&&params.length>0)		   
          for (String param_:params) {
        	  String[] paramsOne=param_.split("=");
        	  if(paramsOne!=null&&paramsOne.length>1)
        	     map.put(paramsOne[0], paramsOne[1]);
		  }
        return   map;
	 }
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null){
        	// Missing extras leave these fields null rather than at their empty defaults.
        	url=getIntent().getStringExtra("URL");
        	title=getIntent().getStringExtra("TITLE");
        }
        LogUtil.i(TAG, "url===>"+url);
    // The bundle is used only when a new fragment is created below.
    Bundle bundle=new Bundle();
    bundle.putString("URL", url);
    bundle.putString("TITLE", title);
    // a recreated activity keeps the fragment it had
    webViewFragment=(WebViewFragment) getSupportFragmentManager().findFragmentByTag("webfragment");
    if(webViewFragment==null){
    webViewFragment=new WebViewFragment();
 	webViewFragment.setArguments(bundle);
 	getSupportFragmentManager().beginTransaction().add(R.id.fragment,  webViewFragment,"webfragment").commit();
    }


	}

	@Override
	public void leftClick() {
		webViewFragment.clickLeftkView();
	}
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back is handled the same way as leftClick, and the superclass key handling is
	        // skipped for it.
	        if (keyCode == KeyEvent.KEYCODE_BACK ) {
	        	leftClick();
			  return  false;
	        }
	        else {
	            return super.onKeyDown(keyCode, event);
	        }

	    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	public void   handlePayBack(PayResult result){
		// Payment results are dropped if the fragment has not been created yet.
		if(webViewFragment!=null)  webViewFragment.handlePayBack(result);
		
	}
	
 
	

}
