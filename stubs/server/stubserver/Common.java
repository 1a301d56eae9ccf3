/*
 * Stand-in for the app's server: the common/ paths (follows, reviews, reports, feedback, system
 * messages and their actions, broadcasts, reference data, search), gifts/ and golds/ (gifts, points
 * requests, claimable gold, recharge orders) and usermsg/ (private messages).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

abstract class Common extends Arenas {

    List<Map<String, Object>> giftRows(String userid) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, String> rec : newest(where("giftrecords", "ruserid", userid))) {
            Map<String, String> gift = one("gifts", "id", g(rec, "giftid"));
            Map<String, Object> sender = mview(g(rec, "suserid"));
            out.add(obj("giftid", g(rec, "giftid"), "icon", g(gift, "icon"), "name", g(rec, "name"), "type",
                    g(rec, "gifttype"), "gold", g(rec, "gold"), "sendid", g(rec, "suserid"), "sendname",
                    g(sender, "nickname"), "sendicon", g(sender, "icon"), "createtime", g(rec, "createtime")));
        }
        return out;
    }

    Map<String, String> thread(String a, String b) {
        Map<String, String> m = one("threads", "usera", a, "userb", b);
        return m != null ? m : one("threads", "usera", b, "userb", a);
    }

    boolean blocked(String by, String who) {
        return one("blocks", "createid", by, "userid", who) != null;
    }

    void post(Map<String, String> th, String from, String to, String content) {
        Map<String, String> item = add("msgitems", "mid", g(th, "id"), "sendid", from, "receiveid", to, "content",
                content);
        th.put("content", content);
        th.put("lastid", item.get("id"));
        th.put("lasttime", now());
        th.put("unread" + to, "1");
    }

    int unreadMessages(String userid) {
        int n = 0;
        for (Map<String, String> th : t("threads")) {
            if ("1".equals(g(th, "unread" + userid))) {
                n++;
            }
        }
        return n;
    }

    void common() {
        on("common/checkObjectIsAttention.do", r -> row0(obj("isattention",
                one("follows", "userid", r.s("cuserid"), "objid", r.s("objid"), "type", r.s("type")) != null ? "1" : "0")));
        on("common/addDelAttention.do", r -> {
            String[] key = { "userid", r.s("userid"), "objid", r.s("objid"), "type", r.s("type") };
            if (member(r.s("userid")) == null || r.s("objid").isEmpty()) {
                return err(2);
            }
            if ("1".equals(r.s("opttype"))) {
                del("follows", key);
            } else if (one("follows", key) == null) {
                add("follows", key);
            }
            return ok();
        });
        on("common/getReviewList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> v : newest(where("reviews", "type", r.s("type"), "objid", r.s("objid")))) {
                Map<String, Object> row = pick(mview(g(v, "createid")), "icon", "nickname");
                row.putAll(pick(v, "id", "content", "createtime"));
                row.put("memberid", g(v, "createid"));
                out.add(row);
            }
            return page(r, out);
        });
        on("common/addReview.do", r -> {
            if (member(r.s("createid")) == null) {
                return err(2);
            }
            if (r.s("content").isEmpty()) {
                return err(3);
            }
            add("reviews", "type", r.s("type"), "objid", r.s("objid"), "createid", r.s("createid"), "content",
                    r.s("content"));
            return ok();
        });
        on("common/addReport.do", r -> {
            if (one("reports", "createid", r.s("createid"), "objid", r.s("objid"), "type", r.s("type")) != null) {
                return err(5);
            }
            add("reports", "createid", r.s("createid"), "userid", r.s("userid"), "objid", r.s("objid"), "type",
                    r.s("type"), "content", r.s("content"));
            return ok();
        });
        on("common/addSuggestMessage.do", r -> {
            if (r.s("appVersion").isEmpty()) {
                return err(3);
            }
            if (r.s("suggestContent").isEmpty()) {
                return err(5);
            }
            add("feedback", "appType", r.s("appType"), "appVersion", r.s("appVersion"), "operType", r.s("operType"),
                    "suggestContent", r.s("suggestContent"));
            return ok();
        });
        on("common/getSystemMessageList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> m : newest(where("sysmsgs", "receiveid", r.s("userid")))) {
                Map<String, Object> row = pick(mview(g(m, "createid")), "icon", "nickname");
                row.putAll(m);
                out.add(row);
            }
            return page(r, out);
        });
        on("common/setSystemMessage.do", r -> {
            Map<String, String> m = byId("sysmsgs", r.s("sysCommentid"));
            if (m == null) {
                return err(2);
            }
            if ("2".equals(r.s("type"))) {
                del("sysmsgs", "id", g(m, "id"));
            } else {
                m.put("status", "1");
            }
            return ok();
        });
        on("common/operateSystemMessage.do", r -> {
            Map<String, String> m = byId("sysmsgs", r.s("messageid"));
            if (m == null || !"0".equals(g(m, "optstatus"))) {
                return err(7);
            }
            boolean yes = "1".equals(r.s("type"));
            String type = g(m, "objtype"), objid = g(m, "optobjid"), sender = g(m, "createid"), me = g(m, "receiveid");
            Map<String, String> res = "9".equals(type) ? byId("reservations", objid) : null;
            if (("6".equals(type) || "7".equals(type)) && team(objid) == null
                    || "9".equals(type) && (res == null || !"0".equals(g(res, "isover")))) {
                return err(7);
            }
            if (yes && ("6".equals(type) || "7".equals(type))) {
                String joiner = "6".equals(type) ? me : sender;
                if (!inTeam(objid, joiner)) {
                    add("teammembers", "teamid", objid, "userid", joiner);
                }
            } else if (yes && res != null) {
                if (!pay(me, num(g(res, "propsgold")))) {
                    return err(7);
                }
                res.put("isover", "1");
                res.put("rivalpayer", me);
            } else if (res != null) {
                res.put("isover", "3");
                refund(g(res, "createid"), num(g(res, "propsgold")));
            }
            m.put("status", "1");
            m.put("optstatus", yes ? "1" : "2");
            if ("6".equals(type) || "7".equals(type) || "9".equals(type)) {
                notify(sender, me, "0", objid, nick(me) + (yes ? " \u540c\u610f\u4e86: " : " \u62d2\u7edd\u4e86: ")
                        + g(m, "content"));
            }
            return ok();
        });
        on("common/pubBroadcast.do", r -> {
            if (member(r.s("objid")) == null) {
                return err(2);
            }
            if (r.s("content").isEmpty()) {
                return err(3);
            }
            add("broadcasts", "objid", r.s("objid"), "province", r.s("province"), "city", r.s("city"), "citynames",
                    r.s("citynames"), "content", r.s("content"), "type", "1");
            return ok();
        });
        on("common/getBroadcastList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> b : newest(new ArrayList<Map<String, String>>(t("broadcasts")))) {
                Map<String, Object> row = pick(mview(g(b, "objid")), "icon", "nickname", "signature");
                row.putAll(b);
                row.put("scope", scope(member(g(b, "objid")), r));
                out.add(row);
            }
            return page(r, out);
        });
        on("common/getCodeTable.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> c : where("codes", "type", r.s("type"), "pcode", r.s("pcode"))) {
                out.add(pick(c, "code", "name"));
            }
            return rows(out);
        });
        on("common/selectSportList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> s : where("sports", "pid", r.s("pid").isEmpty() ? "0" : r.s("pid"))) {
                out.add(pick(s, "id", "name", "appicon"));
            }
            return page(r, out);
        });
        on("common/getPubrecommList.do", r -> page(r, t("pubrecomm")));
        on("common/getAppcenterList.do", r -> rows(t("apps")));
        on("common/getSearchKeyList.do", r -> page(r, t("keys")));
        on("common/searchCommonCount.do", r -> {
            String key = r.s("searchKey");
            return rows(Collections.singletonList(obj("arenascount", String.valueOf(searchArenas(key).size()),
                    "leaguecount", String.valueOf(searchLeagues(key).size()), "membercount",
                    String.valueOf(searchMembers(key).size()), "teamcount", String.valueOf(searchTeams(key).size()))));
        });

        on("gifts/findAllGiftsList.do", r -> page(r, where("gifts", "type", r.s("gifttype"))));
        on("gifts/rewardGifts.do", r -> {
            String from = r.s("suserid"), to = r.s("ruserid");
            Map<String, String> gift = one("gifts", "id", r.s("giftid"));
            if (member(from) == null || member(to) == null || gift == null) {
                return err(2);
            }
            if (from.equals(to)) {
                return err(3);
            }
            int gold = num(g(gift, "gold"));
            if (!pay(from, gold)) {
                return err(5);
            }
            add("giftrecords", "giftid", g(gift, "id"), "suserid", from, "ruserid", to, "gifttype", g(gift, "type"),
                    "gold", String.valueOf(gold), "name", g(gift, "name"));
            // A gold bag hands its coins on: they wait on the receiver's claimable amount.
            if ("2".equals(g(gift, "type"))) {
                credit(to, gold, nick(from) + " \u8d60\u9001\u7684" + g(gift, "name"));
            }
            return ok();
        });
        on("gifts/findGiftsListByUserid.do", r -> page(r, giftRows(r.s("userid"))));
        on("gifts/seekrewardsByMember.do", r -> {
            if (member(r.s("suserid")) == null || member(r.s("ruserid")) == null) {
                return err(2);
            }
            notify(r.s("ruserid"), r.s("suserid"), "1", r.s("suserid"),
                    nick(r.s("suserid")) + " \u6c42\u6253\u8d4f: " + r.s("message"));
            return ok();
        });
        on("gifts/getSeekpointsList.do", r -> page(r, newest(where("seekpoints", "userid", r.s("userid")))));
        on("gifts/uploadSeekpoint.do", r -> {
            if (member(r.s("userid")) == null) {
                return err(2);
            }
            add("seekpoints", "userid", r.s("userid"), "name", r.s("name"), "sportid", r.s("sportid"), "desc",
                    r.s("desc"), "opttime", r.s("opttime"), "icon", upload(r, ""), "masternum", "0", "status", "0");
            return ok();
        });

        on("golds/findMemberReceivegoldList.do", r -> {
            List<Map<String, String>> recs = newest(where("goldrecords", "userid", r.s("userid")));
            Map<String, Object> reply = page(r, recs);
            @SuppressWarnings("unchecked")
            List<Object> rows = (List<Object>) ((Map<String, Object>) reply.get("data")).get("Rows");
            rows.add(0, obj("goldnum", String.valueOf(num(g(member(r.s("userid")), "claim"))), "content", ""));
            return reply;
        });
        on("golds/receivegold.do", r -> {
            Map<String, String> m = member(r.s("userid"));
            if (m == null) {
                return err(2);
            }
            int claim = num(g(m, "claim"));
            if (claim <= 0) {
                return err(3);
            }
            m.put("claim", "0");
            inc(m, "goldnum", claim);
            return ok();
        });
        on("golds/addTradeglideInfo.do", r -> {
            Map<String, String> pack = one("gifts", "id", r.s("objid"), "type", "2");
            if (member(r.s("userid")) == null || pack == null) {
                return err(2);
            }
            int n = Math.max(1, r.i("objnum", 1));
            // The order stays unpaid: the payment stand-in never reports a payment back.
            Map<String, String> o = add("trades", "userid", r.s("userid"), "objid", g(pack, "id"), "objnum",
                    String.valueOf(n), "amount", r.s("amount").isEmpty() ? g(pack, "amount") : r.s("amount"), "gold",
                    String.valueOf(n * num(g(pack, "gold"))), "name", g(pack, "name"), "status", "0");
            o.put("tradeno", "MG" + o.get("id"));
            return row0(o);
        });

        on("usermsg/sendMessage.do", r -> {
            String from = r.s("senduserid"), to = r.s("receiveuserid");
            if (member(from) == null || member(to) == null) {
                return err(2);
            }
            if (r.s("content").isEmpty()) {
                return err(3);
            }
            if (blocked(to, from)) {
                return err(5);
            }
            Map<String, String> th = thread(from, to);
            post(th != null ? th : add("threads", "usera", from, "userb", to), from, to, r.s("content"));
            return ok();
        });
        on("usermsg/selectMyMessage.do", r -> {
            String me = r.s("userid");
            List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
            for (Map<String, String> th : t("threads")) {
                if (g(th, "usera").equals(me) || g(th, "userb").equals(me)) {
                    mine.add(th);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> th : sortDesc(mine, "lastid")) {
                String other = g(th, "usera").equals(me) ? g(th, "userb") : g(th, "usera");
                Map<String, Object> o = mview(other);
                out.add(obj("id", g(th, "id"), "sendid", other, "sendusericon", g(o, "icon"), "sendusername",
                        g(o, "nickname"), "content", g(th, "content"), "createtime", g(th, "lasttime"), "status",
                        "1".equals(g(th, "unread" + me)) ? "0" : "1", "fromapp", "1"));
            }
            return page(r, out);
        });
        on("usermsg/selectMyMessageRoom.do", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, String> it : where("msgitems", "mid", r.s("mid"))) {
                Map<String, Object> o = mview(g(it, "sendid"));
                out.add(obj("id", g(it, "id"), "sendid", g(it, "sendid"), "sendusericon", g(o, "icon"), "sendusername",
                        g(o, "nickname"), "content", g(it, "content"), "createtime", g(it, "createtime")));
            }
            return page(r, out);
        });
        on("usermsg/replyMessage.do", r -> {
            Map<String, String> th = byId("threads", r.s("mid"));
            String from = r.s("senduserid"), to = r.s("receiveuserid");
            if (th == null || member(from) == null) {
                return err(2);
            }
            if (r.s("content").isEmpty()) {
                return err(3);
            }
            if (blocked(to, from)) {
                return err(6);
            }
            post(th, from, to, r.s("content"));
            return ok();
        });
        on("usermsg/updateMessageStatus.do", r -> {
            Map<String, String> th = byId("threads", r.s("mid"));
            if (th == null) {
                return err(2);
            }
            // No reader is sent: opening the thread marks it read for both sides.
            th.remove("unread" + g(th, "usera"));
            th.remove("unread" + g(th, "userb"));
            return ok();
        });
        on("usermsg/delMessage.do", r -> {
            del("threads", "id", r.s("mid"));
            del("msgitems", "mid", r.s("mid"));
            return ok();
        });
        on("usermsg/selectMyUnreadMsgCount.do", r -> {
            int msg = unreadMessages(r.s("userid")), sys = count("sysmsgs", "receiveid", r.s("userid"), "status", "0");
            return row0(obj("count", String.valueOf(msg + sys), "msgcount", String.valueOf(msg), "syscount",
                    String.valueOf(sys)));
        });
    }
}
