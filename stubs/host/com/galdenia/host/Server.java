package com.galdenia.host;

import com.galdenia.newsale.stubserver.StubServer;

/**
 * Runs the backend stand-in (stubs/server, com.galdenia.newsale.stubserver.StubServer) in this
 * process on 127.0.0.1 at a free port, for the start command and the tests.
 * -Dapp.server=URL uses a stand-in that is already running instead.
 */
public class Server {
    private static StubServer server;

    /** Starts the stand-in (once per run) and returns its base URL. */
    public static synchronized String start() throws Exception {
        String given = System.getProperty("app.server");
        if (given != null && !given.isEmpty()) return given;
        if (server == null) server = StubServer.start(0);
        return server.url();
    }

    /** The stand-in running in this process. */
    public static StubServer get() {
        return server;
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
