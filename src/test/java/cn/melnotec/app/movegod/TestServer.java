package cn.melnotec.app.movegod;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import cn.melnotec.app.utils.HttpUtils;
import stubserver.AppServer;

/**
 * Starts the replacement server in-process on a free loopback port and points HttpUtils' setting at
 * it; waits for the app's worker threads while running the main looper.
 */
public final class TestServer {

    private static AppServer server;

    public static synchronized void start() {
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
