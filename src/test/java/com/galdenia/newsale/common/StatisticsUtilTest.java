/*
 * Checks statistics batching. Each StatisticsUtil construction records one event in the
 * statistics_info preferences under statistics_bean, and a StubServer counts what reaches it.
 * After 199 events nothing has been sent. The 200th event triggers an upload, after which the
 * queue reads as an empty JSON array and new events queue again.
 */
package com.galdenia.newsale.common;

import android.os.Looper;

import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events queue in SharedPreferences; the 200th uploads the queue to the stand-in's /ns/statistics. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUtilTest {

    /**
     * Returns the raw JSON of the queue, or null when nothing has been stored yet.
     */
    private String queue(DApplication app) {
        return app.getSharedPreferences("statistics_info", 0).getString("statistics_bean", null);
    }

    @Test
    public void queuedEventsAreUploadedAt200() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            DApplication app = DApplication.getApplication();
            // newInstance is called after setServerUrl, so the client it builds can pick up the
            // stub's URL.
            app.setServerUrl(server.url());
            NutriuntionNetWork.newInstance();
            for (int i = 0; i < 199; i++) {
                new StatisticsUtil(app, "1001");
            }
            assertEquals(0, server.statistics().size());
            new StatisticsUtil(app, "2002", "key", "value");
            // The upload completes asynchronously, so this polls up to 200 times at 50 ms
            // intervals (about 10 s) until the queue reads "[]".
            for (int i = 0; i < 200 && !"[]".equals(queue(app)); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[]", queue(app));
            assertEquals(200, server.statistics().size());
            // Index 199 is the last of the 200 uploaded events, and it is the 2002 event that
            // triggered the flush.
            assertTrue(server.statistics().get(199).toString().contains("2002"));
            // After the flush the next event starts a new queue instead of uploading.
            new StatisticsUtil(app, "3003");
            assertTrue(queue(app).contains("3003"));
        } finally {
            server.stop();
        }
    }
}
