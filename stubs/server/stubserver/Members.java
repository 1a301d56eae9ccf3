/*
 * Stand-in for the app's server: the members/ paths (accounts, profiles, levels, rankings, nearby and
 * search lists, follows and fans, blacklist, recommendation slots).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registers the member handlers, which read and change rows of members and related tables
 * (follows, identities, recommends, blocks) through inherited helpers. Both login paths end in
 * online(), which stores lng and lat only when lng is given, sets online to 0 only for status 2,
 * and answers the member id. info() builds the profile by counting rows across tables, and
 * getMemberAllInfo trims it and adds lists built by the abstract row methods that subclasses
 * define. A recommendation slot is active while its endtime, compared as a string, is after now().
 * buyRecommend refuses a member who already has one, charges the configured gold through pay, and
 * adds a slot ending at 23:59:59 of the configured day.
 */
abstract class Members extends Core {

    /** Sets location and online state at login and answers the member id. */
    Object online(Map<String, String> m, Req r) {
        if (!r.s("lng").isEmpty()) {
            m.put("lng", r.s("lng"));
            m.put("lat", r.s("lat"));
        }
        m.put("online", "2".equals(r.s("status")) ? "0" : "1");
        return row0(obj("id", m.get("id")));
    }

    /** The end time of the member's running recommendation slot, or "". */
    String recommendEnd(String userid) {
        for (Map<String, String> s : where("recommends", "userid", userid)) {
            if (g(s, "endtime").compareTo(now()) > 0) {
                return g(s, "endtime");
            }
        }
        return "";
    }

    List<Map<String, String>> activeSlots() {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> s : t("recommends")) {
            if (g(s, "endtime").compareTo(now()) > 0) {
                out.add(s);
            }
        }
        return out;
    }

    List<Map<String, String>> sportsOf(Map<String, String> m) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (String id : g(m, "sportids").split(",")) {
            Map<String, String> s = one("sports", "id", id.trim());
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    int wins(String type, String id) {
        return count("arenas", "type", type, "isover", "2", "winid", id)
                + count("reservations", "type", type, "isover", "2", "winid", id);
    }

    int arenaCount(String type, String id) {
        int n = 0;
        for (Map<String, String> a : where("arenas", "type", type)) {
            if (g(a, "objid").equals(id) || one("challengers", "arenaid", g(a, "id"), "objid", id) != null) {
                n++;
            }
        }
        return n;
    }

    int reservationCount(String type, String id) {
        return count("reservations", "type", type, "objid", id) + count("reservations", "type", type, "challengeid", id);
    }

    /** The profile row: public fields, counts and balance. */
    Map<String, Object> info(String id) {
        Map<String, String> m = member(id);
        Map<String, Object> v = mview(id);
        int all = 0;
        for (String[] f : new String[][] { { "people_attentions", "1" }, { "team_attentions", "2" },
                { "league_attentions", "7" }, { "arenas_attentions", "8" } }) {
            int n = count("follows", "userid", id, "type", f[1]);
            v.put(f[0], String.valueOf(n));
            all += n;
        }
        v.put("allattentions", String.valueOf(all));
        v.put("reservationnum", String.valueOf(reservationCount("1", id)));
        v.put("arenasnum", String.valueOf(arenaCount("1", id)));
        v.put("winernum", String.valueOf(wins("1", id)));
        v.put("identitys", String.valueOf(count("identities", "userid", id)));
        v.put("gifts", String.valueOf(count("giftrecords", "ruserid", id)));
        v.put("goldnum", g(m, "goldnum"));
        v.put("seekpointnum", String.valueOf(count("seekpoints", "userid", id)));
        v.put("teamnum", String.valueOf(count("teammembers", "userid", id)));
        v.put("leaguenum", String.valueOf(count("leagues", "createid", id)));
        v.put("activitienum", String.valueOf(count("activities", "createid", id)));
        v.put("rank", String.valueOf(rankOf(id, t("members"), "hnum")));
        return v;
    }

    void members() {
        on("members/checkEmail.do", r -> {
            if (r.s("email").isEmpty()) {
                return err(1);
            }
            return row0(obj("status", one("members", "email", r.s("email")) != null ? "1" : "0"));
        });
        on("members/memberRegister.do", r -> {
            Map<String, String> m;
            if (!r.s("userkey").isEmpty()) {
                if (one("members", "userkey", r.s("userkey"), "loginfrom", r.s("loginfrom")) != null) {
                    return err(8);
                }
                m = add("members", "userkey", r.s("userkey"), "loginfrom", r.s("loginfrom"), "icon", r.s("iconurl"),
                        "nickname", r.s("nickname"));
            } else {
                String email = r.s("email");
                if (email.isEmpty() || r.s("password").isEmpty()) {
                    return err(1);
                }
                if (one("members", "email", email) != null) {
                    return err(8);
                }
                String name = email.indexOf('@') > 0 ? email.substring(0, email.indexOf('@')) : email;
                // the app's nickname editor keeps nicknames within 12 characters
                m = add("members", "email", email, "password", r.s("password"), "nickname",
                        name.length() > 12 ? name.substring(0, 12) : name);
            }
            copy(m, r, "sex", "province", "city", "area", "sportids");
            m.put("citynames", r.s("cityNames"));
            m.put("sportnames", r.s("sportNames"));
            fill(m, "sex", "1", "icon", "", "backicon", "", "signature", "", "mobile", "", "lng", "", "lat", "",
                    "goldnum", conf("startgold"), "claim", "0", "hnum", "0", "mnum", "0");
            return row0(obj("userid", m.get("id")));
        });
        on("members/memberLogin.do", r -> {
            if (r.s("email").isEmpty()) {
                return err(1);
            }
            Map<String, String> m = one("members", "email", r.s("email"));
            if (m == null) {
                return err(8);
            }
            return g(m, "password").equals(r.s("password")) ? online(m, r) : err(7);
        });
        on("members/memberThirdLogin.do", r -> {
            Map<String, String> m = member(r.s("userid"));
            return m == null ? err(7) : online(m, r);
        });
        on("members/checkThirdLoginMember.do", r -> {
            Map<String, String> m = one("members", "userkey", r.s("userkey"), "loginfrom", r.s("loginfrom"));
            return row0(obj("isexit", m == null ? "0" : "1", "id", g(m, "id")));
        });
        on("members/selectMemberInfo.do", r -> {
            if (r.s("userid").isEmpty()) {
                return ok("Error_1");
            }
            return member(r.s("userid")) == null ? ok("false") : row0(info(r.s("userid")));
        });
        on("members/getMemberAllInfo.do", r -> {
            String id = r.s("userid");
            Map<String, String> m = member(id);
            if (m == null) {
                return rows(new ArrayList<Object>());
            }
            Map<String, Object> v = pick(info(id), "backicon", "icon", "nickname", "citynames", "signature",
                    "allattentions", "fans", "reservationnum", "arenasnum", "winernum");
            v.put("giftlist", props(giftRows(id)));
            List<Map<String, Object>> teams = new ArrayList<Map<String, Object>>();
            for (Map<String, String> tm : where("teammembers", "userid", id)) {
                teams.add(pick(tview(g(tm, "teamid")), "id", "icon"));
            }
            v.put("teamlist", props(teams));
            List<Map<String, Object>> leagues = new ArrayList<Map<String, Object>>();
            for (Map<String, String> l : where("leagues", "createid", id)) {
                leagues.add(pick(l, "id", "icon", "name", "statrtime", "citynames"));
            }
            v.put("myleaguelist", props(leagues));
            v.put("sportlist", props(sportsOf(m)));
            List<Map<String, Object>> acts = new ArrayList<Map<String, Object>>();
            for (Map<String, String> a : where("activities", "createid", id)) {
                acts.add(actRow(a));
            }
            v.put("activitelist", props(acts));
            return row0(v);
        });
        on("members/selectMemberLevel.do", r -> {
            Map<String, String> m = member(r.s("userid"));
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> s : sportsOf(m)) {
                int pts = num(g(m, "pts" + g(s, "id")));
                out.add(obj("name", g(s, "name"), "level", String.valueOf(level(pts)), "num", String.valueOf(pts),
                        "nextnum", String.valueOf(level(pts) * 100)));
            }
            return rows(out);
        });
        on("members/updateMember.do", r -> {
            Map<String, String> m = member(r.s("userid"));
            String[][] cats = { {}, { "nickname" }, { "province", "city", "area", "citynames" },
                    { "sportids", "sportnames" }, { "sex" }, { "signature" }, { "mobile" } };
            int c = r.i("category", 0);
            if (m == null) {
                return err(2);
            }
            if (c < 1 || c >= cats.length) {
                return err(3);
            }
            copy(m, r, cats[c]);
            return ok();
        });
        on("members/updateMemberIcons.do", r -> setIcon(r, member(r.s("userid"))));
        on("members/getMember.do", r -> {
            String col = r.s("column");
            return row0(obj(col, "password".equals(col) ? "" : g(member(r.s("userid")), col)));
        });
        on("members/getMemberGold.do", r -> row0(obj("goldnum", g(member(r.s("userid")), "goldnum"), "endtime",
                recommendEnd(r.s("userid")))));
        on("members/getMemberSportList.do", r -> page(r, sportsOf(member(r.s("userid")))));
        on("members/getMemberIdentityList.do", r -> {
            List<Map<String, String>> list = where("identities", "userid", r.s("userid"));
            if (!r.s("status").isEmpty()) {
                list = where("identities", "userid", r.s("userid"), "status", r.s("status"));
            }
            return page(r, newest(list));
        });
        on("members/uploadIdentity.do", r -> {
            if (member(r.s("userid")) == null) {
                return err(2);
            }
            // No moderator here: a certificate counts as approved (status 2) at once.
            add("identities", "userid", r.s("userid"), "identityname", r.s("name"), "identityicon", upload(r, ""),
                    "status", "2");
            return ok();
        });
        on("members/getMemberRank.do", r -> {
            Map<String, String> me = member(r.s("userid"));
            if (me == null) {
                return err(2);
            }
            List<Map<String, String>> region = new ArrayList<Map<String, String>>();
            for (Map<String, String> m : t("members")) {
                if (m == me || inRegion(m, r)) {
                    region.add(m);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            out.add(obj("sportname", "\u7efc\u5408", "rank", String.valueOf(rankOf(g(me, "id"), region, "hnum"))));
            for (Map<String, String> s : sportsOf(me)) {
                List<Map<String, String>> players = new ArrayList<Map<String, String>>();
                for (Map<String, String> m : region) {
                    if (hasSport(g(m, "sportids"), g(s, "id"))) {
                        players.add(m);
                    }
                }
                out.add(obj("sportname", g(s, "name"), "rank",
                        String.valueOf(rankOf(g(me, "id"), players, "pts" + g(s, "id")))));
            }
            return rows(out);
        });
        on("members/getDSList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> m : t("members")) {
                if (inRegion(m, r) && (empty(r.s("sportpid")) || hasSport(g(m, "sportids"), r.s("sportpid")))) {
                    Map<String, Object> v = mview(g(m, "id"));
                    v.put("hnum", g(m, "hnum"));
                    v.put("mnum", g(m, "mnum"));
                    out.add(v);
                }
            }
            String type = r.s("type");
            return page(r, sortDesc(out, "2".equals(type) ? "mnum" : "3".equals(type) ? "fans" : "hnum"));
        });
        on("members/getMemberRecommendList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            List<String> seen = new ArrayList<String>();
            for (Map<String, String> s : activeSlots()) {
                if (!seen.contains(g(s, "userid")) && member(g(s, "userid")) != null) {
                    seen.add(g(s, "userid"));
                    Map<String, Object> v = mview(g(s, "userid"));
                    v.put("scope", scope(member(g(s, "userid")), r));
                    out.add(v);
                }
            }
            byDistance(out);
            return page(r, out);
        });
        on("members/getPubrecommMemberList.do", r -> {
            Map<String, String> list = one("pubrecomm", "id", r.s("pubrecommid"));
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> m : t("members")) {
                if (list != null && hasSport(g(m, "sportids"), g(list, "sportid"))) {
                    Map<String, Object> v = mview(g(m, "id"));
                    v.put("hnum", g(m, "hnum"));
                    out.add(v);
                }
            }
            return page(r, sortDesc(out, "hnum"));
        });
        on("members/checkRecommendCount.do", r -> {
            String earliest = "";
            int n = 0;
            for (Map<String, String> s : activeSlots()) {
                if (g(s, "province").equals(r.s("province")) && g(s, "city").equals(r.s("city"))) {
                    n++;
                    earliest = earliest.isEmpty() || g(s, "endtime").compareTo(earliest) < 0 ? g(s, "endtime") : earliest;
                }
            }
            if (n < num(conf("recommendmax"))) {
                return rows(Collections.singletonList(obj("count", String.valueOf(n), "endtime", "")));
            }
            return obj("code", "0", "data", obj("Total", "1", "Rows",
                    Collections.singletonList(obj("count", String.valueOf(n), "endtime", earliest))));
        });
        on("members/buyRecommend.do", r -> {
            String id = r.s("userid");
            if (member(id) == null) {
                return err(2);
            }
            if (!recommendEnd(id).isEmpty()) {
                return err(8);
            }
            int price = num(conf("recommendgold"));
            if (!pay(id, price)) {
                return err(5);
            }
            add("recommends", "userid", id, "province", r.s("province"), "city", r.s("city"), "citynames",
                    r.s("cityNames"), "golds", String.valueOf(price), "endtime",
                    day(num(conf("recommenddays"))) + " 23:59:59");
            return ok();
        });
        on("members/findnearbyMoveGodList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> m : t("members")) {
                if (g(m, "id").equals(r.s("userid"))
                        || (!empty(r.s("sportid")) && !hasSport(g(m, "sportids"), r.s("sportid")))
                        || (!empty(r.s("sex")) && !r.s("sex").equals(g(m, "sex")))
                        || !levelBucket(level(num(g(m, "mnum"))), r.i("mlevel", 0))) {
                    continue;
                }
                Map<String, Object> v = mview(g(m, "id"));
                v.put("scope", scope(m, r));
                out.add(v);
            }
            byDistance(out);
            return page(r, out);
        });
        on("members/searchMemberList.do", r -> page(r, searchMembers(r.s("nickname"))));
        on("members/selectAttentionObjectList.do", r -> {
            String type = r.s("type");
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> f : newest(where("follows", "userid", r.s("userid"), "type", type))) {
                String id = g(f, "objid");
                if ("1".equals(type) && member(id) != null) {
                    out.add(mview(id));
                } else if ("2".equals(type) && team(id) != null) {
                    out.add(tview(id));
                } else if ("7".equals(type) && byId("leagues", id) != null) {
                    out.add(leagueRow(byId("leagues", id)));
                } else if ("8".equals(type) && byId("arenas", id) != null) {
                    out.add(arenaRow(byId("arenas", id)));
                }
            }
            return page(r, out);
        });
        on("members/getAttentionMemberList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> f : where("follows", "userid", r.s("userid"), "type", "1")) {
                if (member(g(f, "objid")) != null) {
                    out.add(mview(g(f, "objid")));
                }
            }
            Collections.reverse(sortDesc(out, "hotrank"));
            return page(r, out);
        });
        on("members/selectMemberFansList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> f : newest(where("follows", "objid", r.s("userid"), "type", "1"))) {
                if (member(g(f, "userid")) != null) {
                    out.add(mview(g(f, "userid")));
                }
            }
            return page(r, out);
        });
        on("members/findMyReservationsList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> res : newest(where("reservations", "type", "1"))) {
                if (g(res, "objid").equals(r.s("userid")) || g(res, "challengeid").equals(r.s("userid"))) {
                    out.add(reservationRow(res, r.s("userid")));
                }
            }
            return page(r, out);
        });
        on("members/getPullblackList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> b : newest(where("blocks", "createid", r.s("userid")))) {
                out.add(mview(g(b, "userid")));
            }
            return page(r, out);
        });
        on("members/cancelPullblack.do", r -> {
            del("blocks", "createid", r.s("createid"), "userid", r.s("userid"));
            return ok();
        });
        on("members/addPullblack.do", r -> {
            if (member(r.s("userid")) == null || member(r.s("createid")) == null) {
                return err(2);
            }
            if (one("blocks", "createid", r.s("createid"), "userid", r.s("userid")) != null) {
                return err(3);
            }
            add("blocks", "createid", r.s("createid"), "userid", r.s("userid"));
            return ok();
        });
    }

    List<Map<String, Object>> searchMembers(String key) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, String> m : t("members")) {
            if (contains(g(m, "nickname"), key)) {
                Map<String, Object> v = mview(g(m, "id"));
                v.put("scope", "");
                out.add(v);
            }
        }
        return out;
    }

    // Rows of the later areas, used by the member lists above.
    abstract List<Map<String, Object>> giftRows(String userid);

    abstract Map<String, Object> actRow(Map<String, String> act);

    abstract Map<String, Object> leagueRow(Map<String, String> league);

    abstract Map<String, Object> arenaRow(Map<String, String> arena);

    abstract Map<String, Object> reservationRow(Map<String, String> res, String me);
}
