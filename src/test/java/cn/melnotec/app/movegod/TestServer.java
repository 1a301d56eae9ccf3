package cn.melnotec.app.movegod;

import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.HttpUtils;
import stubserver.AppServer;

/**
 * Starts the replacement server in-process on a free loopback port and points HttpUtils' setting at
 * it; waits for the app's worker threads while running the main looper; seeds the server the way
 * the app talks to it.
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

    /** Posts the fields (name, value, ...) to the server through the app's own HttpUtils. */
    public static Map<String, Object> post(String path, String... kv) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (int i = 0; i < kv.length; i += 2) {
            params.add(new BasicNameValuePair(kv[i], kv[i + 1]));
        }
        return HttpUtils.httpPostForMap("http://api.example/" + path, params);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> rows(Map<String, Object> reply) {
        return (List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("Rows");
    }

    public static Map<String, Object> row(Map<String, Object> reply, int i) {
        return rows(reply).get(i);
    }

    /** Stores the member as the logged-in user, as sign-in does. */
    public static void login(String userid) {
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserId(userid);
    }
}
