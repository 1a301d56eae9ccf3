/*
 * Stand-in for the app's server: the in-memory store, the reply shapes and the row views shared
 * by every path. Tables are lists of string maps; every id comes from one counter.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Core {

    interface Route {
        Object run(Req r) throws Exception;
    }

    /** One request: its text fields and the bytes of its uploaded files. */
    static final class Req {
        final Map<String, String> p = new HashMap<String, String>();
        final List<byte[]> files = new ArrayList<byte[]>();

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    final Map<String, Route> routes = new HashMap<String, Route>();
    final Map<String, List<Map<String, String>>> db = new HashMap<String, List<Map<String, String>>>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    int seq = 1;
    String base = "http://127.0.0.1";

    void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- store ----

    List<Map<String, String>> t(String table) {
        List<Map<String, String>> list = db.get(table);
        if (list == null) {
            list = new ArrayList<Map<String, String>>();
            db.put(table, list);
        }
        return list;
    }

    Map<String, String> add(String table, String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("id", String.valueOf(seq++));
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        if (!m.containsKey("createtime")) {
            m.put("createtime", now());
        }
        t(table).add(m);
        return m;
    }

    static boolean matches(Map<String, String> m, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (!g(m, kv[i]).equals(kv[i + 1])) {
                return false;
            }
        }
        return true;
    }

    List<Map<String, String>> where(String table, String... kv) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> m : t(table)) {
            if (matches(m, kv)) {
                out.add(m);
            }
        }
        return out;
    }

    Map<String, String> one(String table, String... kv) {
        for (Map<String, String> m : t(table)) {
            if (matches(m, kv)) {
                return m;
            }
        }
        return null;
    }

    Map<String, String> byId(String table, String id) {
        return id.isEmpty() ? null : one(table, "id", id);
    }

    int count(String table, String... kv) {
        return where(table, kv).size();
    }

    void del(String table, String... kv) {
        for (Iterator<Map<String, String>> it = t(table).iterator(); it.hasNext();) {
            if (matches(it.next(), kv)) {
                it.remove();
            }
        }
    }

    String conf(String key) {
        Map<String, String> c = one("conf");
        return c == null ? "" : g(c, key);
    }

    String store(byte[] data) {
        String id = String.valueOf(seq++);
        files.put(id, data);
        return base + "/files/" + id;
    }

    /** The URL of the first uploaded file, or the old value when none came. */
    String upload(Req r, String old) {
        return r.files.isEmpty() ? old : store(r.files.get(0));
    }

    /** Stores the uploaded picture as the row's icon, or its backicon when icontype asks for that. */
    Map<String, Object> setIcon(Req r, Map<String, String> row) {
        if (row == null) {
            return err(2);
        }
        String key = "backicon".equals(r.s("icontype")) ? "backicon" : "icon";
        row.put(key, upload(r, g(row, key)));
        return ok();
    }

    // ---- values ----

    static String g(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void inc(Map<String, String> m, String key, int delta) {
        m.put(key, String.valueOf(num(g(m, key)) + delta));
    }

    static void fill(Map<String, String> m, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (g(m, kv[i]).isEmpty()) {
                m.put(kv[i], kv[i + 1]);
            }
        }
    }

    static void copy(Map<String, String> m, Req r, String... keys) {
        for (String k : keys) {
            m.put(k, r.s(k));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    static boolean empty(String v) {
        return v.isEmpty() || "0".equals(v) || "00".equals(v);
    }

    static boolean hasSport(String ids, String id) {
        return Arrays.asList(ids.split(",")).contains(id);
    }

    static boolean contains(String text, String key) {
        return !key.isEmpty() && text.contains(key);
    }

    static int level(int points) {
        return points / 100 + 1;
    }

    /** Filter index of the master spinner: 1 = level 1-2, 2 = level 3-5, 3 = level 6 and up. */
    static boolean levelBucket(int lv, int index) {
        return index <= 0 || (index == 1 && lv <= 2) || (index == 2 && lv >= 3 && lv <= 5) || (index >= 3 && lv >= 6);
    }

    /** Province, city and area sent (not empty, not "00") must equal the record's. */
    static boolean inRegion(Map<String, String> m, Req r) {
        for (String k : new String[] { "province", "city", "area" }) {
            if (!empty(r.s(k)) && !r.s(k).equals(g(m, k))) {
                return false;
            }
        }
        return true;
    }

    /** Whole metres between the lat/lng sent and the member's stored location, "" if either is unknown. */
    static String scope(Map<String, String> who, Req r) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(r.s("lat")));
            double lo1 = Math.toRadians(Double.parseDouble(r.s("lng")));
            double la2 = Math.toRadians(Double.parseDouble(g(who, "lat")));
            double lo2 = Math.toRadians(Double.parseDouble(g(who, "lng")));
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
        } catch (RuntimeException e) {
            return "";
        }
    }

    static void byDistance(List<Map<String, Object>> rows) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(dist(a), dist(b));
            }
        });
    }

    static long dist(Map<String, Object> row) {
        String s = g(row, "scope");
        return s.isEmpty() ? Long.MAX_VALUE : Long.parseLong(s);
    }

    static <T extends Map<String, ?>> List<T> sortDesc(List<T> rows, final String key) {
        Collections.sort(rows, new Comparator<T>() {
            public int compare(T a, T b) {
                return Integer.compare(num(g(b, key)), num(g(a, key)));
            }
        });
        return rows;
    }

    static <T extends Map<String, ?>> List<T> newest(List<T> rows) {
        return sortDesc(rows, "id");
    }

    // ---- replies ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> pick(Map<String, ?> src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : keys) {
            m.put(k, g(src, k));
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return obj("code", "1", "data", data);
    }

    static Map<String, Object> ok() {
        return ok("true");
    }

    static Map<String, Object> err(int n) {
        return obj("code", "0", "data", "Error_" + n);
    }

    static Map<String, Object> rows(List<?> rows) {
        return ok(obj("Total", String.valueOf(rows.size()), "Rows", rows));
    }

    static Map<String, Object> row0(Map<String, ?> row) {
        return rows(Collections.singletonList(row));
    }

    /** One page of the rows by pageNo (1-based) and pageRows, with the real Total. */
    static Map<String, Object> page(Req r, List<?> all) {
        int size = Math.max(1, r.i("pageRows", 30));
        long from = (long) (Math.max(1, r.i("pageNo", 1)) - 1) * size;
        List<?> part = from >= all.size() ? Collections.emptyList()
                : all.subList((int) from, (int) Math.min(all.size(), from + size));
        return ok(obj("Total", String.valueOf(all.size()), "Rows", new ArrayList<Object>(part)));
    }

    /** Wraps each row as {"properties":row} (the nested shape). */
    static List<Object> props(List<? extends Map<String, ?>> rows) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, ?> m : rows) {
            out.add(obj("properties", m));
        }
        return out;
    }

    // ---- shared views ----

    Map<String, String> member(String id) {
        return byId("members", id);
    }

    Map<String, String> team(String id) {
        return byId("teams", id);
    }

    String captain(String teamid) {
        return g(team(teamid), "userid");
    }

    boolean inTeam(String teamid, String userid) {
        return one("teammembers", "teamid", teamid, "userid", userid) != null;
    }

    int fans(String memberId) {
        return count("follows", "type", "1", "objid", memberId);
    }

    /** The public row of a member, with the keys every member list reads. */
    Map<String, Object> mview(String id) {
        Map<String, String> m = member(id);
        Map<String, Object> v = pick(m, "id", "icon", "backicon", "nickname", "sex", "province", "city", "area",
                "citynames", "sportids", "sportnames", "signature", "mobile");
        v.put("id", id);
        v.put("userid", id);
        v.put("sptnames", g(m, "sportnames"));
        v.put("hlevel", String.valueOf(level(num(g(m, "hnum")))));
        v.put("mlevel", String.valueOf(level(num(g(m, "mnum")))));
        v.put("fans", String.valueOf(fans(id)));
        v.put("hotrank", String.valueOf(rankOf(id, t("members"), "hnum")));
        return v;
    }

    int rankOf(String id, List<Map<String, String>> among, String key) {
        List<Map<String, String>> sorted = sortDesc(new ArrayList<Map<String, String>>(among), key);
        for (int i = 0; i < sorted.size(); i++) {
            if (g(sorted.get(i), "id").equals(id)) {
                return i + 1;
            }
        }
        return sorted.size() + 1;
    }

    /** The public row of a team. */
    Map<String, Object> tview(String id) {
        Map<String, String> t = team(id);
        Map<String, Object> v = pick(t, "id", "icon", "backicon", "name", "manifesto", "proclamation", "sportpid",
                "sportnames", "userid", "masternum");
        int lv = level(num(g(t, "masternum")));
        v.put("id", id);
        v.put("createid", g(t, "userid"));
        v.put("tsportnames", g(t, "sportnames"));
        v.put("mlevel", String.valueOf(lv));
        v.put("nextmnum", String.valueOf(lv * 100));
        return v;
    }

    /** Who pays and receives coins for an arena or challenge side: the member, or the team's captain. */
    String payer(String type, String sideId) {
        return "2".equals(type) ? captain(sideId) : sideId;
    }

    boolean pay(String userid, int gold) {
        Map<String, String> m = member(userid);
        if (m == null || num(g(m, "goldnum")) < gold) {
            return false;
        }
        inc(m, "goldnum", -gold);
        return true;
    }

    void refund(String userid, int gold) {
        Map<String, String> m = member(userid);
        if (m != null) {
            inc(m, "goldnum", gold);
        }
    }

    /** Puts coins on the member's claimable amount with a record (read by the gold list, taken by receivegold). */
    void credit(String userid, int gold, String content) {
        Map<String, String> m = member(userid);
        if (m != null && gold > 0) {
            inc(m, "claim", gold);
            add("goldrecords", "userid", userid, "content", content, "goldnum", String.valueOf(gold));
        }
    }

    /** A system message to `to`; objtype 0 is a plain notice. */
    void notify(String to, String from, String objtype, String optobjid, String content) {
        add("sysmsgs", "receiveid", to, "createid", from, "objtype", objtype, "optobjid", optobjid, "content",
                content, "status", "0", "optstatus", "0", "fromapp", "1", "apptype", "2");
    }

    String nick(String userid) {
        return g(member(userid), "nickname");
    }
}
