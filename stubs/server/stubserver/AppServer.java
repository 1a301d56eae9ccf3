/*
 * Stand-in for the app's server: a small working replacement on the JDK's HTTP server, state in
 * memory. Every JSON path is a form POST (multipart for uploads) routed by its path alone, whatever
 * the host; replies are {"code":"1","data":...} in plain ASCII. Uploaded files are served back at
 * /files/<id>, the pictures of the reference data at /img/<name>, and the web pages the app opens
 * (and the share and app-centre links) at index.php?c=mobile_share&m=<page>. Reference data comes from data.txt beside this file.
 * Start alone: java -cp <classes>:stubs/server stubserver.AppServer 8080
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer extends Common {

    /** A 1x1 PNG served for every picture of the reference data. */
    private static final byte[] DOT = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private HttpServer http;
    private ExecutorService pool;

    private AppServer() {
        members();
        teams();
        leagues();
        arenas();
        common();
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static AppServer start(int port) {
        try {
            AppServer s = new AppServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.base = "http://127.0.0.1:" + s.port();
            s.load();
            s.pool = Executors.newFixedThreadPool(4);
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A table of the in-memory store (members, teams, leagues, arenas, ...), for checks from tests. */
    public synchronized List<Map<String, String>> table(String name) {
        return t(name);
    }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("movegod stand-in server on " + s.base);
    }

    /** Reads data.txt: lines "table|key=value|...", "#" comments; values starting with "/" become URLs here. */
    private void load() throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("/stubserver/data.txt");
        if (in == null) {
            throw new IOException("stubserver/data.txt not on the class path");
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Map<String, String> m = new LinkedHashMap<String, String>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                String v = parts[i].substring(eq + 1).trim();
                m.put(parts[i].substring(0, eq).trim(), v.startsWith("/") ? base + v : v);
            }
            t(parts[0].trim()).add(m);
        }
        reader.close();
    }

    // ---- HTTP ----

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = readAll(x.getRequestBody());
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                byte[] data;
                synchronized (this) {
                    data = path.startsWith("/img/") ? DOT : files.get(path.substring(7));
                }
                send(x, data == null ? 404 : 200, type(data), data == null ? new byte[0] : data);
                return;
            }
            Req r = new Req();
            form(r, x.getRequestURI().getRawQuery());
            if (path.endsWith("index.php")) {
                send(x, 200, "text/html; charset=UTF-8", page(r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (ct.startsWith("multipart/") && b.find()) {
                multipart(r, body, b.group(1));
            } else {
                form(r, new String(body, StandardCharsets.UTF_8));
            }
            // Routed by the last two segments of the path, so any host or prefix reaches it.
            String[] seg = path.split("/");
            String key = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
            Route route = routes.get(key);
            if (route == null) {
                send(x, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            synchronized (this) {
                try {
                    reply = route.run(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = err(0);
                }
            }
            StringBuilder sb = new StringBuilder();
            json(sb, reply);
            send(x, 200, "application/json; charset=UTF-8", sb.toString().getBytes(StandardCharsets.US_ASCII));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = x.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String type(byte[] d) {
        if (d != null && d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
            return "image/png";
        }
        if (d != null && d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return d != null && d.length > 3 && d[0] == 'G' && d[1] == 'I' ? "image/gif" : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(Req r, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Parts as FormUploader writes them: text fields, and files in parts carrying a filename. */
    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
        int pos = indexOf(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= all.length || (all[start] == '-' && all[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(all, delim, start);
            int head = indexOf(all, blank, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(all, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(all, head + 4, next);
            Matcher m = name.matcher(headers);
            if (headers.contains("filename=")) {
                r.files.add(content);
            } else if (m.find()) {
                r.p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer: for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The web pages: help, agreement, a league's introduction and the share pages. */
    private synchronized String page(Req r) {
        String m = r.s("m"), title, text;
        Map<String, String> l = m.startsWith("league_") || "league".equals(m) ? byId("leagues", r.s("id")) : null;
        Map<String, String> app = "app".equals(m) ? one("apps", "id", r.s("id")) : null;
        if ("league_help".equals(m)) {
            title = "\u5e2e\u52a9";
            text = "\u53d1\u5e03\u8d5b\u4e8b\u3001\u62a5\u540d\u3001\u7ea6\u6218\u548c\u64c2\u53f0\u7684\u5e38\u89c1\u95ee\u9898\u3002";
        } else if ("league_agreement".equals(m)) {
            title = "\u7528\u6237\u534f\u8bae";
            text = "\u6ce8\u518c\u5373\u8868\u793a\u4f60\u540c\u610f\u9075\u5b88\u672c\u5e94\u7528\u7684\u4f7f\u7528\u89c4\u5219\u3002";
        } else if (l != null) {
            title = g(l, "name");
            text = g(l, "intrdution") + " " + g(l, "statrtime") + " " + g(l, "citynames");
        } else if (app != null) {
            title = g(app, "name");
            text = "\u5e94\u7528\u4e0b\u8f7d\u9875\u3002";
        } else {
            title = "\u5206\u4eab";
            text = "\u4e00\u8d77\u6765\u8fd0\u52a8\u3002";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1><p>" + html(text) + "</p></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** JSON of maps, lists and strings; every scalar a string, non-ASCII as \\uXXXX. */
    static void json(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(first ? "" : ",");
                first = false;
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                sb.append(first ? "" : ",");
                first = false;
                json(sb, o);
            }
            sb.append(']');
        } else {
            String s = v == null ? "" : String.valueOf(v);
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20 || c > 0x7e) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
