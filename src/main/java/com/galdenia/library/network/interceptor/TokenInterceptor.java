/*
 * OkHttp interceptor that prepares each API request. Device query parameters are appended unless a
 * NeedBase:false header is sent, and an accessToken parameter is set unless NeedToken:false is
 * sent. An invalid token is refreshed first by a synchronous form POST of the TGT through a
 * separate Retrofit, which stores the new token and expiries in DeviceUtil. When the TGT is
 * invalid or the refresh fails, the request is still sent, but its response body is swapped for a
 * JSON code and desc.
 */
package com.galdenia.library.network.interceptor;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.galdenia.library.NUApplication;
import com.galdenia.library.network.BaseReq;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.ResultsDeserializer;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TokenInterceptor implements Interceptor {

    /**
     * Refresh path, resolved against the server URL in getService.
     */
    private static final String TGT_URL = "/ns/unauth/security/tgtGetAccessToken";

    private static final String HEADER_TOKEN = "NeedToken";

    private static final String HEADER_BASE = "NeedBase";

    /**
     * Header line "NeedToken:false" for request declarations that must go without a token;
     * NOT_BASE likewise gives "NeedBase:false".
     */
    public static final String NOT_TOKEN = HEADER_TOKEN + ":" + false;

    public static final String NOT_BASE = HEADER_BASE + ":" + false;

    public static final String TAG = TokenInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //注入基础参数
        String not_base = request.header(HEADER_BASE);
        // Only the exact value "false" skips the parameters and strips the marker. Any other value
        // stays on the request, and the base parameters are added.
        if (!CheckUtil.isEmpty(not_base) && "false".equals(not_base)) {
            //去掉
            request = request.newBuilder().removeHeader(HEADER_BASE).build();
        } else {
            // This runs before the NeedToken marker is stripped below, so injectBaseParamsIntoUrl
            // can still read it.
            request = injectBaseParamsIntoUrl(request);
        }
        //注入请求token
        String not_token = request.header(HEADER_TOKEN);
        if (!CheckUtil.isEmpty(not_token) && "false".equals(not_token)) {
            //去掉
            request = request.newBuilder().removeHeader(HEADER_TOKEN).build();
        } else if (!DeviceUtil.validateToken()) {
            //token 过期
            DeviceUtil.setToken("");
            // The token is invalid: a still-valid TGT allows a refresh, and otherwise the TGT is
            // cleared too.
            if (!DeviceUtil.validateTgt()) {
                //tgt 也过期
                DeviceUtil.setTgt("");
                // The request goes out without a fresh token. The server's reply keeps its status
                // and headers but gets the body {"code":"C2001","desc":...}.
                return customResponse(chain.proceed(request), "C2001", "TGT已过期,请重新登录");
            } else {
                // getToken returns the new token, "C2001" or "SERVER_ERROR"; an empty token is
                // handled like a server error.
                String ret = getToken();

                if (CheckUtil.isEmpty(ret)) {
                    //如果刷新token错误
                    return customResponse(chain.proceed(request), "SERVER_ERROR", "请求错误,请重试");
                } else if (ret.equals("C2001")) {
                    //tgt也过期了
                    return customResponse(chain.proceed(request), "C2001", "TGT已过期,请重新登录");
                } else if (ret.equals("SERVER_ERROR")) {
                    //服务器错误
                    return customResponse(chain.proceed(request), "SERVER_ERROR", "请求错误,请重试");
                }

                //重新注入token到url中
                request = injectTokenIntoUrl(request);

            }
        } else {
            // The token is still valid, so it is set here, replacing any accessToken the base
            // parameters added.
            request = injectTokenIntoUrl(request);
        }


        // accessToken is left out of the logged url
        LogUtil.e(TAG, request.url().newBuilder().removeAllQueryParameters("accessToken").build());

        return chain.proceed(request);
    }

    /**
     * addQueryParameter appends, so a name the url already carries ends up twice; ver is the
     * version code as text.
     */
    private Request injectBaseParamsIntoUrl(Request request) {
        HttpUrl.Builder builder = request.url().newBuilder();
        builder.addQueryParameter("os", DeviceUtil.getOs());
        builder.addQueryParameter("devid", DeviceUtil.getDevid());
        builder.addQueryParameter("osver", DeviceUtil.getOsver());
        builder.addQueryParameter("tsno", DeviceUtil.getTsno());
        builder.addQueryParameter("ver", DeviceUtil.getVerCode() + "");
        builder.addQueryParameter("channel", DeviceUtil.getChannel());

        // When logged in and NeedToken is not "false", the stored token is added even if expired;
        // the token step in intercept then overwrites it.
        if (NUApplication.isLogined()) {
            //已经登录
            String not_token = request.header(HEADER_TOKEN);
            if (CheckUtil.isEmpty(not_token) || !"false".equals(not_token)) {
                //添加token
                builder.addQueryParameter("accessToken", DeviceUtil.getToken());
            }
        }

        return request.newBuilder().url(builder.build()).build();
    }

    /**
     * 注入token到url中, replacing the one the base parameters may have added
     */
    private Request injectTokenIntoUrl(Request request) {
        HttpUrl.Builder builder = request.url().newBuilder();
        // setQueryParameter drops every existing accessToken value before adding one, so the url
        // ends up with a single token.
        builder.setQueryParameter("accessToken", DeviceUtil.getToken());
        return request.newBuilder().url(builder.build()).build();
    }

    /**
     * 自定义状态响应
     */
    private Response customResponse(Response response, String code, String desc) {
        // Builds the replacement body, for example {"code":"SERVER_ERROR","desc":...}.
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("desc", desc);
        MediaType contentType = response.body().contentType();

        // When the real body has no content type, a form-urlencoded UTF-8 type is used.
        if (contentType == null) {
            contentType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
        }

        ResponseBody responseBody = ResponseBody.create(contentType, object.toString());
        // Only the body changes; the code, headers and request of the real response are kept.
        return response.newBuilder().body(responseBody).build();
    }

    /**
     * 通过tgt获取Token
     */
    private String getToken() {
        // The form carries device id, TGT, tsno, version and channel, with os fixed to "android".
        TokenReq tokenReq = new TokenReq();
        tokenReq.setDevid(DeviceUtil.getDevid());
        tokenReq.setTgt(DeviceUtil.getTgt());
        tokenReq.setTsno(DeviceUtil.getTsno());
        tokenReq.setOs("android");
        tokenReq.setVer(DeviceUtil.getVerCode() + "");
        tokenReq.setChannel(DeviceUtil.getChannel());
        Call<TokenRes> call = getService().refreshToken(tokenReq.toMap());
        try {
            // execute() blocks this interceptor's thread until the refresh answers.
            retrofit2.Response<TokenRes> rep = call.execute();
            TokenRes res = rep.body();
            // Code "100" means success: the TGT and token expiries, the token, the customer id and
            // the type are stored before returning.
            if (res != null && res.getCode().equals("100")) {
                //成功
                LogUtil.i(TAG, "refresh Token is Resp");
                //设置tgt过期时间
                DeviceUtil.setTgtOut(res.getTgtExpTimeMillis());
                //设置Token
                DeviceUtil.setToken(res.getAccessToken());
                DeviceUtil.setTokenOut(res.getAccessTokenExpTimeMillis());
                DeviceUtil.setCustomerId(res.getCustomerId());
                DeviceUtil.setCustomerType(res.getType());
                // intercept then reads this stored token through injectTokenIntoUrl, so it must be
                // stored first.
                return res.getAccessToken();
            } else if (res != null && res.getCode().equals("C2001")) {
                //tgt 也过期
                DeviceUtil.setToken("");
                DeviceUtil.setTgt("");
                // C2001 means the TGT was refused, and both credentials have been cleared.
                return "C2001";
            } else {
                // A null body or any other code also clears both credentials.
                DeviceUtil.setToken("");
                DeviceUtil.setTgt("");
                return "SERVER_ERROR";
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure leaves the stored credentials untouched.
            return "SERVER_ERROR";
        }

    }

    /**
     * A new Retrofit is built on each call with the current server URL. Its client has only BASIC
     * logging, so the refresh does not pass back through this interceptor, and ResultsDeserializer
     * unwraps a "response" member.
     */
    public TokenRefreshApi getService() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(NUApplication.getNUApplication().getServerUrl()).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeHierarchyAdapter(
                BaseRes.class, new ResultsDeserializer()).create()))
                .client(new OkHttpClient().newBuilder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)).build())
                .build();
        return retrofit.create(TokenRefreshApi.class);
    }

    /**
     * Form-encoded POST to TGT_URL, with the field map taken from TokenReq.toMap().
     */
    private interface TokenRefreshApi {
        @POST(TGT_URL)
        @FormUrlEncoded
        Call<TokenRes> refreshToken(@FieldMap Map<String, String> form);
    }

    /**
     * Adds the TGT to the fields inherited from BaseReq.
     */
    private class TokenReq extends BaseReq {
        @Expose
        String tgt;

        public String getTgt() {
            return tgt;
        }

        public void setTgt(String tgt) {
            this.tgt = tgt;
        }
    }

    /**
     * Refresh reply. The expiry times arrive as strings and go to DeviceUtil unchanged, and the
     * result code comes from BaseRes.
     */
    private class TokenRes extends BaseRes {
        @Expose
        String tgt;
        @Expose
        String accessToken;
        @Expose
        String tgtExpTimeMillis;
        @Expose
        String accessTokenExpTimeMillis;
        @Expose
        String customerId;
        @Expose
        int type;

        public String getTgt() {
            return tgt;
        }

        public void setTgt(String tgt) {
            this.tgt = tgt;
        }

        public String getTgtExpTimeMillis() {
            return tgtExpTimeMillis;
        }

        public void setTgtExpTimeMillis(String tgtExpTimeMillis) {
            this.tgtExpTimeMillis = tgtExpTimeMillis;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessTokenExpTimeMillis() {
            return accessTokenExpTimeMillis;
        }

        public void setAccessTokenExpTimeMillis(String accessTokenExpTimeMillis) {
            this.accessTokenExpTimeMillis = accessTokenExpTimeMillis;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
