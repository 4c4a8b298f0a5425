package com.galdenia.library.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdenia.library.NUApplication;
import com.galdenia.library.network.converter.CustomGsonConverterFactory;
import com.galdenia.library.network.impl.DownloadListener;
import com.galdenia.library.network.impl.UploadListener;
import com.galdenia.library.utils.SSLUtil;

import java.net.URI;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one lazily built Retrofit for API calls; services are created from this shared instance.
 * Downloads and uploads build a new one on each call, for that call's listener.
 */
public class NutriuntionNetWork {

    private static NutriuntionNetWork instance;


    /**
     * Lazy singleton. It is synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized NutriuntionNetWork getInstance() {
        if (instance == null) {
            instance = new NutriuntionNetWork();
        }
        return instance;
    }


    /**
     * Replaces the singleton and drops the Retrofits built so far, so the next service is built on
     * the server URL saved now.
     */
    public static synchronized NutriuntionNetWork newInstance() {
        instance = new NutriuntionNetWork();
        tokenRetrofit = tranfreRetrofit = null;
        return instance;
    }

    private static volatile Retrofit normalRetrofit;

    /**
     * The last Retrofit built by getDownload or getUpload. Each call builds a new one, so its client
     * reports to that call's listener.
     */
    private static volatile Retrofit tranfreRetrofit;
    /**
     * 返回bean不同的带token验证的retrofit
     */
    private static volatile Retrofit tokenRetrofit;

    private Retrofit getRetrofit(String url, OkHttpClient okHttpClient) {
        URI uri = URI.create(url);
        if (uri.getScheme().equals("https")) {
            //https
            okHttpClient = SSLUtil.onHttpCertficates(okHttpClient.newBuilder()).build();
        }

        // ResultsDeserializer is registered for BaseRes and every subclass, so their payloads are
        // taken from a "response" field when one is present.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().registerTypeHierarchyAdapter(
                BaseRes.class, new ResultsDeserializer()).create();

        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private Retrofit getRetrofitTranfre(String url, OkHttpClient okHttpClient) {
        URI uri = URI.create(url);
        if (uri.getScheme().equals("https")) {
            //https
            okHttpClient = SSLUtil.onHttpCertficates(okHttpClient.newBuilder()).build();
        }

        // Plain Gson converter: unlike getRetrofit, it does no status check and no unwrapping of
        // "response".
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    public <T> T getService(Class<T> clzz) {
        // The server URL is read when this Retrofit is built; newInstance() drops it after a URL
        // change.
        if (tokenRetrofit == null) {
            //带token验证的retrofit
            tokenRetrofit = getRetrofit(((NUApplication) NUApplication.getInstance()).getServerUrl(), NutriOkHttpClient.getCommon());
            return tokenRetrofit.create(clzz);
        }
        return tokenRetrofit.create(clzz);
    }

    public <T> T getDownload(Class<T> clzz, DownloadListener downloadListener) {
        tranfreRetrofit = getRetrofitTranfre(((NUApplication) NUApplication.getInstance()).getServerUrl(), NutriOkHttpClient.getDownload(downloadListener));
        return tranfreRetrofit.create(clzz);
    }

    public <T> T getUpload(Class<T> clzz, UploadListener uploadListener) {
        tranfreRetrofit = getRetrofitTranfre(((NUApplication) NUApplication.getInstance()).getServerUrl(), NutriOkHttpClient.getUpload(uploadListener));
        return tranfreRetrofit.create(clzz);
    }

}
