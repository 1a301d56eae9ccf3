/*
 * Drives the main screen's four discover tabs under Robolectric against the test server and checks
 * that each list matches what the server answers. Each test first seeds members, teams, games,
 * broadcasts, arenas or activities through `post`, which fails on any reply whose code is not "1".
 * It then opens `MainActivity` on a tab with `main`, reaches the tab's fragment with `tab`, and
 * passes conditions on the fragment's lists to `TestServer.waitFor`. Taps and pulls are followed
 * by `idle`, so posted main-looper work runs before the next check. Filter choices go back to the
 * activity through `filter` as a faked result of `FilterActivity`.
 */
package cn.melnotec.app.movegod.fragment;

import static cn.melnotec.app.movegod.TestServer.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.activity.FilterActivity;
import cn.melnotec.app.movegod.activity.HotlistRecommandMemberActivity;
import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.adapter.RankListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.movegod.model.Arena;
import cn.melnotec.app.movegod.model.Broadcast;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.movegod.model.User;

/** Discover on the main tabs: hot list, nearby, games, invite board; each list from the server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private static int seq;

    @Before
    public void server() {
        // Runs before every test, so each test seeds and reads through the started `TestServer`.
        TestServer.start();
    }

    @Test
    public void hotListShowsRecommendGroupsAndRankedMembersFilteredByCity() throws Exception {
        String tag = unique("hot");
        // Both members play sport "6" but register in different provinces, so the city filter
        // later in this test can tell them apart by id.
        String zj = register(tag + "zj", "330000", "330100", "6", "30.2", "120.1");
        String gz = register(tag + "gz", "440000", "440100", "6", "23.1", "113.2");
        // Flag 0 opens the hot-list tab; the cast on the next line depends on that.
        MainActivity main = main(0);
        HotlistFragment hot = (HotlistFragment) tab(main);

        HotlistRecommandFragment recommend = hot.recommandFragment;
        // Waits for at least three recommendation groups and for the member list under key "1",
        // which the next assertions read.
        TestServer.waitFor(() -> recommend.sports.size() >= 3 && recommend.sportMovegods.containsKey("1"));
        assertEquals("篮球达人", recommend.sports.get(0).getListName());
        // The inline member list is checked in order against the server's first page of 5 rows for
        // the same group.
        assertEquals(serverIds("members/getPubrecommMemberList.do", "pubrecommid", "1", "pageNo", "1", "pageRows", "5"),
                ids(recommend.sportMovegods.get("1")));
        // Runs pending main-looper work so the group title row exists before `findViewById` looks
        // for it.
        idle();
        TextView group = (TextView) main.findViewById(R.id.group_title);
        assertEquals("篮球达人", group.getText().toString());
        group.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HotlistRecommandMemberActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the captured intent, so the member screen receives the same extras the tap
        // put in.
        HotlistRecommandMemberActivity members = Robolectric.buildActivity(HotlistRecommandMemberActivity.class, opened)
                .setup().get();
        ListView memberList = ((PullToRefreshListView) members.findViewById(R.id.lv_hlre_members)).getRefreshableView();
        List<String> firstPage = serverIds("members/getPubrecommMemberList.do", "pubrecommid", "1", "pageNo", "1",
                "pageRows", "30");
        // Reads through the adapter rather than a backing list, so the check covers what the list
        // view would show: the server's first 30-row page, in order.
        TestServer.waitFor(() -> rowIds((RankListAdapter) memberList.getAdapter()).equals(firstPage));

        // Switches to the second hot-list tab. The assertion at the end of this block expects the
        // recommendation fragment to be hidden once it is shown.
        main.findViewById(R.id.hotlist_tab_two).performClick();
        idle();
        HotlistMovegodFragment ranked = hot.movegodFragment;
        List<String> ranking = serverIds("members/getDSList.do", "type", "1", "pageNo", "1", "pageRows", "30");
        TestServer.waitFor(() -> ids(ranked.movegods).equals(ranking));
        assertFalse(hot.recommandFragment.isVisible());

        Bundle city = new Bundle();
        city.putString("provinceCode", "330000");
        city.putString("citycode", "330100");
        city.putString("areacode", "");
        city.putString("sportpid", "6");
        // Request code 2 must match what the hot list uses for its filter screen, or `filter`
        // fails its assertion.
        filter(main, R.id.hotlist_tab_recommend, 2, city);
        TestServer.waitFor(() -> ids(ranked.movegods).contains(zj));
        // Only the "zj" member was registered here with the chosen province and sport, so exactly
        // one ranked row is expected.
        assertEquals(1, ranked.movegods.size());
        // The same bundle is reused with only the province changed; the test then expects the
        // other member to appear.
        city.putString("provinceCode", "00");
        filter(main, R.id.hotlist_tab_recommend, 2, city);
        TestServer.waitFor(() -> ids(ranked.movegods).contains(gz));
    }

    @Test
    public void pullingUpAtTheLastPageSaysNoMore() throws Exception {
        // 31 registrations, one more than the pageRows of 30 this file's requests use, give the
        // ranking more rows than one such page.
        for (int i = 0; i < 31; i++) {
            register(unique("last"), "310000", "310100", "2", "31.2", "121.4");
        }
        MainActivity main = main(0);
        HotlistFragment hot = (HotlistFragment) tab(main);
        main.findViewById(R.id.hotlist_tab_three).performClick();
        idle();
        HotlistMasterFragment master = hot.masterFragment;
        // Starts paging only after the first load has finished, so a pull cannot overlap the
        // initial refresh.
        TestServer.waitFor(() -> master.rankList.size() > 0 && !master.pullListView.isRefreshing());
        // Each pass pulls once and waits for the list to grow, until the count the fragment
        // reports as `totalCount` is loaded.
        while (master.rankList.size() < master.totalCount) {
            int before = master.rankList.size();
            pullUpAtTheEnd(master.pullListView);
            TestServer.waitFor(() -> master.rankList.size() > before);
        }
        // Clears earlier toasts so the check below can only pass on a toast raised by the final
        // pull.
        ShadowToast.reset();
        pullUpAtTheEnd(master.pullListView);
        TestServer.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.no_more_data)));
        assertEquals(master.totalCount, master.rankList.size());
    }

    @Test
    public void nearbyListsMembersAndTeamsByDistance() throws Exception {
        String tag = unique("near");
        // Member "a" sits on the exact coordinates written to preferences below, and "b" sits
        // farther away, so "a" is expected first.
        String near = register(tag + "a", "310000", "310100", "1", "31.2300", "121.4700");
        register(tag + "b", "310000", "310100", "1", "31.3000", "121.5000");
        post("teams/createTeam.do", "userid", near, "name", tag + "队", "sportpid", "1", "sportnames", "篮球",
                "manifesto", "打球");
        // The location is stored before the main screen opens, so the nearby tab's first request
        // uses it.
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        prefs.setLat("31.2300");
        prefs.setLng("121.4700");
        MainActivity main = main(1);
        NearbyFragment nearby = (NearbyFragment) tab(main);

        TestServer.waitFor(() -> names(nearby.movegodFragment.userList).contains(tag + "b"));
        List<String> members = names(nearby.movegodFragment.userList);
        // `indexOf` returns -1 for a missing name; the wait above guarantees "b" is present.
        assertTrue(members.indexOf(tag + "a") < members.indexOf(tag + "b"));

        main.findViewById(R.id.tvTab2).performClick();
        idle();
        TestServer.waitFor(() -> teamNames(nearby.teamFragment.teamList).contains(tag + "队"));
    }

    @Test
    public void gamesListFollowsItsFilterAndAllSportsDropsTheOldSubSport() throws Exception {
        String tag = unique("game");
        String owner = register(tag, "310000", "310100", "1", "31.2", "121.4");
        // The two games share sport "1" but differ in sportcid, 101 against 102, so the sub-sport
        // filter can separate them.
        post("leagues/pubLeagues.do", "userid", owner, "name", tag + "三人赛", "sportpid", "1", "sportcid", "101",
                "province", "310000", "city", "310100", "statrtime", "2030-01-01");
        post("leagues/pubLeagues.do", "userid", owner, "name", tag + "五人赛", "sportpid", "1", "sportcid", "102",
                "province", "310000", "city", "310100", "statrtime", "2030-01-02");
        MainActivity main = main(2);
        MovementsFragment games = (MovementsFragment) tab(main);
        TestServer.waitFor(() -> titles(games.movements).contains(tag + "五人赛"));

        Bundle sub = new Bundle();
        sub.putString("sportpid", "1");
        sub.putString("sportcid", "101");
        filter(main, R.id.btnLeft, 7, sub);
        TestServer.waitFor(() -> titles(games.movements).contains(tag + "三人赛"));
        // After filtering on sportcid 101, the 102 game must be gone.
        assertFalse(titles(games.movements).contains(tag + "五人赛"));

        Bundle all = new Bundle();
        all.putString("sportpid", "00");
        all.putString("sportcid", "101");
        // The old sportcid 101 is still in the bundle; the test expects the 102 game to return, so
        // that sportcid must no longer narrow the list.
        filter(main, R.id.btnLeft, 7, all);
        TestServer.waitFor(() -> titles(games.movements).contains(tag + "五人赛"));
    }

    @Test
    public void inviteBoardShowsBroadcastsArenasRecruitingAndActivities() throws Exception {
        String tag = unique("inv");
        String me = register(tag, "310000", "310100", "1", "31.2", "121.4");
        post("teams/createTeam.do", "userid", me, "name", tag + "队", "sportpid", "1", "sportnames", "篮球");
        // The member is new and has just created one team, so the first row of the list is that
        // team.
        String team = (String) rows(post("teams/findMyAllTeamList.do", "userid", me, "type", "1", "pageNo", "1",
                "pageRows", "30")).get(0).get("id");
        post("common/pubBroadcast.do", "objid", me, "province", "310000", "city", "310100", "citynames", "上海",
                "content", tag + "广播");
        // The only seeded item outside province 310000 and the only one with sport "6"; the arena
        // filter below selects it alone.
        post("arenas/pubArenas.do", "userid", me, "type", "1", "objid", me, "title", tag + "擂台", "sportpid", "6",
                "sportnames", "乒乓球", "endtime", "2030-01-01", "province", "330000", "city", "330100", "propsgold", "0");
        post("teams/pubTeamBroad.do", "createid", me, "teamid", team, "content", tag + "招募");
        post("activities/pubActivitie.do", "userid", me, "title", tag + "活动", "intrdution", "来玩", "statrtime",
                "2030-01-01", "province", "310000", "city", "310100", "citynames", "上海");
        MainActivity main = main(3);
        InviteFragment invite = (InviteFragment) tab(main);

        TestServer.waitFor(() -> contents(invite.broadcastFragment.items).contains(tag + "广播"));
        main.findViewById(R.id.tv_two).performClick();
        idle();
        // Compared in order with the server's first 30-row page.
        List<String> arenas = serverIds("arenas/getArenasList.do", "pageNo", "1", "pageRows", "30");
        TestServer.waitFor(() -> arenaIds(invite.arenaFragment.dataList).equals(arenas));
        main.findViewById(R.id.tv_three).performClick();
        idle();
        TestServer.waitFor(() -> contents(invite.conscribeFragment.items).contains(tag + "招募"));
        main.findViewById(R.id.tv_four).performClick();
        idle();
        TestServer.waitFor(() -> activityTitles(invite.activityFragment.dataList).contains(tag + "活动"));

        main.findViewById(R.id.tv_two).performClick();
        idle();
        // The filter is applied only after the arena tab's own refresh has ended.
        TestServer.waitFor(() -> !invite.arenaFragment.refreshListView.isRefreshing());
        Bundle zhejiangPingpong = new Bundle();
        zhejiangPingpong.putString("provinceCode", "330000");
        zhejiangPingpong.putString("citycode", "330100");
        zhejiangPingpong.putString("areacode", "");
        zhejiangPingpong.putString("sportpid", "6");
        zhejiangPingpong.putString("sportcid", "00");
        zhejiangPingpong.putInt("gold", 0);
        // Request code 8 must match the arena tab's filter request; the bundle also carries a gold
        // value of 0.
        filter(main, R.id.btn_filter, 8, zhejiangPingpong);
        TestServer.waitFor(() -> arenaTitles(invite.arenaFragment.dataList).contains(tag + "擂台"));
        assertEquals(1, invite.arenaFragment.dataList.size());
    }

    // ---- the user's way in ----

    /** The main screen as the guide or an own-avatar tap opens it, on tab flag. */
    static MainActivity main(int flag) {
        // The flag goes in a bundle under "initValues"; the calls above pass 0 to 3 for hot list,
        // nearby, games and invite.
        Bundle values = new Bundle();
        values.putInt("flag", flag);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("initValues", values))
                .setup().get();
        // Lets posted work such as fragment transactions run before callers look up the tab.
        idle();
        return main;
    }

    /** The tab fragment the main screen shows. */
    static Fragment tab(MainActivity main) {
        // Returns whatever fragment currently occupies `main_content`; callers cast it to the
        // class they expect for the flag.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Taps the filter button, checks the filter screen opens for the request code, and returns its choice. */
    static void filter(MainActivity main, int button, int requestCode, Bundle choice) {
        main.findViewById(button).performClick();
        // `getNextStartedActivityForResult` returns null if the tap started nothing for a result,
        // and the next line then fails on it.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main)
                .getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Delivers `RESULT_OK` to the activity with the choice wrapped under "initValues", the
        // same key the screens read their extras from.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("initValues", choice));
        idle();
    }

    /** Scrolls the list to its last row, then pulls up. */
    public static void pullUpAtTheEnd(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // Moving to the last row makes the upward drag act at the end of the list; with an empty
        // list this passes -1.
        rows.setSelection(rows.getCount() - 1);
        idle();
        // A negative dy moves the finger up the screen, the direction that asks for the next page.
        pull(list, -400);
    }

    static void pull(View list, int dy) {
        // Down, move and up share the down time `t`, with event times 50 ms apart. The finger
        // moves from y 300 to 300 + dy; with dy -400 that is -100.
        long t = SystemClock.uptimeMillis();
        float x = 10, y = 300;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    static void idle() {
        // Runs only what is queued on the main looper, which is why the server-backed checks still
        // go through `TestServer.waitFor`.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- server seeding ----

    static String unique(String prefix) {
        // Joins the prefix, the counter and nanoTime modulo 100000 in base 36. For example prefix
        // "hot", `seq` 1 and remainder 12345 give "hot19ix".
        return prefix + (++seq) + Long.toString(System.nanoTime() % 100000, 36);
    }

    /** A member registered and logged in at a place; the nickname is the part of the e-mail before @. */
    static String register(String name, String province, String city, String sportIds, String lat, String lng) {
        // The `userid` comes from the first row of the registration reply. The login that follows
        // is the only call here that sends lat and lng.
        String id = (String) rows(post("members/memberRegister.do", "email", name + "@t.cn", "password", "123456",
                "sex", "1", "province", province, "city", city, "area", "", "cityNames", "上海", "sportids", sportIds,
                "sportNames", "篮球", "fromapp", "1")).get(0).get("userid");
        post("members/memberLogin.do", "email", name + "@t.cn", "password", "123456", "lng", lng, "lat", lat, "type",
                "1", "status", "1");
        return id;
    }

    static Map<String, Object> post(String path, String... kv) {
        Map<String, Object> reply = TestServer.post(path, kv);
        // The path is the assertion message, so a failure names the endpoint that did not answer
        // with code "1".
        assertEquals(path, "1", reply.get("code"));
        return reply;
    }

    /** The member ids the server answers for the request. */
    static List<String> serverIds(String path, String... kv) {
        List<String> out = new ArrayList<String>();
        for (Map<String, Object> row : rows(post(path, kv))) {
            out.add((String) row.get("id"));
        }
        return out;
    }

    // ---- what the lists hold ----

    static List<String> ids(List<User> users) {
        // This helper and those below it map each model object to one string field, keeping list
        // order, so `equals` against a server list checks both content and order.
        List<String> out = new ArrayList<String>();
        for (User u : users) {
            out.add(u.getUserId());
        }
        return out;
    }

    static List<String> rowIds(RankListAdapter adapter) {
        // Reads through `itemAt` up to `getCount`, the rows the adapter serves to its list view.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.itemAt(i).getUserId());
        }
        return out;
    }

    static List<String> names(List<User> users) {
        List<String> out = new ArrayList<String>();
        for (User u : users) {
            out.add(u.getUserNickname());
        }
        return out;
    }

    static List<String> teamNames(List<Team> teams) {
        List<String> out = new ArrayList<String>();
        for (Team t : teams) {
            out.add(t.getTeamName());
        }
        return out;
    }

    static List<String> titles(List<Game> games) {
        List<String> out = new ArrayList<String>();
        for (Game g : games) {
            out.add(g.getGameTitle());
        }
        return out;
    }

    static List<String> contents(List<Broadcast> items) {
        List<String> out = new ArrayList<String>();
        for (Broadcast b : items) {
            out.add(b.getContent());
        }
        return out;
    }

    static List<String> arenaIds(List<Arena> arenas) {
        List<String> out = new ArrayList<String>();
        for (Arena a : arenas) {
            out.add(a.getArenaId());
        }
        return out;
    }

    static List<String> arenaTitles(List<Arena> arenas) {
        List<String> out = new ArrayList<String>();
        for (Arena a : arenas) {
            out.add(a.getArenaTitle());
        }
        return out;
    }

    static List<String> activityTitles(List<ActivityInfo> acts) {
        List<String> out = new ArrayList<String>();
        for (ActivityInfo a : acts) {
            out.add(a.getTitle());
        }
        return out;
    }
}
