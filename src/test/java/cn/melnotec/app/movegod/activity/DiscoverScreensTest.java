/*
 * Drives the discovery screens end to end under Robolectric against a shared test server: buying a
 * city recommendation slot with gold, the search flow from hot tags to the per-kind result
 * screens, the sport and city filter handed back to the games tab, the nearby filter's levels, and
 * the team picker. Each test seeds the server through post(), which fails the test unless the
 * reply code is "1". It then opens a screen, taps views and builds each started screen from the
 * intent its parent started. Results go back through receiveResult, and TestServer.waitFor polls
 * until asynchronous replies land. The static helpers are also called from GamesTest.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.TestServer.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.fragment.HotlistFragment;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.adapter.TeamListAdapter;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.view.KeywordsFlow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Discover screens: recommendation slot, search, filter and pickers. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest {

    /**
     * Counter behind unique(); it only grows, so two names made in one JVM run never share a
     * counter part.
     */
    private static int seq;

    @Before
    public void server() {
        // Runs before every test, so each test can post to the server straight away.
        TestServer.start();
    }

    @Test
    public void buyingARecommendationSlotPaysGoldAndPutsMeOnTheRecommendList() throws Exception {
        // login() both registers and makes the member the current user, so the screens below act
        // as him.
        String me = login(unique("rec"));
        MainActivity main = main(0);
        HotlistFragment hot = (HotlistFragment) main.hotlistFragment;

        // The header tap must start the buy screen for result with request code 1. The asserted
        // code is what the main screen is expected to use when it gets the result back.
        main.findViewById(R.id.rl_header).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        GetRecommandActivity buy = Robolectric.buildActivity(GetRecommandActivity.class, asked.intent).setup().get();
        // The buy screen starts the city picker on its own, so pickCity only takes the request it
        // already started and taps province then city.
        pickCity(buy, 1, "上海", "上海市");
        // Both the gold balance and the slot end time load asynchronously; submitting before both
        // arrive would test a half-loaded screen. A fresh member is expected to show 500 gold
        // here.
        TestServer.waitFor(() -> buy.goldCount == 500 && buy.endTimeResponse != null);

        buy.findViewById(R.id.submitButton).performClick();
        TestServer.waitFor(buy::isFinishing);
        // The balance drops from 500 to 400, so this slot costs 100 gold.
        assertEquals("400", gold(me));
        // Hands the buy screen's own result code and data back to the main screen, as the
        // framework would on finish. The recommend list should then reload and include the buyer.
        shadowOf(main).receiveResult(asked.intent, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        TestServer.waitFor(() -> userIds((TeamListAdapter) hot.recommandFragment.getAdapter()).contains(me));
    }

    @Test
    public void tooLittleGoldForASlotOffersTheRechargeScreen() throws Exception {
        String me = login(unique("poor"));
        String friend = register(unique("friend"));
        // Five gifts of 100 gold each take the 500 a new member starts with down to 0, which is
        // asserted below.
        for (int i = 0; i < 5; i++) {
            post("gifts/rewardGifts.do", "suserid", me, "ruserid", friend, "giftid", "4", "giftname", "奖杯",
                    "gifttype", "1", "goldnum", "100", "fromapp", "1");
        }
        // type 3 in the initValues bundle picks the same slot kind that the full-city test buys
        // through buyRecommend.do.
        Bundle values = new Bundle();
        values.putInt("type", 3);
        GetRecommandActivity buy = Robolectric.buildActivity(GetRecommandActivity.class,
                new Intent().putExtra("initValues", values)).setup().get();
        // Waits for the gold reply only. The city picker is not answered in this test, so no end
        // time is expected.
        TestServer.waitFor(() -> buy.goldResponse != null);
        assertEquals(0, buy.goldCount);
        // Opening the buy screen starts the city picker by itself; this is what lets pickCity skip
        // a tap for this screen.
        assertEquals(SelectCityActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());

        // With 0 gold the submit shows a dialog instead of buying. Its positive button leads to
        // the pay screen.
        buy.findViewById(R.id.submitButton).performClick();
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run what the dialog button posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PayActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        // The refused purchase must not touch the balance.
        assertEquals("0", gold(me));
    }

    @Test
    public void aCityWithAllSlotsTakenShowsWhenTheSlotsEnd() throws Exception {
        // Ten other members each buy a type 3 slot in the same city code; the test relies on that
        // filling the city.
        for (int i = 0; i < 10; i++) {
            String other = register(unique("full"));
            post("members/buyRecommend.do", "userid", other, "type", "3", "objid", other, "golds", "100", "province",
                    "330000", "city", "330100", "cityNames", "浙江 杭州市");
        }
        login(unique("late"));
        Bundle values = new Bundle();
        values.putInt("type", 3);
        GetRecommandActivity buy = Robolectric.buildActivity(GetRecommandActivity.class,
                new Intent().putExtra("initValues", values)).setup().get();
        // Picks the city the ten slots were bought in.
        pickCity(buy, 1, "浙江", "杭州市");
        TestServer.waitFor(() -> buy.hasRecommended);
        // When the city is full, timeText shows how long until the slots end: a count in days
        // followed by the resource suffix.
        assertTrue(text(buy, R.id.timeText).endsWith("天" + buy.getString(R.string.recommend_end_suffix)));
    }

    @Test
    public void searchShowsHotTagsThenCountsAndOpensTheResultScreens() throws Exception {
        String name = unique("srch");
        String me = register(name);
        // Seeds one league and one arena whose titles start with the member's unique name, so a
        // search for that name finds exactly one member, one league and one arena.
        post("leagues/pubLeagues.do", "userid", me, "name", name + "杯", "sportpid", "1", "province", "310000",
                "city", "310100", "statrtime", "2030-01-01");
        post("arenas/pubArenas.do", "userid", me, "type", "1", "objid", me, "title", name + "擂台", "sportpid", "1",
                "sportnames", "篮球", "endtime", "2030-01-01", "province", "310000", "city", "310100", "propsgold", "0");
        MainActivity main = main(0);
        // The rank title on the first tab opens search.
        main.findViewById(R.id.rank_title).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        KeywordsFlow tags = (KeywordsFlow) search.findViewById(R.id.search_keyword);
        // Hot tags load asynchronously into the KeywordsFlow; the wait ends once a known tag has
        // been laid out.
        TestServer.waitFor(() -> tagTexts(tags).contains("马拉松"));
        // Tapping a tag searches for its text directly, which shows in the result screen's
        // keyword.
        tagView(tags, "篮球").performClick();
        assertEquals("篮球", next(search, SearchResultActivity.class).keyword);

        // Focus is set on both the view and the shadow before typing, so the search button sees an
        // input that is focused.
        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        input.setText(name);
        search.findViewById(R.id.search_btn_search).performClick();
        SearchResultActivity counts = next(search, SearchResultActivity.class);
        // The member count is the one the test waits on; the other counts are read once it has
        // filled in.
        TestServer.waitFor(() -> "1条".equals(text(counts, R.id.searchresult_member_count)));
        assertEquals("1条", text(counts, R.id.searchresult_league_count));
        assertEquals("1条", text(counts, R.id.searchresult_arena_count));
        assertEquals("0条", text(counts, R.id.searchresult_team_count));

        // Reset so that the single toast counted below can only come from the team tap.
        ShadowToast.reset();
        counts.findViewById(R.id.layout_team_child).performClick();
        // With 0 teams found, the team row opens nothing and only shows a toast.
        assertNull(shadowOf(counts).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        // Each row with a count of 1 opens its own result screen, whose list should then hold the
        // seeded item.
        counts.findViewById(R.id.layout_movegod_child).performClick();
        SearchResultMovegodActivity members = next(counts, SearchResultMovegodActivity.class);
        TestServer.waitFor(() -> members.adapter.getCount() == 1);
        assertEquals(name, members.adapter.itemAt(0).getUserNickname());
        counts.findViewById(R.id.layout_game_child).performClick();
        SearchResultGameActivity games = next(counts, SearchResultGameActivity.class);
        TestServer.waitFor(() -> games.adapter.getCount() == 1);
        assertEquals(name + "杯", games.adapter.getGame(0).getGameTitle());
        counts.findViewById(R.id.layout_arena_child).performClick();
        SearchResultArenaActivity arenas = next(counts, SearchResultArenaActivity.class);
        TestServer.waitFor(() -> arenas.arenaAdapter.getCount() == 1);
        assertEquals(name + "擂台", arenas.arenaAdapter.getItemAt(0).getArenaTitle());
    }

    @Test
    public void searchRefusesAnEmptyKeyword() {
        // No member and no text: the search button must refuse before starting anything.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ShadowToast.reset();
        search.findViewById(R.id.search_btn_search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(search.getString(R.string.toast_search_keyword_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterPicksSportAndCityAndHandsThemToTheGamesList() throws Exception {
        String tag = unique("flt");
        String owner = register(tag);
        // Two leagues with the same sport differ only in city: one in a Shanghai district, one in
        // Beijing. The Shanghai filter below must keep only the first.
        post("leagues/pubLeagues.do", "userid", owner, "name", tag + "沪", "sportpid", "1", "sportcid", "101",
                "province", "310000", "city", "310100", "area", "310115", "statrtime", "2030-01-01");
        post("leagues/pubLeagues.do", "userid", owner, "name", tag + "京", "sportpid", "1", "sportcid", "101",
                "province", "110000", "city", "110100", "statrtime", "2030-01-01");
        // Flag 2 opens the main screen on the games tab, where btnLeft starts the filter for
        // result with request code 7.
        MainActivity main = main(2);
        main.findViewById(R.id.btnLeft).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7, asked.requestCode);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked.intent).setup().get();

        // The sport row starts the sport picker for result; it is built from that request's
        // intent.
        filter.findViewById(R.id.f_text_sport).performClick();
        ShadowActivity.IntentForResult sportAsked = shadowOf(filter).getNextStartedActivityForResult();
        SelectSportActivity sport = Robolectric.buildActivity(SelectSportActivity.class, sportAsked.intent).setup().get();
        // A parent sport is chosen first, then its child; the picker finishes only after the
        // child, and the filter shows the child's name.
        chooseSport(sport, "篮球");
        chooseSport(sport, "三人篮球");
        assertTrue(sport.isFinishing());
        shadowOf(filter).receiveResult(sportAsked.intent, Activity.RESULT_OK, shadowOf(sport).getResultIntent());
        assertEquals("三人篮球", text(filter, R.id.f_text_sport));

        // For a FilterActivity, pickCity taps the address row first, then province, city and
        // district. The three names come back joined with spaces.
        pickCity(filter, 1, "上海", "上海市", "浦东新区");
        assertEquals("上海 上海市 浦东新区", text(filter, R.id.f_txt_address));

        // f_txt_sport finishes the filter with its choice as the result.
        filter.findViewById(R.id.f_txt_sport).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The games list reloads with the filter applied; once the Shanghai game appears, the
        // Beijing one must be absent.
        TestServer.waitFor(() -> titles(main).contains(tag + "沪"));
        assertTrue(!titles(main).contains(tag + "京"));
    }

    @Test
    public void nearbyFilterReturnsTheChosenMasterLevel() {
        // Flag 1 opens the nearby tab, whose top view starts the filter with request code 6.
        MainActivity main = main(1);
        main.findViewById(R.id.top_display).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(6, asked.requestCode);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked.intent).setup().get();
        ((Spinner) filter.findViewById(R.id.f_spinner_master)).setSelection(2);
        ((Spinner) filter.findViewById(R.id.f_spinner_sex)).setSelection(1);
        // Spinner selections post their callbacks; idling runs them before the confirm tap reads
        // the choices.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.f_txt_sport).performClick();
        // The chosen master level and sex come back as ints in the initValues bundle, equal to the
        // spinner positions set.
        Bundle chosen = shadowOf(filter).getResultIntent().getBundleExtra("initValues");
        assertEquals(2, chosen.getInt("master"));
        assertEquals(1, chosen.getInt("sex"));
    }

    @Test
    public void teamPickerReturnsTheTappedTeam() throws Exception {
        String tag = unique("team");
        String me = register(tag);
        // One team is created for a fresh member, so the picker's list holds that team.
        post("teams/createTeam.do", "userid", me, "name", tag + "队", "sportpid", "1", "sportnames", "篮球");
        Bundle values = new Bundle();
        values.putString("memberid", me);
        // The picker reads the current user from preferences, so the member is also stored there.
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserId(me);
        SelectTeamActivity picker = Robolectric.buildActivity(SelectTeamActivity.class,
                new Intent().putExtra("initValues", values)).setup().get();
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.teamListView)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Taps the last position the adapter reports; the picker must finish with that team
        // serialized under "team" in the "team" bundle.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        assertTrue(picker.isFinishing());
        Team team = (Team) shadowOf(picker).getResultIntent().getBundleExtra("team").getSerializable("team");
        assertEquals(tag + "队", team.getTeamName());
    }

    // ---- the user's way in ----

    static MainActivity main(int flag) {
        // The tab to open goes in the initValues bundle under "flag".
        Bundle values = new Bundle();
        values.putInt("flag", flag);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("initValues", values))
                .setup().get();
        // Idling the main looper lets posted setup work, such as fragment attachment, run before
        // the caller looks up views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next activity the screen started and fails unless it is of the expected class.
        // The new screen is built from that very intent, so its extras are the ones the parent
        // sent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Opens the city picker the screen started for requestCode, taps the rows named, hands back its choice. */
    static void pickCity(Activity screen, int requestCode, String... names) throws Exception {
        // Only FilterActivity needs the address tap to start the picker; other screens, such as
        // the buy screen, start it on their own. With no names, nothing is tapped.
        if (names.length > 0 && screen instanceof FilterActivity) {
            screen.findViewById(R.id.f_txt_address).performClick();
        }
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, asked.intent).setup().get();
        // Each name is tapped in order on the picker's current level, for example province, then
        // city, then district.
        for (String name : names) {
            AccountTest.choose(city, name);
        }
        assertTrue(city.isFinishing());
        // Delivers RESULT_OK and the picker's data against the original request intent, so the
        // screen's result handler receives its own request code.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
    }

    static void chooseSport(SelectSportActivity sport, String name) throws Exception {
        // A one-element array lets the lambda store the found index, since captured locals must be
        // effectively final.
        int[] at = { -1 };
        // Polls until the loaded sport list holds an item with that exact name, then taps it by
        // its position in the adapter.
        TestServer.waitFor(() -> {
            for (int i = 0; i < sport.sportAdapter.getCount(); i++) {
                Sport s = sport.sportAdapter.getItemAt(i);
                if (name.equals(s.getSportName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        ((ListView) sport.findViewById(R.id.sportListView)).performItemClick(null, at[0], 0);
    }

    /**
     * A KeywordsFlow is read as rows of TextViews; texts come out row by row, left to right within
     * each row.
     */
    static List<String> tagTexts(ViewGroup flow) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) flow.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                out.add(((TextView) row.getChildAt(j)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Same walk as tagTexts; returns the first view whose text matches exactly, and fails when no
     * tag has that text.
     */
    static View tagView(ViewGroup flow, String text) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) flow.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (text.equals(((TextView) row.getChildAt(j)).getText().toString())) {
                    return row.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no tag " + text);
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Collects each listed item's user id, so a test can check membership without depending on
     * list order.
     */
    static List<String> userIds(TeamListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.itemAt(i).getUserId());
        }
        return out;
    }

    /** The game titles the games tab lists. */
    static List<String> titles(MainActivity main) {
        // The adapter sits on the inner ListView of the pull-to-refresh wrapper, not on the
        // wrapper itself.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.movements_listview)).getRefreshableView();
        GameAdapter adapter = (GameAdapter) list.getAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getGame(i).getGameTitle());
        }
        return out;
    }

    // ---- server ----

    static String unique(String prefix) {
        // A counter plus the low part of nanoTime in base 36; for example prefix "rec", counter 3
        // and a remainder written "1a2" in base 36 give "rec31a2". This keeps names distinct
        // across runs that share one server.
        return prefix + (++seq) + Long.toString(System.nanoTime() % 100000, 36);
    }

    static String register(String name) {
        // Registers with a fixed password, sex, Shanghai codes and basketball. It returns the new
        // userid from the first reply row, and the email is made from the name.
        return (String) rows(post("members/memberRegister.do", "email", name + "@t.cn", "password", "123456", "sex",
                "1", "province", "310000", "city", "310100", "area", "", "cityNames", "上海", "sportids", "1",
                "sportNames", "篮球", "fromapp", "1")).get(0).get("userid");
    }

    /** Registers a member and stores him as the logged-in user. */
    static String login(String name) {
        // Unlike GamesTest.login, the current user is set through TestServer.login.
        String id = register(name);
        TestServer.login(id);
        return id;
    }

    static String gold(String userid) {
        // Gold comes back as a string, so tests compare against "400" or "0".
        return (String) rows(post("members/getMemberGold.do", "userid", userid)).get(0).get("goldnum");
    }

    static Map<String, Object> post(String path, String... kv) {
        Map<String, Object> reply = TestServer.post(path, kv);
        // The path is the failure message, so a refused seed call names the endpoint that failed.
        assertEquals(path, "1", reply.get("code"));
        return reply;
    }

}
