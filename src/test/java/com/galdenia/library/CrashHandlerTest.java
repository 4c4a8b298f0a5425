package com.galdenia.library;

import com.galdenia.library.utils.FilesDirUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** An uncaught crash is written under the app folder by the handler the application installs. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtCrashIsRecorded() throws Exception {
        File dir = new File(FilesDirUrl.APP_DIR + "/CrashInfo/" + RuntimeEnvironment.getApplication().getPackageName());
        // Other tests in this process may have left crash logs in the same folder: count only new ones
        java.util.List<File> before = existing(dir);
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        thread.join();
        java.util.List<File> logs = existing(dir);
        logs.removeAll(before);
        int boom = 0;
        for (File log : logs) {
            String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            if (text.contains("IllegalStateException: boom")) boom++;
        }
        assertEquals(1, boom);
    }

    private static java.util.List<File> existing(File dir) {
        File[] files = dir.listFiles();
        return new java.util.ArrayList<>(files == null ? java.util.Collections.<File>emptyList() : java.util.Arrays.asList(files));
    }
}
