/*
 * Drives the arena and one-on-one challenge screens through Robolectric against the test server
 * and checks both what the screens show and what the server then returns. Each test registers
 * fresh members, seeds what it needs with direct server posts, opens screens with their expected
 * extras, taps views and dialog buttons, and then polls with TestServer.waitFor until the
 * asynchronous reply has changed the screen. Gold checks start from the balance of 500 that a new
 * member has (see buyingAPropReturnsItToTheForm) and subtract each stake. The second group of
 * tests covers the refusals: wrong sport, the owner attacking, a closed arena, a missing team, too
 * little gold, empty forms and an unaccepted challenge.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.TestServer.login;
import static cn.melnotec.app.movegod.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.utils.HttpUtils;

/** Arenas and challenges against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ArenaChallengeTest {

    /**
     * Counter that makes each registered email unique within the run; it is static, so it keeps
     * counting across tests.
     */
    private static int seq;

    @Before
    public void startServer() {
        // Each test starts with the server started again, so the members and arenas a test relies
        // on are the ones it creates itself.
        TestServer.start();
    }

    @Test
    public void createArenaPublishesItWithTheBounty() throws Exception {
        String me = member("1");
        login(me);
        CreateArenaActivity act = Robolectric.buildActivity(CreateArenaActivity.class).setup().get();
        // The back key asks for confirmation first; the negative answer must leave the form open,
        // or the steps below would act on a finishing activity.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(act.isFinishing());
        type(act, R.id.create_arena_activity_first_title, "周末斗牛");
        type(act, R.id.create_arena_activity_first_description, "三对三");
        pick(act, R.id.create_arena_activity_first_sports, SelectSportActivity.class, "sport", "sportpid", "1",
                "sportname", "篮球");
        act.findViewById(R.id.create_arena_activity_first_team).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and the date row then reads
        // 2099-01-01.
        date.updateDate(2099, 0, 1);
        answer(date, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2099-01-01", text(act, R.id.create_arena_activity_first_date_second_txt));
        // A city result of type 1 carries only a province, and the published arena's citynames is
        // checked below against that province name.
        pick(act, R.id.create_arena_activity_first_date, SelectCityActivity.class, "city", "type", 1,
                "provinceCode", "110000", "provinceName", "北京");
        pick(act, R.id.create_arena_activity_first_address, SelectPropActivity.class, "prop", "propid", "22",
                "propname", "银牌", "gold", "100");
        act.findViewById(R.id.activity_title_finish).performClick();
        // Publishing is an asynchronous server call, so the test polls until the screen finishes
        // itself rather than asserting straight after the tap.
        TestServer.waitFor(act::isFinishing);
        assertTrue(ShadowToast.showedToast("擂台创建成功"));
        Map<?, ?> arena = row(post("arenas/findObjectArenasList.do", "objtype", "1", "objid", me), 0);
        assertEquals("周末斗牛", arena.get("title"));
        assertEquals("北京", arena.get("citynames"));
        // 500 starting gold minus the 100-gold prop used as bounty leaves 400.
        assertEquals("400", gold(me));
    }

    @Test
    public void attackStakesTheBountyAndListsTheChallenger() throws Exception {
        // Both members register with sport "1", which matches the arena's sport, so the attack is
        // not refused.
        String owner = member("1"), me = member("1");
        // A personal arena (type 1) whose object is the owner, with a bounty of 100.
        String id = arena(owner, "1", owner, "100");
        login(me);
        ArenaDetailActivity act = detail(id, owner, "1");
        act.findViewById(R.id.attention_layout).performClick();
        // For a member who is not the owner, the attention layout is the attack button; the
        // positive answer confirms the stake.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        TestServer.waitFor(() -> act.attackers.size() == 1);
        assertTrue(ShadowToast.showedToast("攻擂申请已提交"));
        assertEquals("攻擂的人(1)", text(act, R.id.attackers_title));
        // The challenger stakes the same 100 as the bounty: 500 − 100 = 400.
        assertEquals("400", gold(me));
    }

    @Test
    public void ownerPicksTheChallengerUploadsAndTheResultIsShown() throws Exception {
        String owner = member("1"), rival = member("1");
        String id = arena(owner, "1", owner, "100");
        // The rival's attack is seeded straight on the server, so the owner's list of challengers
        // has exactly one row.
        post("arenas/challengeArenas.do", "arenasid", id, "challengeid", rival, "propsid", "22", "gold", "100");
        login(owner);
        Bundle args = new Bundle();
        args.putString("arenaid", id);
        args.putString("type", "1");
        args.putString("state", "0");
        args.putBoolean("isMyArena", true);
        ArenaChallengerActivity choose = build(ArenaChallengerActivity.class, args);
        AdapterView<?> list = choose.refreshList.getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // Tapping the only challenger asks for confirmation; once the server accepts, the screen
        // sets RESULT_OK, and the test polls for that.
        list.performItemClick(null, 0, 0);
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        TestServer.waitFor(() -> shadowOf(choose).getResultCode() == Activity.RESULT_OK);
        assertTrue(ShadowToast.showedToast("已选定挑战者"));

        ArenaDetailActivity detail = detail(id, owner, "1");
        TestServer.waitFor(() -> detail.attackers.size() == 1);
        // With a challenger chosen, the same layout that means attack to others opens the result
        // upload for the owner.
        detail.findViewById(R.id.attention_layout).performClick();
        ChallengeUploadResultActivity upload = next(detail, ChallengeUploadResultActivity.class);
        type(upload, R.id.challenge_upload_result_activity_second_content, "21比15");
        upload.findViewById(R.id.activity_title_finish).performClick();
        TestServer.waitFor(upload::isFinishing);
        login(rival);
        ArenaDetailActivity theirs = detail(id, owner, "1");
        TestServer.waitFor(() -> theirs.attackers.size() == 1);
        // The rival sees the upload label once the owner has sent a result.
        assertEquals("上传成绩", text(theirs, R.id.challenge_text));
        theirs.findViewById(R.id.attention_layout).performClick();
        ChallengeUploadResultActivity agree = next(theirs, ChallengeUploadResultActivity.class);
        // The rival taps the right button of the result form and then submits; after that the
        // server reports the arena as over (isover "2") with the owner as winner.
        agree.findViewById(R.id.challenge_upload_result_activity_first_rightbtn_layout).performClick();
        agree.findViewById(R.id.activity_title_finish).performClick();
        TestServer.waitFor(agree::isFinishing);
        Map<?, ?> arena = row(post("arenas/getArenas.do", "arenasid", id, "type", "1"), 0);
        assertEquals("2", arena.get("isover"));
        assertEquals(owner, arena.get("winid"));
        // The 200 received equals the owner's 100 bounty plus the rival's 100 stake.
        assertEquals("200", row(post("golds/findMemberReceivegoldList.do", "userid", owner), 0).get("goldnum"));

        login(owner);
        ArenaDetailActivity decided = detail(id, owner, "1");
        decided.findViewById(R.id.challenge_layout).performClick();
        // The result screen shows the text the owner typed when uploading, which shows that the
        // uploaded text is stored with the arena.
        assertEquals("21比15", text(next(decided, ArenaResultActivity.class), R.id.movegod_arena_result_text));
    }

    @Test
    public void commentsArePostedAndListed() throws Exception {
        String owner = member("1"), me = member("1");
        String id = arena(owner, "1", owner, "50");
        login(me);
        Bundle args = new Bundle();
        args.putString("arenaid", id);
        args.putString("arenaTitle", "擂台");
        ArenaCommentActivity act = build(ArenaCommentActivity.class, args);
        act.findViewById(R.id.btn_arena_comment_write).performClick();
        // The comment input lives in a popup, so it must be showing before text is set and sent.
        assertTrue(act.commentPopup.isShowing());
        act.commentInput.setText("擂主加油");
        act.submitButton.performClick();
        TestServer.waitFor(() -> act.commentAdapter.getCount() == 1);
        assertTrue(ShadowToast.showedToast("评论成功"));
        // Comments for an arena are read back with type "2" and the arena id as objid.
        assertEquals("擂主加油", row(post("common/getReviewList.do", "type", "2", "objid", id), 0).get("content"));
    }

    @Test
    public void challengeAMemberAndUploadTheResultFromTheList() throws Exception {
        String me = member("1"), rival = member("1");
        login(me);
        // The challenge form is opened against the rival, with sport 1 as the only sport offered.
        ChallengeActivity act = build(ChallengeActivity.class, challengeArgs(rival));
        pick(act, R.id.challenge_create_activity_sport_item, SelectSportActivity.class, "sport", "sportpid", "1",
                "sportname", "篮球");
        pick(act, R.id.challenge_create_activity_prop_item, SelectPropActivity.class, "prop", "propid", "21",
                "propname", "铜牌", "gold", "50");
        act.findViewById(R.id.activity_title_finish).performClick();
        TestServer.waitFor(act::isFinishing);
        assertTrue(ShadowToast.showedToast("挑战创建成功"));
        // The challenge reaches the rival as a system message; operating on it with type 1 accepts
        // it, and only then can a result be uploaded (the last test shows the refusal when it is
        // not accepted).
        Map<?, ?> invite = row(post("common/getSystemMessageList.do", "userid", rival), 0);
        post("common/operateSystemMessage.do", "messageid", String.valueOf(invite.get("id")), "type", "1");

        // The fight is reached the way a user does, from the member's own challenge list.
        FightDetailActivity fight = fightFromMyList(me);
        fight.findViewById(R.id.fd_btn_join).performClick();
        ChallengeUploadResultActivity upload = next(fight, ChallengeUploadResultActivity.class);
        // The result is submitted without typing any text; the server still closes the fight with
        // the creator as winner.
        upload.findViewById(R.id.activity_title_finish).performClick();
        TestServer.waitFor(upload::isFinishing);
        Map<?, ?> res = row(post("members/findMyReservationsList.do", "userid", me), 0);
        assertEquals("2", res.get("isover"));
        assertEquals(me, res.get("winid"));
        // The winner receives 100, twice the 50-gold prop each side staked.
        assertEquals("100", row(post("golds/findMemberReceivegoldList.do", "userid", me), 0).get("goldnum"));
    }

    @Test
    public void buyingAPropReturnsItToTheForm() throws Exception {
        login(member("1"));
        SelectPropActivity act = Robolectric.buildActivity(SelectPropActivity.class).setup().get();
        AdapterView<?> grid = act.propGrid.getRefreshableView();
        // Waits for both the three props on sale and the member's balance, because either reply
        // may arrive first; 500 is the starting gold that the other gold checks subtract from.
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 3 && act.gold == 500);
        // Position 1 is the second prop, which the assertions below show is prop 22 at 100 gold.
        grid.performItemClick(null, 1, 1);
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The result is already set when the dialog is answered, so no waitFor is needed here.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Bundle prop = shadowOf(act).getResultIntent().getBundleExtra("prop");
        assertEquals("22", prop.getString("propid"));
        assertEquals("100", prop.getString("gold"));
    }

    // ---- the rules they rest on ----

    @Test
    public void attackRefusedForAnotherSportTheOwnerAndAClosedArena() throws Exception {
        String owner = member("1"), rival = member("1");
        String id = arena(owner, "1", owner, "100");
        // A member whose only sport is "2" cannot attack an arena for sport 1.
        login(member("2"));
        attack(detail(id, owner, "1"));
        assertTrue(ShadowToast.showedToast("您没有该擂台的运动项目，不能攻擂"));

        login(owner);
        ArenaDetailActivity mine = detail(id, owner, "1");
        // The owner section is hidden from the owner, and the owner's attack tap is refused while
        // the arena is still running.
        assertEquals(View.GONE, mine.findViewById(R.id.owner_layout).getVisibility());
        attack(mine);
        assertTrue(ShadowToast.showedToast("擂台还在进行中，不能上传成绩"));

        post("arenas/challengeArenas.do", "arenasid", id, "challengeid", rival, "propsid", "22", "gold", "100");
        // Once a challenger has attacked and been confirmed on the server, a third member's attack
        // is refused because the arena counts as closed.
        post("arenas/confirmChallenger.do", "arenasid", id, "challengeid", rival, "type", "2");
        login(member("1"));
        attack(detail(id, owner, "1"));
        assertTrue(ShadowToast.showedToast("擂台已经关闭了"));
    }

    @Test
    public void teamArenaNeedsATeamAndTooLittleGoldOffersRecharge() throws Exception {
        String captain = member("1");
        post("teams/createTeam.do", "userid", captain, "name", "铁军", "sportpid", "1", "sportnames", "篮球");
        // The id of the team just created is read back, because creating it does not return one.
        String team = (String) row(post("teams/checkIsMemberCreateTeam.do", "userid", captain, "sportpid", "1"), 0)
                .get("id");
        // A team arena (type 2) whose object is the captain's team.
        String teamArena = arena(captain, "2", team, "100");
        login(member("1"));
        // A fresh member who has no team for the sport is refused.
        attack(detail(teamArena, captain, "2"));
        assertTrue(ShadowToast.showedToast("您还没有该运动项目的队伍，不能攻擂"));

        String owner = member("1"), poor = member("1");
        String id = arena(owner, "1", owner, "200");
        // Two arenas with a bounty of 200 each bring the poor member to 500 − 400 = 100, which is
        // less than the 200 needed to attack.
        arena(poor, "1", poor, "200");
        arena(poor, "1", poor, "200");
        login(poor);
        ArenaDetailActivity act = detail(id, owner, "1");
        attack(act);
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming the dialog opens the pay screen instead of staking, so the balance stays at
        // 100.
        Intent recharge = shadowOf(act).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("100", gold(poor));
    }

    @Test
    public void formsRefuseMissingChoicesAndAChallengeUploadsOnlyOnceAccepted() throws Exception {
        String me = member("1"), rival = member("1");
        login(me);
        CreateArenaActivity create = Robolectric.buildActivity(CreateArenaActivity.class).setup().get();
        // Submitting the empty form is refused, and the title is checked first.
        create.findViewById(R.id.activity_title_finish).performClick();
        assertTrue(ShadowToast.showedToast("请输入擂台标题"));
        // The right button is tapped before a sport is picked; when sport 1 is then picked the
        // member has no team, and the form switches back to a personal arena with a toast after a
        // server check, hence the waitFor.
        create.findViewById(R.id.create_arena_activity_first_rightbtn).performClick();
        pick(create, R.id.create_arena_activity_first_sports, SelectSportActivity.class, "sport", "sportpid", "1",
                "sportname", "篮球");
        TestServer.waitFor(() -> ShadowToast.showedToast("您还没有该运动项目的队伍，已切换为个人擂台"));

        ChallengeActivity challenge = build(ChallengeActivity.class, challengeArgs(rival));
        challenge.findViewById(R.id.activity_title_finish).performClick();
        // The challenge form refuses to submit while no sport is chosen.
        assertTrue(ShadowToast.showedToast("请选择运动项目"));

        // A reservation is seeded directly and never accepted, so the join button refuses to open
        // the upload.
        post("reservations/addReservationRecord.do", "type", "1", "createid", me, "objid", me, "robjid", rival,
                "sportpid", "1", "sportnames", "篮球", "proid", "21", "goldnum", "50");
        fightFromMyList(me).findViewById(R.id.fd_btn_join).performClick();
        assertTrue(ShadowToast.showedToast("挑战还没有开始"));
    }

    // ---- helpers: seeding goes through the app's own HttpUtils ----

    private static Map<String, Object> post(String path, String... kv) {
        // copyOf pads the array with two null slots, which are then filled with the fromapp pair;
        // kv must alternate keys and values.
        String[] all = java.util.Arrays.copyOf(kv, kv.length + 2);
        all[kv.length] = "fromapp";
        all[kv.length + 1] = "1";
        return TestServer.post(path, all);
    }

    private static String member(String sportIds) {
        // The counter together with nanoTime keeps each email distinct, so each registration makes
        // a new member.
        String email = "arena" + (++seq) + "." + System.nanoTime() + "@t.cn";
        // The new member's id is read from the first row of the register reply.
        return (String) row(post("members/memberRegister.do", "email", email, "password", "pw", "sportids", sportIds),
                0).get("userid");
    }

    private static String gold(String userId) {
        return (String) row(post("members/getMemberGold.do", "userid", userId), 0).get("goldnum");
    }

    private static String arena(String userId, String type, String objId, String gold) {
        post("arenas/pubArenas.do", "type", type, "userid", userId, "objid", objId, "province", "110000",
                "citynames", "北京", "sportpid", "1", "sportnames", "篮球", "propsid", "22", "propsgold", gold,
                "title", "擂台", "remark", "来战", "endtime", "2099-01-01");
        // The id is read from row 0 of the object's arena list; a member who publishes more than
        // one arena should not rely on the returned id.
        return (String) row(post("arenas/findObjectArenasList.do", "objtype", type, "objid", objId), 0).get("id");
    }

    private static <T extends Activity> T build(Class<T> screen, Bundle initValues) {
        // Screens read their arguments from the bundle under the "initValues" extra, so every
        // built screen gets them there.
        return Robolectric.buildActivity(screen, new Intent().putExtra("initValues", initValues)).setup().get();
    }

    /** The screen the given one started, built from the very intent it started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the intent that the previous tap started; if no screen was started, the
        // getComponent call below fails.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent carries over whatever extras the screen itself put in.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Arena detail as the logged-in member, once the arena and the member's own state are shown. */
    private static ArenaDetailActivity detail(String id, String owner, String type) throws Exception {
        Bundle args = new Bundle();
        args.putString("arenaid", id);
        args.putString("createid", owner);
        args.putString("arenatype", type);
        args.putString("sportpid", "1");
        ArenaDetailActivity act = build(ArenaDetailActivity.class, args);
        // && binds tighter than ||: the wait ends when the arena has loaded and either the member
        // is the owner, or the gold has arrived together with the sport ids (personal arena) or
        // the creator's own result (team arena).
        TestServer.waitFor(() -> act.arenaInfo != null
                && (act.isOwner || act.myGold > 0 && ("1".equals(type) ? act.sportIds != null : act.creatorResult != null)));
        return act;
    }

    private static void attack(ArenaDetailActivity act) {
        // The same layout serves as the attack button for others and as the upload button for the
        // owner.
        act.findViewById(R.id.attention_layout).performClick();
    }

    private static Bundle challengeArgs(String rival) {
        Sport sport = new Sport();
        sport.setSportId("1");
        sport.setSportName("篮球");
        Bundle args = new Bundle();
        args.putString("movegodid", rival);
        // The type is put as an int here, while the arena screens receive their type as a string.
        args.putInt("type", 1);
        args.putSerializable("sports", new ArrayList<Sport>(Collections.singletonList(sport)));
        return args;
    }

    private static FightDetailActivity fightFromMyList(String me) throws Exception {
        Bundle args = new Bundle();
        args.putString("memberid", me);
        UserChallengeActivity list = build(UserChallengeActivity.class, args);
        AdapterView<?> rows = list.refreshList.getRefreshableView();
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        return next(list, FightDetailActivity.class);
    }

    /** Taps a picker row and hands back what the picker screen would return. */
    private static void pick(Activity act, int row, Class<?> picker, String key, Object... values) {
        // values alternate key and value for the bundle returned under key; the assertion checks
        // that the tapped row opened the expected picker.
        assertEquals(picker.getName(), AccountTest.pick(act, row, key, values).getComponent().getClassName());
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without idling, the click handler posted to the main looper would not have run before
        // the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
