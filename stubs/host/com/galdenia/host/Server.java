package com.galdenia.host;

/**
 * Runs the backend stand-in (stubs/server) in this process on 127.0.0.1 at a free port, for the
 * start command and the tests. -Dapp.server=URL uses a stand-in that is already running instead.
 */
public class Server {

    public static String start() throws Exception {
        String given = System.getProperty("app.server");
        if (given != null && !given.isEmpty()) return given;
        throw new IllegalStateException("the backend stand-in is not in this checkout yet");
    }

    public static void stop() {
    }
}
