/*
 * Round-trips server JSON through the app's CustomGsonConverterFactory along the same
 * response-body converter path a real call takes. read builds a converter for the target class and
 * feeds it a UTF-8 JSON body. The local Gson registers ResultsDeserializer for every BaseRes
 * subtype. With it, a success reply becomes a LoginRes bean that serializes back to equal JSON,
 * and a failure reply throws ApiException.
 */
package com.galdenia.newsale.netbean;

import android.app.Application;

import com.galdenia.library.network.ApiException;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.ResultsDeserializer;
import com.galdenia.library.network.converter.CustomGsonConverterFactory;
import com.galdenia.newsale.netbean.resbean.LoginRes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * A reply goes through the app's own converter, with the Gson NutriuntionNetWork gives it, into a
 * bean and back to the same JSON; a failure code comes out as the server's code and desc.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeanJsonTest {
    /**
     * Complex map keys are serialized as arrays, and any subclass of BaseRes is read through
     * ResultsDeserializer. The same instance is used both to read and to write back, so the round
     * trip exercises one configuration.
     */
    private final Gson gson = new GsonBuilder().enableComplexMapKeySerialization()
            .registerTypeHierarchyAdapter(BaseRes.class, new ResultsDeserializer()).create();

    /**
     * The factory is called with no annotations and a null Retrofit argument. type.cast turns a
     * bean of the wrong class into a ClassCastException instead of a silent mismatch.
     */
    private <T> T read(Class<T> type, String json) throws IOException {
        Object bean = CustomGsonConverterFactory.create(gson).responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), json));
        return type.cast(bean);
    }

    @Test
    public void loginReplyBecomesTheBeanAndTheSameJsonAgain() throws IOException {
        // The timestamps arrive as quoted strings while level is a bare number; both must come
        // back in the same form.
        String json = "{\"code\":\"100\",\"desc\":\"成功\",\"tgt\":\"TGT-1\",\"tgtExpTimeMillis\":\"1800000000000\","
                + "\"accessToken\":\"AT-1\",\"accessTokenExpTimeMillis\":\"1790000000000\",\"avatar\":\"a.png\","
                + "\"bindedCard\":\"0\",\"gender\":\"1\",\"name\":\"张三\",\"userId\":\"1001\",\"type\":\"1\","
                + "\"level\":2,\"levelName\":\"米妃\"}";
        LoginRes res = read(LoginRes.class, json);
        assertEquals(2, res.getLevel());
        assertEquals("米妃", res.getLevelName());
        // Comparing parsed trees instead of strings ignores key order and whitespace. What is
        // checked is that every field, including the quoted numeric strings and the int level,
        // serializes back to the same values.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(gson.toJson(res)));
    }

    @Test
    public void failureCodeGivesTheServersCodeAndDesc() throws IOException {
        try {
            // The failure code C2001 makes the converter throw ApiException carrying the reply's
            // code, with desc as the message; fail() is reached only if nothing was thrown.
            read(LoginRes.class, "{\"code\":\"C2001\",\"desc\":\"TGT已过期,请重新登录\"}");
            fail();
        } catch (ApiException e) {
            assertEquals("C2001", e.getCode());
            assertEquals("TGT已过期,请重新登录", e.getMessage());
        }
    }
}
