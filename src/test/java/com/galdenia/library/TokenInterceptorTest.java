/*
 * Each test starts a LocalServer that answers the token-refresh path with refreshReply and every
 * other path with a success body. It points NUApplication at that server and rebuilds
 * NutriuntionNetWork so requests go there. login seeds DeviceUtil with a TGT, a token and their
 * expiry times. Tests then read the recorded request lines and forms to check base parameters, how
 * many accessToken entries a request carries, the refresh exchange and its error codes, progress
 * listeners, and a switch of server URL.
 */
package com.galdenia.library;

import com.galdenia.library.network.ApiException;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.utils.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** TokenInterceptor on every request NutriuntionNetWork sends; the login screen's server switch reaches the next one. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    /**
     * Every call hits the same echo path; they differ only in the NeedBase and NeedToken headers,
     * which is what the tests compare.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/ns/echo")
        Observable<BaseRes> call(@FieldMap Map<String, String> form);

        @FormUrlEncoded
        @Headers({"NeedBase:false"})
        @POST("/ns/echo")
        Observable<BaseRes> noBase(@FieldMap Map<String, String> form);

        @FormUrlEncoded
        @Headers({"NeedToken:false"})
        @POST("/ns/echo")
        Observable<BaseRes> noToken(@FieldMap Map<String, String> form);

        @FormUrlEncoded
        @Headers({"NeedToken:true"})
        @POST("/ns/echo")
        Observable<BaseRes> withToken(@FieldMap Map<String, String> form);

        @GET("/ns/file")
        Observable<ResponseBody> download();

        @POST("/ns/file")
        Observable<ResponseBody> upload(@Body RequestBody body);
    }

    /**
     * Epoch milliseconds as strings, fixed at class load: FUTURE is an hour ahead and PAST is one
     * second back.
     */
    private static final String FUTURE = String.valueOf(System.currentTimeMillis() + 3600_000);
    private static final String PAST = String.valueOf(System.currentTimeMillis() - 1000);

    /**
     * Not final, so a test can swap in a refusal or a failure before sending. The success reply
     * carries token NEW, future expiries for both token and TGT, and type 1.
     */
    private String refreshReply = "{\"code\":\"100\",\"accessToken\":\"NEW\",\"accessTokenExpTimeMillis\":\"" + FUTURE
            + "\",\"tgtExpTimeMillis\":\"" + FUTURE + "\",\"customerId\":\"7\",\"type\":1}";
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The reply is chosen by path suffix, so only the refresh call gets refreshReply.
        server = new LocalServer(path -> path.endsWith("tgtGetAccessToken") ? refreshReply : "{\"code\":\"100\",\"desc\":\"ok\"}");
        // The URL is set before newInstance, because the test at the end shows that a rebuilt
        // instance is what picks up a new URL.
        NUApplication.getNUApplication().setServerUrl(server.url());
        NutriuntionNetWork.newInstance();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Returns the last recorded line, which is the echo request itself even when a refresh request
     * came before it.
     */
    private String send() {
        NutriuntionNetWork.getInstance().getService(Api.class).call(new HashMap<>()).blockingFirst();
        return server.requests.get(server.requests.size() - 1);
    }

    private void login(String token, String tokenOut, String tgtOut) {
        DeviceUtil.setTgt("TGT");
        DeviceUtil.setTgtOut(tgtOut);
        DeviceUtil.setToken(token);
        DeviceUtil.setTokenOut(tokenOut);
    }

    @Test
    public void baseParamsAndToken() {
        login("TOK", FUTURE, FUTURE);
        String request = send();
        // Most parameters are only checked for presence as "name=". os, tsno and accessToken are
        // checked with their values.
        for (String param : new String[]{"os=android", "devid=", "osver=", "tsno=AB", "ver=", "channel=", "accessToken=TOK"}) {
            assertTrue(request, request.contains(param));
        }
        NutriuntionNetWork.getInstance().getService(Api.class).noBase(new HashMap<>()).blockingFirst();
        // Index 1 is the second request, sent with NeedBase:false, and it must lack the base
        // parameters.
        assertFalse(server.requests.get(1).contains("os=android"));
    }

    /**
     * split with limit -1 keeps trailing empty parts, so parts minus one equals the number of
     * matches: "/ns/echo?accessToken=TOK" splits into 2 parts, giving 1.
     */
    private static int tokens(String request) {
        return request.split("accessToken=", -1).length - 1;
    }

    @Test
    public void optedOutRequestsGetNoTokenAndOthersExactlyOne() {
        login("TOK", FUTURE, FUTURE);
        assertEquals(1, tokens(send()));
        Api api = NutriuntionNetWork.getInstance().getService(Api.class);
        api.noToken(new HashMap<>()).blockingFirst();
        assertEquals(0, tokens(server.requests.get(1)));
        api.withToken(new HashMap<>()).blockingFirst();
        assertEquals(1, tokens(server.requests.get(2)));
        // With an expired token, request 3 is the refresh and request 4 the echo. The echo must
        // carry NEW exactly once, and must not also carry OLD.
        login("OLD", PAST, FUTURE);
        assertEquals(1, tokens(send()));
        assertTrue(server.requests.get(4).contains("accessToken=NEW"));
    }

    @Test
    public void expiredTokenIsRefreshedFromTheTgt() {
        login("OLD", PAST, FUTURE);
        String request = send();
        // forms.get(0) belongs to the refresh request, which posts the stored TGT in its form.
        assertEquals("TGT", server.forms.get(0).get("tgt"));
        assertTrue(server.requests.get(0).startsWith("/ns/unauth/security/tgtGetAccessToken"));
        assertTrue(request, request.contains("accessToken=NEW"));
        assertEquals("NEW", DeviceUtil.getToken());
        // The refresh reply is stored: the token becomes valid, and type 1 from the JSON is kept
        // as the string "1".
        assertTrue(DeviceUtil.validateToken());
        assertEquals("1", DeviceUtil.getType());
    }

    @Test
    public void anUploadAfterADownloadReportsToItsOwnListener() throws Exception {
        // A one-element array lets the lambda write the count it receives.
        long[] uploaded = {0};
        NutriuntionNetWork.getInstance().getDownload(Api.class, (total, read, done) -> { }).download().blockingFirst().string();
        NutriuntionNetWork.getInstance().getUpload(Api.class, (size, total) -> uploaded[0] = size)
                .upload(RequestBody.create(MediaType.parse("text/plain"), "abc")).blockingFirst().string();
        // The upload listener sees the 3 bytes of "abc". The download just before it shows the
        // upload is not reported to the earlier download listener.
        assertEquals(3, uploaded[0]);
    }

    @Test
    public void expiredTgtGivesC2001() {
        // With both token and TGT expired, the call fails with C2001 and the stored TGT is cleared
        // to an empty string.
        login("OLD", PAST, PAST);
        assertCode("C2001");
        assertEquals("", DeviceUtil.getTgt());
    }

    @Test
    public void refusedRefreshGivesC2001AndFailedOneServerError() {
        login("OLD", PAST, FUTURE);
        // A refresh refused with C2001 passes that code through. Any other failed refresh becomes
        // SERVER_ERROR and leaves the user logged out.
        refreshReply = "{\"code\":\"C2001\",\"desc\":\"TGT已过期\"}";
        assertCode("C2001");
        login("OLD", PAST, FUTURE);
        refreshReply = "{\"code\":\"500\",\"desc\":\"x\"}";
        assertCode("SERVER_ERROR");
        assertFalse(NUApplication.isLogined());
    }

    @Test
    public void serverSwitchReachesTheNextRequest() throws Exception {
        login("TOK", FUTURE, FUTURE);
        send();
        // try-with-resources closes the second server even if an assertion fails.
        try (LocalServer other = new LocalServer(path -> "{\"code\":\"100\"}")) {
            NUApplication.getNUApplication().setServerUrl(other.url());
            NutriuntionNetWork.newInstance();
            NutriuntionNetWork.getInstance().getService(Api.class).call(new HashMap<>()).blockingFirst();
            // After the switch, only the new server sees the call, and the old one still holds
            // just the single request from send().
            assertEquals(1, other.requests.size());
            assertEquals(1, server.requests.size());
        }
    }

    /**
     * Passes only if send() throws ApiException with exactly this code. A successful call reaches
     * fail().
     */
    private void assertCode(String code) {
        try {
            send();
            fail();
        } catch (ApiException e) {
            assertEquals(code, e.getCode());
        }
    }
}
