/*
 * Stand-in for the app's server: the teams/ paths (teams, members, join requests and invitations,
 * kicks, team broadcasts and chat).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class Teams extends Members {

    /** The team the member captains in a sport, or null. */
    Map<String, String> captainTeam(String userid, String sportpid) {
        return userid.isEmpty() ? null : one("teams", "userid", userid, "sportpid", sportpid);
    }

    List<Map<String, Object>> teamRows(List<Map<String, String>> teams, Req r) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, String> t : teams) {
            Map<String, Object> v = tview(g(t, "id"));
            v.put("scope", r == null ? "" : scope(member(g(t, "userid")), r));
            out.add(v);
        }
        return out;
    }

    List<Map<String, String>> searchTeams(String key) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> t : t("teams")) {
            if (contains(g(t, "name"), key)) {
                out.add(t);
            }
        }
        return out;
    }

    void teams() {
        on("teams/createTeam.do", r -> {
            String userid = r.s("userid");
            if (member(userid) == null) {
                return err(2);
            }
            if (r.s("name").isEmpty()) {
                return err(3);
            }
            if (captainTeam(userid, r.s("sportpid")) != null) {
                return err(4);
            }
            Map<String, String> t = add("teams", "userid", userid, "name", r.s("name"), "sportpid", r.s("sportpid"),
                    "sportnames", r.s("sportnames"), "manifesto", r.s("manifesto"), "icon", upload(r, ""), "backicon",
                    "", "proclamation", "", "masternum", "0");
            add("teammembers", "teamid", t.get("id"), "userid", userid);
            return ok();
        });
        on("teams/findMyAllTeamList.do", r -> {
            List<Map<String, String>> teams = new ArrayList<Map<String, String>>();
            if ("1".equals(r.s("type"))) {
                teams = where("teams", "userid", r.s("userid"));
            } else {
                for (Map<String, String> tm : where("teammembers", "userid", r.s("userid"))) {
                    teams.add(team(g(tm, "teamid")));
                }
            }
            return page(r, teamRows(teams, null));
        });
        on("teams/findTeamdetail.do", r -> {
            String id = r.s("teamid");
            if (team(id) == null) {
                return rows(new ArrayList<Object>());
            }
            Map<String, Object> v = tview(id);
            v.put("attentions", String.valueOf(count("follows", "type", "2", "objid", id)));
            v.put("reservationnum", String.valueOf(reservationCount("2", id)));
            v.put("arenasnum", String.valueOf(arenaCount("2", id)));
            v.put("winernum", String.valueOf(wins("2", id)));
            v.put("membernum", String.valueOf(count("teammembers", "teamid", id)));
            return row0(v);
        });
        on("teams/checkIsJoinTeam.do", r -> row0(obj("isjoin", inTeam(r.s("teamid"), r.s("userid")) ? "1" : "0")));
        on("teams/findTeamMember.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> tm : where("teammembers", "teamid", r.s("teamid"))) {
                out.add(mview(g(tm, "userid")));
            }
            return page(r, out);
        });
        on("teams/findTeamLeaguesList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> a : newest(where("applies", "objtype", "2", "objid", r.s("teamid")))) {
                if (byId("leagues", g(a, "leagueid")) != null) {
                    out.add(leagueRow(byId("leagues", g(a, "leagueid"))));
                }
            }
            return page(r, out);
        });
        on("teams/findTeamReservationsList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> res : newest(where("reservations", "type", "2"))) {
                if (g(res, "objid").equals(r.s("teamid")) || g(res, "challengeid").equals(r.s("teamid"))) {
                    out.add(reservationRow(res, r.s("teamid")));
                }
            }
            return page(r, out);
        });
        on("teams/checkIsMemberCreateTeam.do", r -> {
            Map<String, String> t = captainTeam(r.s("userid"), r.s("sportpid"));
            return row0(obj("iscreate", t == null ? "0" : "1", "id", g(t, "id")));
        });
        on("teams/checkTeamIfInvite.do", r -> {
            if (member(r.s("myid")) == null || member(r.s("hisid")) == null) {
                return err(3);
            }
            List<Map<String, Object>> teams = new ArrayList<Map<String, Object>>();
            for (Map<String, String> t : where("teams", "userid", r.s("myid"))) {
                if (!inTeam(g(t, "id"), r.s("hisid"))) {
                    teams.add(pick(t, "id", "name"));
                }
            }
            List<Map<String, Object>> sports = new ArrayList<Map<String, Object>>();
            for (Map<String, String> s : sportsOf(member(r.s("hisid")))) {
                sports.add(pick(s, "id", "name", "appicon"));
            }
            return row0(obj("teamlist", props(teams), "sportlist", props(sports)));
        });
        on("teams/addJoinTeam.do", r -> {
            Map<String, String> t = team(r.s("teamid"));
            String from = r.s("suserid"), to = r.s("ruserid"), type = r.s("objtype");
            if (t == null || member(from) == null) {
                return err(2);
            }
            boolean invite = "6".equals(type);
            if (invite && !from.equals(g(t, "userid"))) {
                return err(3);
            }
            if (inTeam(g(t, "id"), invite ? to : from)) {
                return err(6);
            }
            if (one("sysmsgs", "receiveid", invite ? to : g(t, "userid"), "createid", from, "objtype", type,
                    "optobjid", g(t, "id"), "optstatus", "0") != null) {
                return err(7);
            }
            notify(invite ? to : g(t, "userid"), from, invite ? "6" : "7", g(t, "id"), nick(from)
                    + (invite ? " \u9080\u8bf7\u4f60\u52a0\u5165\u7403\u961f " : " \u7533\u8bf7\u52a0\u5165\u7403\u961f ")
                    + g(t, "name"));
            return ok();
        });
        on("teams/gooutTeam.do", r -> {
            if (r.s("userid").equals(captain(r.s("teamid")))) {
                return err(3);
            }
            if (!inTeam(r.s("teamid"), r.s("userid"))) {
                return err(2);
            }
            del("teammembers", "teamid", r.s("teamid"), "userid", r.s("userid"));
            return ok();
        });
        on("teams/kickoutTeamMember.do", r -> {
            String teamid = r.s("teamid"), userid = r.s("userid");
            if (team(teamid) == null || !r.s("captainid").equals(captain(teamid))) {
                return err(3);
            }
            if (userid.equals(captain(teamid)) || !inTeam(teamid, userid)) {
                return err(4);
            }
            del("teammembers", "teamid", teamid, "userid", userid);
            notify(userid, r.s("captainid"), "0", teamid,
                    "\u4f60\u5df2\u88ab\u79fb\u51fa\u7403\u961f " + g(team(teamid), "name"));
            return ok();
        });
        on("teams/updateTeam.do", r -> {
            Map<String, String> t = team(r.s("teamid"));
            String[][] cats = { {}, { "name", "teamname" }, { "manifesto", "manifesto" },
                    { "proclamation", "proclamation" } };
            int c = r.i("category", 0);
            if (t == null) {
                return err(2);
            }
            if (c < 1 || c >= cats.length) {
                return err(3);
            }
            t.put(cats[c][0], r.s(cats[c][1]));
            return ok();
        });
        on("teams/updateTeamIcons.do", r -> setIcon(r, team(r.s("teamid"))));
        on("teams/findnearbyTeamsList.do", r -> {
            List<Map<String, String>> teams = new ArrayList<Map<String, String>>();
            for (Map<String, String> t : t("teams")) {
                if ((empty(r.s("sportid")) || r.s("sportid").equals(g(t, "sportpid")))
                        && levelBucket(level(num(g(t, "masternum"))), r.i("mlevel", 0))) {
                    teams.add(t);
                }
            }
            List<Map<String, Object>> out = teamRows(teams, r);
            byDistance(out);
            return page(r, out);
        });
        on("teams/searchTeamList.do", r -> page(r, teamRows(searchTeams(r.s("name")), null)));
        on("teams/pubTeamBroad.do", r -> {
            if (team(r.s("teamid")) == null) {
                return err(2);
            }
            if (r.s("content").isEmpty()) {
                return err(3);
            }
            add("teambroads", "createid", r.s("createid"), "teamid", r.s("teamid"), "content", r.s("content"));
            return ok();
        });
        on("teams/getTeamBroadList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> b : newest(new ArrayList<Map<String, String>>(t("teambroads")))) {
                Map<String, String> t = team(g(b, "teamid"));
                if (t != null && (empty(r.s("sportpid")) || r.s("sportpid").equals(g(t, "sportpid")))) {
                    Map<String, Object> v = tview(g(t, "id"));
                    v.putAll(pick(b, "id", "content", "teamid", "createtime", "createid"));
                    v.put("type", "2");
                    out.add(v);
                }
            }
            return page(r, out);
        });
        on("teams/getTeamChatList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> c : where("chats", "teamid", r.s("teamid"))) {
                Map<String, Object> v = pick(mview(g(c, "userid")), "icon", "nickname");
                v.putAll(pick(c, "id", "userid", "content", "createtime"));
                out.add(v);
            }
            return page(r, out);
        });
        on("teams/pubTeamChat.do", r -> {
            if (team(r.s("teamid")) == null) {
                return err(2);
            }
            if (r.s("content").isEmpty()) {
                return err(3);
            }
            add("chats", "teamid", r.s("teamid"), "userid", r.s("userid"), "content", r.s("content"));
            return ok();
        });
    }
}
