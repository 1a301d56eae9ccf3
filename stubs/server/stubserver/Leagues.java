/*
 * Stand-in for the app's server: the leagues/ paths (games with sign-ups, show/hide, end, delete) and
 * the activities/ paths (activities with sign-ups).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the league and activity handlers with on(...), keeping each row as a string map in
 * named tables such as leagues, applies, activities and actapplies. A published league takes
 * LEAGUE_FIELDS from the request and gets isshow 1 and audit 2, so visible() passes it at once.
 * The list paths filter rows through visible, inRegion and inDays, map them through leagueRow or
 * actRow, and page the result. An application is keyed by leagueid and objid, which applicant()
 * resolves to the member or, for objtype 2, to his captained team. Deleting a league also removes
 * its applies, type-7 follows and type-4 reviews.
 */
abstract class Leagues extends Teams {

    static final String[] LEAGUE_FIELDS = { "name", "dunnum", "sportpid", "sportnames", "sportcid", "province",
            "citynames", "city", "area", "venue", "begintime", "bendtime", "statrtime", "phone", "media", "organizers",
            "intrdution", "applyobj", "age", "price", "classify" };

    Map<String, Object> leagueRow(Map<String, String> l) {
        Map<String, Object> v = pick(l, "id", "icon", "name", "statrtime", "citynames", "type", "createid", "applyobj",
                "audit", "isshow");
        return v;
    }

    /** The full league row of the detail screen (also fills the edit form). */
    Map<String, Object> leagueDetail(Map<String, String> l) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(l);
        String id = g(l, "id");
        v.put("attentions", String.valueOf(count("follows", "type", "7", "objid", id)));
        v.put("applynum", String.valueOf(count("applies", "leagueid", id)));
        v.put("reviews", String.valueOf(count("reviews", "type", "4", "objid", id)));
        return v;
    }

    boolean visible(Map<String, String> l) {
        return "1".equals(g(l, "isshow")) && "2".equals(g(l, "audit"));
    }

    /** Filter index of the time spinner: 1 = within 7 days, 2 = 30 days, 3 = 90 days, 4 = later. */
    static boolean inDays(String statrtime, int index) {
        if (index <= 0) {
            return true;
        }
        try {
            String d = statrtime.length() > 10 ? statrtime.substring(0, 10) : statrtime;
            long days = (new SimpleDateFormat("yyyy-MM-dd").parse(d).getTime()
                    - new SimpleDateFormat("yyyy-MM-dd").parse(day(0)).getTime()) / 86400000L;
            int[] max = { 0, 7, 30, 90 };
            return index >= 4 ? days > 90 : days >= 0 && days <= max[index];
        } catch (Exception e) {
            return false;
        }
    }

    /** The applicant id: the member, or for team leagues the team he captains in the league's sport. */
    String applicant(Map<String, String> league, String userid, String objtype) {
        if ("2".equals(objtype)) {
            Map<String, String> t = captainTeam(userid, g(league, "sportpid"));
            return t == null ? "" : g(t, "id");
        }
        return userid;
    }

    Map<String, Object> actRow(Map<String, String> a) {
        Map<String, Object> v = pick(mview(g(a, "createid")), "icon", "nickname");
        v.putAll(pick(a, "id", "createid", "statrtime", "citynames", "intrdution", "title", "province", "city", "area",
                "createtime"));
        v.put("applynum", String.valueOf(count("actapplies", "actid", g(a, "id"))));
        return v;
    }

    List<Map<String, String>> searchLeagues(String key) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> l : t("leagues")) {
            if (visible(l) && contains(g(l, "name"), key)) {
                out.add(l);
            }
        }
        return out;
    }

    List<Map<String, Object>> leagueRows(List<Map<String, String>> leagues) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, String> l : leagues) {
            out.add(leagueRow(l));
        }
        return out;
    }

    void leagues() {
        on("leagues/pubLeagues.do", r -> {
            if (member(r.s("userid")) == null) {
                return err(2);
            }
            if (r.s("name").isEmpty()) {
                return err(3);
            }
            Map<String, String> l = add("leagues", "createid", r.s("userid"));
            for (String k : LEAGUE_FIELDS) {
                l.put(k, r.s(k));
            }
            l.put("icon", upload(r, ""));
            l.put("type", r.s("classify"));
            l.put("fromapp", "1");
            l.put("isshow", "1");
            // No moderator here: a published game counts as approved (audit 2) at once.
            l.put("audit", "2");
            l.put("ifapply", "1");
            l.put("leaguegrade", conf("leaguegrade"));
            l.put("hotnum", conf("leaguehot"));
            l.put("masternum", conf("leaguemaster"));
            l.put("detailurl", base + "/index.php?c=mobile_share&m=league&id=" + l.get("id"));
            return ok();
        });
        on("leagues/updateLeaguesInfo.do", r -> {
            Map<String, String> l = byId("leagues", r.s("leagueid"));
            if (l == null) {
                return err(3);
            }
            if (!g(l, "createid").equals(r.s("userid"))) {
                return err(4);
            }
            for (String k : LEAGUE_FIELDS) {
                if (!r.s(k).isEmpty()) {
                    l.put(k, r.s(k));
                }
            }
            l.put("icon", upload(r, g(l, "icon")));
            return ok();
        });
        on("leagues/findLeaguesDetail.do", r -> {
            Map<String, String> l = byId("leagues", r.s("leagueid"));
            return l == null ? rows(new ArrayList<Object>()) : row0(leagueDetail(l));
        });
        on("leagues/findAllLeaguesList.do", r -> {
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            for (Map<String, String> l : newest(new ArrayList<Map<String, String>>(t("leagues")))) {
                if (visible(l) && inRegion(l, r) && (empty(r.s("sportpid")) || r.s("sportpid").equals(g(l, "sportpid")))
                        && (empty(r.s("sportcid")) || r.s("sportcid").equals(g(l, "sportcid")))
                        && (r.i("grades", 0) <= 0 || r.s("grades").equals(g(l, "leaguegrade")))
                        && inDays(g(l, "statrtime"), r.i("dates", 0))) {
                    out.add(l);
                }
            }
            return page(r, leagueRows(out));
        });
        on("leagues/searchLeagueList.do", r -> page(r, leagueRows(searchLeagues(r.s("name")))));
        on("leagues/findMyPubLeaguesList.do", r -> {
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            for (Map<String, String> l : newest(where("leagues", "createid", r.s("userid")))) {
                if (!"2".equals(r.s("status")) || visible(l)) {
                    out.add(l);
                }
            }
            return page(r, leagueRows(out));
        });
        on("leagues/findMyLeaguesList.do", r -> {
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            for (Map<String, String> a : newest(where("applies", "userid", r.s("userid")))) {
                Map<String, String> l = byId("leagues", g(a, "leagueid"));
                if (l != null && !out.contains(l)) {
                    out.add(l);
                }
            }
            return page(r, leagueRows(out));
        });
        on("leagues/applyLeagues.do", r -> {
            Map<String, String> l = byId("leagues", r.s("leagueid"));
            if (l == null) {
                return err(7);
            }
            if (r.s("objtype").isEmpty()) {
                return err(6);
            }
            if (member(r.s("userid")) == null) {
                return err(2);
            }
            String objid = applicant(l, r.s("userid"), r.s("objtype"));
            if (objid.isEmpty()) {
                return err(10);
            }
            if (one("applies", "leagueid", g(l, "id"), "objid", objid) != null) {
                return err(5);
            }
            add("applies", "leagueid", g(l, "id"), "objid", objid, "objtype", "2".equals(r.s("objtype")) ? "2" : "1",
                    "userid", r.s("userid"), "name", r.s("name"), "mobile", r.s("mobile"), "sportpid", r.s("sportpid"),
                    "applytime", now(), "over", "0");
            notify(g(l, "createid"), r.s("userid"), "0", g(l, "id"),
                    r.s("name") + " \u62a5\u540d\u4e86\u8d5b\u4e8b " + g(l, "name"));
            return ok();
        });
        on("leagues/checkIsApplyLeagues.do", r -> {
            Map<String, String> l = byId("leagues", r.s("leagueid"));
            String objid = l == null ? "" : applicant(l, r.s("userid"), r.s("objtype"));
            boolean applied = !objid.isEmpty() && one("applies", "leagueid", r.s("leagueid"), "objid", objid) != null;
            return row0(obj("isapply", applied ? "1" : "0"));
        });
        on("leagues/findLeaguesMemberList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> a : where("applies", "leagueid", r.s("leagueid"))) {
                boolean isTeam = "2".equals(g(a, "objtype"));
                Map<String, Object> who = isTeam ? tview(g(a, "objid")) : mview(g(a, "objid"));
                String name = g(a, "name").isEmpty() ? g(who, isTeam ? "name" : "nickname") : g(a, "name");
                out.add(obj("objid", g(a, "objid"), "icon", g(who, "icon"), "name", name, "applytime",
                        g(a, "applytime"), "mobile", g(a, "mobile"), "objtype", g(a, "objtype")));
            }
            return page(r, out);
        });
        on("leagues/overLeagues.do", r -> {
            Map<String, String> l = byId("leagues", r.s("leagueid"));
            if (l == null) {
                return err(3);
            }
            Map<String, String> a = one("applies", "leagueid", g(l, "id"), "objid", r.s("objid"));
            if (a == null) {
                return err(4);
            }
            if ("1".equals(g(a, "over"))) {
                return err(5);
            }
            a.put("over", "1");
            int hot = num(g(l, "hotnum")), master = num(g(l, "masternum"));
            if ("2".equals(g(a, "objtype"))) {
                inc(team(g(a, "objid")), "masternum", master);
            } else {
                Map<String, String> m = member(g(a, "objid"));
                inc(m, "hnum", hot);
                inc(m, "mnum", master);
                inc(m, "pts" + g(l, "sportpid"), master);
            }
            return ok();
        });
        on("leagues/seekrewardsByLeagues.do", r -> {
            if (byId("leagues", r.s("leagueid")) == null) {
                return err(3);
            }
            add("seekrewards", "userid", r.s("userid"), "leagueid", r.s("leagueid"), "message", r.s("message"),
                    "statrtime", r.s("statrtime"), "type", r.s("type"));
            return ok();
        });
        on("leagues/updateLeaguesIsshow.do", r -> {
            Map<String, String> l = byId("leagues", r.s("leagueid"));
            if (l == null) {
                return err(3);
            }
            l.put("isshow", "1".equals(r.s("isshow")) ? "1" : "0");
            return ok();
        });
        on("leagues/delLeagues.do", r -> {
            if (byId("leagues", r.s("leagueid")) == null) {
                return err(2);
            }
            del("leagues", "id", r.s("leagueid"));
            del("applies", "leagueid", r.s("leagueid"));
            del("follows", "type", "7", "objid", r.s("leagueid"));
            del("reviews", "type", "4", "objid", r.s("leagueid"));
            return ok();
        });

        on("activities/pubActivitie.do", r -> {
            if (member(r.s("userid")) == null) {
                return err(2);
            }
            if (r.s("title").isEmpty()) {
                return err(3);
            }
            add("activities", "createid", r.s("userid"), "province", r.s("province"), "city", r.s("city"), "area",
                    r.s("area"), "citynames", r.s("citynames"), "title", r.s("title"), "statrtime", r.s("statrtime"),
                    "intrdution", r.s("intrdution"));
            return ok();
        });
        on("activities/findAllActList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> a : newest(new ArrayList<Map<String, String>>(t("activities")))) {
                if (inRegion(a, r)) {
                    out.add(actRow(a));
                }
            }
            return page(r, out);
        });
        on("activities/findMemberActList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            if ("1".equals(r.s("type"))) {
                for (Map<String, String> j : newest(where("actapplies", "userid", r.s("userid")))) {
                    if (byId("activities", g(j, "actid")) != null) {
                        out.add(actRow(byId("activities", g(j, "actid"))));
                    }
                }
            } else {
                for (Map<String, String> a : newest(where("activities", "createid", r.s("userid")))) {
                    out.add(actRow(a));
                }
            }
            return page(r, out);
        });
        on("activities/applyActivitie.do", r -> {
            if (byId("activities", r.s("actid")) == null || member(r.s("userid")) == null) {
                return err(2);
            }
            if (one("actapplies", "actid", r.s("actid"), "userid", r.s("userid")) != null) {
                return err(5);
            }
            add("actapplies", "actid", r.s("actid"), "userid", r.s("userid"));
            return ok();
        });
        on("activities/checkIsApplyAct.do", r -> rows(Collections.singletonList(obj("isapply",
                one("actapplies", "actid", r.s("actid"), "userid", r.s("userid")) != null ? "1" : "0"))));
        on("activities/findApplyActMemberList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> j : where("actapplies", "actid", r.s("actid"))) {
                out.add(mview(g(j, "userid")));
            }
            return page(r, out);
        });
    }
}
