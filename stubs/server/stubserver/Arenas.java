/*
 * Stand-in for the app's server: the arenas/ paths (arenas with stakes, challengers, the owner's
 * choice, results and payouts) and the reservations/ paths (member/team challenges with results).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class Arenas extends Leagues {

    /** The owner's side of an arena or challenge: icon and name of the member or team. */
    Map<String, Object> side(String type, String id) {
        return "2".equals(type) ? tview(id) : mview(id);
    }

    Map<String, Object> arenaRow(Map<String, String> a) {
        Map<String, Object> owner = side(g(a, "type"), g(a, "objid"));
        Map<String, Object> v = pick(a, "id", "objid", "propsgold", "propsid", "sportnames", "sportpid", "sportcid",
                "title", "type", "createid", "remark", "citynames", "endtime", "createtime", "isover", "isupload",
                "winid", "challengeid", "createuploadnum", "challengeuploadnum", "resultdesc");
        v.put("icon", g(owner, "icon"));
        v.put("name", g(owner, "2".equals(g(a, "type")) ? "name" : "nickname"));
        return v;
    }

    List<Map<String, Object>> arenaRows(List<Map<String, String>> arenas) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, String> a : newest(arenas)) {
            out.add(arenaRow(a));
        }
        return out;
    }

    List<Map<String, String>> searchArenas(String key) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> a : t("arenas")) {
            if (contains(g(a, "title"), key)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Which side the member stands on: "create", "challenge" or "" (for team arenas by membership). */
    String sideOf(String type, String createSide, String challengeSide, String userid) {
        boolean team = "2".equals(type);
        if (team ? inTeam(createSide, userid) : createSide.equals(userid)) {
            return "create";
        }
        if (!challengeSide.isEmpty() && (team ? inTeam(challengeSide, userid) : challengeSide.equals(userid))) {
            return "challenge";
        }
        return "";
    }

    /** A challenge row; `result` is "2" when `me` won, "1" when decided otherwise, "0" while open. */
    Map<String, Object> reservationRow(Map<String, String> res, String me) {
        String type = g(res, "type");
        Map<String, Object> v = pick(res, "id", "createid", "sportpid", "sportnames", "propsgold", "isover", "isupload",
                "winid", "type", "objid", "challengeid", "createtime");
        String[] keys = { "icon", "nickname", "sex", "sptnames", "signature", "name", "mlevel", "tsportnames",
                "manifesto" };
        Map<String, Object> a = side(type, g(res, "objid")), b = side(type, g(res, "challengeid"));
        for (String k : keys) {
            v.put(k, g(a, k));
            v.put("r" + k, g(b, k));
        }
        boolean over = "2".equals(g(res, "isover"));
        v.put("result", !over ? "0" : g(res, "winid").equals(me) ? "2" : "1");
        return v;
    }

    /** Pays both stakes to the winner's claimable coins, or back to both when the sides disagree. */
    void settle(Map<String, String> a, Map<String, String> chosen) {
        int own = num(g(a, "propsgold")), other = num(g(chosen, "gold"));
        String winid = g(a, "createwin").equals(g(a, "challengewin")) ? g(a, "createwin") : "";
        a.put("isover", "2");
        a.put("isupload", "1");
        a.put("winid", winid);
        if (winid.isEmpty()) {
            refund(g(a, "createid"), own);
            refund(g(chosen, "payer"), other);
        } else {
            String to = winid.equals(g(a, "objid")) ? g(a, "createid") : g(chosen, "payer");
            credit(to, own + other, "\u64c2\u53f0\u83b7\u80dc: " + g(a, "title"));
        }
    }

    void arenas() {
        on("arenas/pubArenas.do", r -> {
            String userid = r.s("userid"), type = "2".equals(r.s("type")) ? "2" : "1";
            if (member(userid) == null) {
                return err(2);
            }
            if ("2".equals(type) && !userid.equals(captain(r.s("objid")))) {
                return err(3);
            }
            if (r.s("title").isEmpty()) {
                return err(4);
            }
            if (!pay(userid, r.i("propsgold", 0))) {
                return err(5);
            }
            Map<String, String> a = add("arenas", "type", type, "createid", userid, "objid",
                    "2".equals(type) ? r.s("objid") : userid);
            copy(a, r, "province", "city", "area", "citynames", "sportpid", "sportcid", "sportnames", "propsid",
                    "propsgold", "title", "remark", "endtime");
            fill(a, "propsgold", "0", "isover", "0", "isupload", "0", "challengeid", "", "createuploadnum", "0",
                    "challengeuploadnum", "0", "createwin", "", "challengewin", "", "winid", "", "resultdesc", "");
            return ok();
        });
        on("arenas/getArenasList.do", r -> {
            int[][] gold = { { 0, Integer.MAX_VALUE }, { 0, 99 }, { 100, 500 }, { 501, Integer.MAX_VALUE } };
            int gi = Math.max(0, Math.min(3, r.i("gold", 0)));
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            for (Map<String, String> a : t("arenas")) {
                int g = num(g(a, "propsgold"));
                if (inRegion(a, r) && (empty(r.s("sportpid")) || r.s("sportpid").equals(g(a, "sportpid")))
                        && (empty(r.s("sportcid")) || r.s("sportcid").equals(g(a, "sportcid")))
                        && g >= gold[gi][0] && g <= gold[gi][1]) {
                    out.add(a);
                }
            }
            return page(r, arenaRows(out));
        });
        on("arenas/searchArenasList.do", r -> page(r, arenaRows(searchArenas(r.s("title")))));
        on("arenas/findObjectArenasList.do", r -> {
            String objid = r.s("objid");
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            for (Map<String, String> a : where("arenas", "type", "2".equals(r.s("objtype")) ? "2" : "1")) {
                if (g(a, "objid").equals(objid) || one("challengers", "arenaid", g(a, "id"), "objid", objid) != null) {
                    out.add(a);
                }
            }
            return page(r, arenaRows(out));
        });
        on("arenas/getArenas.do", r -> {
            Map<String, String> a = byId("arenas", r.s("arenasid"));
            if (a == null) {
                return rows(new ArrayList<Object>());
            }
            Map<String, Object> v = arenaRow(a);
            v.put("attentions", String.valueOf(count("follows", "type", "8", "objid", g(a, "id"))));
            v.put("arenasnum", String.valueOf(count("challengers", "arenaid", g(a, "id"))));
            v.put("reviews", String.valueOf(count("reviews", "type", "2", "objid", g(a, "id"))));
            return row0(v);
        });
        Route challengers = r -> {
            Map<String, String> a = byId("arenas", r.s("arenasid"));
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> c : where("challengers", "arenaid", r.s("arenasid"))) {
                Map<String, Object> v = side(g(a, "type"), g(c, "objid"));
                v.put("objid", g(c, "objid"));
                if (g(c, "objid").equals(g(a, "challengeid"))) {
                    out.add(0, v);
                } else {
                    out.add(v);
                }
            }
            return page(r, out);
        };
        on("arenas/getChallengeMemberList.do", challengers);
        on("arenas/getChallengeTeamList.do", challengers);
        on("arenas/challengeArenas.do", r -> {
            Map<String, String> a = byId("arenas", r.s("arenasid"));
            String cid = r.s("challengeid");
            if (a == null || !"0".equals(g(a, "isover"))) {
                return err(7);
            }
            if (cid.equals(g(a, "objid"))) {
                return err(6);
            }
            if (one("challengers", "arenaid", g(a, "id"), "objid", cid) != null) {
                return err(5);
            }
            String payer = payer(g(a, "type"), cid);
            int stake = num(g(a, "propsgold"));
            if (!pay(payer, stake)) {
                return err(8);
            }
            add("challengers", "arenaid", g(a, "id"), "objid", cid, "payer", payer, "gold", String.valueOf(stake),
                    "propsid", r.s("propsid"));
            notify(g(a, "createid"), payer, "0", g(a, "id"), nick(payer) + " \u6311\u6218\u4e86\u64c2\u53f0 " + g(a, "title"));
            return ok();
        });
        on("arenas/confirmChallenger.do", r -> {
            Map<String, String> a = byId("arenas", r.s("arenasid"));
            if (a == null || !"0".equals(g(a, "isover"))) {
                return err(4);
            }
            Map<String, String> chosen = one("challengers", "arenaid", g(a, "id"), "objid", r.s("challengeid"));
            if (chosen == null) {
                return err(5);
            }
            a.put("challengeid", r.s("challengeid"));
            a.put("isover", "1");
            for (Map<String, String> c : where("challengers", "arenaid", g(a, "id"))) {
                if (c != chosen) {
                    refund(g(c, "payer"), num(g(c, "gold")));
                    c.put("gold", "0");
                }
            }
            notify(g(chosen, "payer"), g(a, "createid"), "0", g(a, "id"),
                    "\u4f60\u88ab\u9009\u4e3a\u64c2\u53f0\u5bf9\u624b: " + g(a, "title"));
            return ok();
        });
        on("arenas/uploadArenas.do", r -> {
            Map<String, String> a = byId("arenas", r.s("arenasid"));
            if (a == null) {
                return err(2);
            }
            String side = sideOf(g(a, "type"), g(a, "objid"), g(a, "challengeid"), r.s("userid"));
            if (side.isEmpty()) {
                return err(5);
            }
            if (!"0".equals(g(a, side + "uploadnum"))) {
                return err(4);
            }
            if (!"1".equals(g(a, "isover"))) {
                return err(3);
            }
            a.put(side + "uploadnum", "1");
            a.put(side + "win", r.s("winid"));
            if (!r.s("resultdesc").isEmpty()) {
                a.put("resultdesc", r.s("resultdesc"));
            }
            // Decided once both sides have told the winner; differing answers give both stakes back.
            if ("1".equals(g(a, "createuploadnum")) && "1".equals(g(a, "challengeuploadnum"))) {
                settle(a, one("challengers", "arenaid", g(a, "id"), "objid", g(a, "challengeid")));
            }
            return ok();
        });

        on("reservations/addReservationRecord.do", r -> {
            String type = "2".equals(r.s("type")) ? "2" : "1", objid = r.s("objid"), robjid = r.s("robjid");
            String rival = payer(type, robjid);
            if (member(r.s("createid")) == null || member(payer(type, objid)) == null || member(rival) == null) {
                return err(2);
            }
            if (objid.equals(robjid) || rival.equals(r.s("createid"))) {
                return err(3);
            }
            int stake = r.i("goldnum", 0);
            if (!pay(r.s("createid"), stake)) {
                return err(5);
            }
            Map<String, String> res = add("reservations", "type", type, "createid", r.s("createid"), "objid", objid,
                    "challengeid", robjid, "sportpid", r.s("sportpid"), "sportcid", r.s("sportcid"), "sportnames",
                    r.s("sportnames"), "proid", r.s("proid"), "propsgold", String.valueOf(stake), "isover", "0",
                    "isupload", "0", "winid", "", "rivalpayer", "");
            notify(rival, r.s("createid"), "9", g(res, "id"),
                    nick(r.s("createid")) + " \u5411\u4f60\u53d1\u8d77\u7ea6\u6218: " + r.s("sportnames"));
            return ok();
        });
        on("reservations/uploadReservations.do", r -> {
            Map<String, String> res = byId("reservations", r.s("reservationsid"));
            if (res == null) {
                return err(2);
            }
            if (!"0".equals(g(res, "isupload"))) {
                return err(4);
            }
            if (!"1".equals(g(res, "isover"))) {
                return err(3);
            }
            if (sideOf(g(res, "type"), g(res, "objid"), g(res, "challengeid"), r.s("userid")).isEmpty()) {
                return err(5);
            }
            String winid = r.s("winid");
            res.put("isupload", "1");
            res.put("isover", "2");
            res.put("winid", winid);
            String to = winid.equals(g(res, "objid")) ? g(res, "createid")
                    : winid.equals(g(res, "challengeid")) ? g(res, "rivalpayer") : "";
            credit(to, 2 * num(g(res, "propsgold")), "\u7ea6\u6218\u83b7\u80dc: " + g(res, "sportnames"));
            return ok();
        });
    }
}
