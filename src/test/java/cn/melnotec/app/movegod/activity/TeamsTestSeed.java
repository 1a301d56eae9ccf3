package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.TestServer.rows;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.utils.HttpUtils;

/** Seeds the replacement server through the app's own HttpUtils, for the team/broadcast/activity tests. */
final class TeamsTestSeed {

    private static int seq;

    /** A new member with the given sports; returns the user id. */
    static String member(String sportids) {
        TestServer.start();
        String email = "team" + (++seq) + "x" + System.nanoTime() + "@test.cn";
        return (String) rows(post("members/memberRegister.do", "email", email, "password", "123456", "sportids", sportids,
                "sportNames", "足球")).get(0).get("userid");
    }

    /** A new team captained by userid; returns the team id. */
    static String team(String userid, String sportpid, String name) {
        post("teams/createTeam.do", "userid", userid, "name", name, "sportpid", sportpid, "sportnames", "足球",
                "manifesto", "一起踢球");
        for (Map<String, Object> t : list("teams/findMyAllTeamList.do", "userid", userid, "type", "1")) {
            if (name.equals(t.get("name"))) {
                return (String) t.get("id");
            }
        }
        throw new AssertionError("team not created");
    }

    /** userid asks to join and the captain accepts through the system message. */
    static void joinTeam(String teamid, String captain, String userid) {
        post("teams/addJoinTeam.do", "suserid", userid, "teamid", teamid, "objtype", "7", "ruserid", captain);
        accept(teamid, captain, userid);
    }

    /** The captain accepts userid's pending request to join. */
    static void accept(String teamid, String captain, String userid) {
        for (Map<String, Object> m : rows(post("common/getSystemMessageList.do", "userid", captain, "pageNo", "1",
                "pageRows", "30"))) {
            if (teamid.equals(m.get("optobjid")) && userid.equals(m.get("createid"))) {
                post("common/operateSystemMessage.do", "messageid", (String) m.get("id"), "type", "1", "receiveid", captain);
            }
        }
    }

    /** The rows of a paged list path for pageNo 1. */
    static List<Map<String, Object>> list(String path, String... kv) {
        String[] all = java.util.Arrays.copyOf(kv, kv.length + 4);
        all[kv.length] = "pageNo";
        all[kv.length + 1] = "1";
        all[kv.length + 2] = "pageRows";
        all[kv.length + 3] = "30";
        return rows(post(path, all));
    }

    /** The first row whose key holds value. */
    static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> row : rows) {
            if (value.equals(row.get(key))) {
                return row;
            }
        }
        throw new AssertionError("no row with " + key + "=" + value);
    }

    static boolean isMember(String teamid, String userid) {
        return "1".equals(rows(post("teams/checkIsJoinTeam.do", "teamid", teamid, "userid", userid)).get(0).get("isjoin"));
    }

    static Intent start(String key, Object value) {
        Bundle b = new Bundle();
        if (value instanceof String) {
            b.putString(key, (String) value);
        } else {
            b.putSerializable(key, (java.io.Serializable) value);
        }
        return new Intent().putExtra("initValues", b);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    private TeamsTestSeed() {
    }
}
