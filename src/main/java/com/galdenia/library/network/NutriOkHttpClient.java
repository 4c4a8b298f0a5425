/*
 * Builds OkHttp clients that share 30-second timeouts and, when logging is on, basic request
 * logging. getCommon adds the token interceptor for API calls. getDownload and getUpload add a
 * network interceptor that wraps the response or request body in a counting wrapper, which reports
 * bytes to the given listener as they pass. Each call builds a new client.
 */
package com.galdenia.library.network;

import com.galdenia.library.network.impl.DownloadListener;
import com.galdenia.library.network.impl.UploadListener;
import com.galdenia.library.network.interceptor.TokenInterceptor;
import com.galdenia.library.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The OkHttp clients NutriuntionNetWork builds its Retrofits on.
 */
public class NutriOkHttpClient {

    private static final int TIMEOUT_SECONDS = 30;

    private static OkHttpClient.Builder builder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // BASIC logs only the request and response lines, not headers or bodies.
        if (LogUtil.isPrint) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        }
        return builder;
    }

    /** API calls: base params and the access token through TokenInterceptor. */
    public static OkHttpClient getCommon() {
        return builder().addInterceptor(new TokenInterceptor()).build();
    }

    /** Downloads: the listener follows the bytes read from each response body. */
    public static OkHttpClient getDownload(final DownloadListener listener) {
        // As a network interceptor it wraps the body of each response that actually comes over the
        // network.
        return builder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
        }).build();
    }

    /** Uploads: the listener follows the bytes written of each request body. */
    public static OkHttpClient getUpload(final UploadListener listener) {
        return builder().addNetworkInterceptor(chain -> {
            // Requests without a body, such as GET, pass through unchanged.
            if (chain.request().body() == null) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder()
                    .method(chain.request().method(), new ProgressRequestBody(chain.request().body(), listener)).build());
        }).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadListener listener;
        /**
         * Created on the first source() call and reused, so the byte count carries on across calls
         * instead of restarting.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // End of stream returns -1, which must not reduce the count. A 1000-byte
                        // body read in chunks of 600 and 400 reports 600, then 1000, then 1000
                        // with done true.
                        read += n == -1 ? 0 : n;
                        // contentLength() is -1 when the length is unknown, and listeners then get
                        // -1 as the total.
                        listener.update(contentLength(), read, n == -1);
                        return n;
                    }
                });
            }
            return source;
        }
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final UploadListener listener;

        ProgressRequestBody(RequestBody body, UploadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once before writing; it is -1 when the body's length is unknown.
            final long total = contentLength();
            // The counting sink sits in front of OkHttp's sink and adds each chunk to the count
            // after passing it on.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onRequestProgress(written, total);
                }
            });
            body.writeTo(counting);
            // The flush pushes the last buffered bytes through the counting sink; without it those
            // bytes and the final progress update could stay in the buffer.
            counting.flush();
        }
    }
}
