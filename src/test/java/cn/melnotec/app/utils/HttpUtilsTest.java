/*
 * Tests HttpUtils against a JDK HTTP server that each test starts on a free local port and stops
 * afterwards. The server's address goes into the system property that HttpUtils.SERVER_PROPERTY
 * names, and the tests expect requests for any host to land there with the path kept. The one
 * handler stores the request path and body in received and answers a fixed JSON reply.
 */
package cn.melnotec.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    private String received;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/members/x.do", exchange -> {
            // The \A delimiter makes next() return the whole request body as one token.
            received = exchange.getRequestURI().getPath() + "?" + new java.util.Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] body = "{\"code\":1,\"data\":{\"Total\":2,\"Rows\":[{\"id\":7,\"name\":\"\\u4e2d\"},{\"id\":8,\"tags\":[1,null]}]}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postGoesToTheSettingWithPathKeptAndEveryScalarComesBackAsString() {
        Map<String, Object> map = HttpUtils.httpPostForMap("http://api.example.cn/members/x.do",
                Arrays.asList(new BasicNameValuePair("nickname", "李 雷&1")));
        // Form encoding turns the space into +, the & into %26 and each non-ASCII character into
        // its UTF-8 bytes as %XX escapes.
        assertEquals("/members/x.do?nickname=%E6%9D%8E+%E9%9B%B7%261", received);
        assertEquals("1", map.get("code"));
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        assertEquals(2, StringUtils.toInt(data.get("Total")));
        List<?> rows = (List<?>) data.get("Rows");
        assertEquals("7", ((Map<?, ?>) rows.get(0)).get("id"));
        assertEquals("中", ((Map<?, ?>) rows.get(0)).get("name"));
        // A JSON null inside a list is expected back as the string "null", like every other
        // scalar.
        assertEquals(Arrays.asList("1", "null"), ((Map<?, ?>) rows.get(1)).get("tags"));
    }

    @Test
    public void failuresGiveNull() {
        // No context serves this path, so the server answers 404.
        assertNull(HttpUtils.httpPostForMap("http://api.example.cn/members/missing.do", null));
        // With the server stopped the connection fails, and both kinds of call give null.
        server.stop(0);
        assertNull(HttpUtils.httpPostForMap("http://api.example.cn/members/x.do", null));
        assertNull(HttpUtils.httpGetBytes("http://api.example.cn/members/x.do"));
    }
}
