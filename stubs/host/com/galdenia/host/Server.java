package com.galdenia.host;

import java.lang.reflect.Method;

/**
 * Runs the backend stand-in (stubs/server, com.galdenia.newsale.stubserver.StubServer) in this
 * process on 127.0.0.1 at a free port, for the start command and the tests.
 * -Dapp.server=URL uses a stand-in that is already running instead.
 */
public class Server {
    private static Object server;

    /** Starts the stand-in (once per run) and returns its base URL. */
    public static synchronized String start() throws Exception {
        String given = System.getProperty("app.server");
        if (given != null && !given.isEmpty()) return given;
        if (server == null) {
            Class<?> cls = Class.forName("com.galdenia.newsale.stubserver.StubServer");
            server = cls.getMethod("start", int.class).invoke(null, 0);
        }
        return (String) server.getClass().getMethod("url").invoke(server);
    }

    /** Calls a no-argument method of the running stand-in, e.g. "expireTokens". */
    public static void call(String method) throws Exception {
        Method m = server.getClass().getMethod(method);
        m.invoke(server);
    }

    public static synchronized void stop() {
        try {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        } catch (Exception ignored) {
        }
        server = null;
    }
}
