/*
 * Retrofit response converter that checks a status code before decoding. The body text is read
 * once and parsed as HttpStatus. An invalid code throws ApiException carrying the server's desc,
 * or a fixed message when desc is empty. Otherwise the same text is handed to the type adapter for
 * the target type.
 */
package com.galdenia.library.network.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.galdenia.library.network.ApiException;
import com.galdenia.library.network.HttpStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept here and streamed again below.
        String response = value.string();
        //获取状态码，如果不正确，则抛出异常
        HttpStatus status = gson.fromJson(response,
                HttpStatus.class);
        if (status.isCodeInvalid()) {
            // 关闭流
            value.close();
            // 相应错误提示
            if (TextUtils.isEmpty(status.getDesc())) {
                // An empty or missing desc falls back to a fixed message.
                throw new ApiException(status.getCode(), "服务器返回数据格式错误");
            } else {
                throw new ApiException(status.getCode(), status.getDesc());
            }
        }

        MediaType contentType = value.contentType();
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        // The saved text's bytes replace the already consumed stream for the JsonReader.
        InputStream inputStream = new ByteArrayInputStream(response.getBytes());
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            // The body is closed whether decoding succeeds or throws.
            value.close();
        }
    }
}
