/*
 * Runs the game screens under Robolectric against the shared test server: publishing and editing a
 * game through its form, the detail screen for organisers, viewers and participants, sign-up,
 * comments and the my-games tabs. Games are seeded with pubLeagues.do through game(), found again
 * by name with gameId(), and read back from the server with league() to check what the screens
 * sent. Screens are opened with an initValues bundle through open(). Detail screens are only used
 * after detail() has waited for the game to load. Form input goes through the AccountTest helpers;
 * poster, popup and date drive the picture picker, popups and date dialogs.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.activity.AccountTest.email;
import static cn.melnotec.app.movegod.activity.AccountTest.next;
import static cn.melnotec.app.movegod.activity.AccountTest.pick;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.activity.AccountTest.register;
import static cn.melnotec.app.movegod.activity.AccountTest.row;
import static cn.melnotec.app.movegod.activity.AccountTest.text;
import static cn.melnotec.app.movegod.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.fragment.DiscoverTest;
import cn.melnotec.app.utils.corppicture.CropImageActivity;

/** Games: publish and edit, view, sign up, organiser and participant actions, comments, my games. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * The Robolectric application, used for strings, preferences and the cache directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void publishGameFromPlusMenuWithCroppedPoster() throws Exception {
        // login() here registers and stores the id in preferences; the screens read the current
        // user from there.
        String me = login();
        MainActivity main = DiscoverScreensTest.main(0);
        // The plus button opens a menu; its first item starts the publish form.
        main.findViewById(R.id.main_publish).performClick();
        ((ViewGroup) main.findViewById(R.id.main_menu_items)).getChildAt(0).performClick();
        MovementIssueActivity form = next(main, MovementIssueActivity.class);
        poster(form);
        // A nearly unique name, so gameId can find this game among the member's published games.
        String name = "杯赛" + System.nanoTime() % 100000;
        type(form, R.id.txtName, name);
        type(form, R.id.txtDunnum, "16");
        // The sport and city pickers are answered with these values instead of being driven tap by
        // tap.
        pick(form, R.id.layoutSport, "sport", "sportpid", "1", "sportcid", "101", "sportname", "篮球");
        pick(form, R.id.layoutCity, "city", "type", 2, "provinceCode", "440000", "provinceName", "广东", "citycode",
                "440100", "cityname", "广州市");
        // Dates are days from today in order: sign-up opens in 1 day, closes in 5, and the game
        // starts in 10. This is the order the form accepts.
        date(form, R.id.txtSignUpBeginTime, 1);
        date(form, R.id.txtSignUpEndTime, 5);
        date(form, R.id.layoutTime, 10);
        assertEquals(day(10), text(form, R.id.txtStartTime));
        type(form, R.id.txtOrganizers, "市篮协");
        type(form, R.id.txtMedia, "体育频道");
        type(form, R.id.txtPhone, "13800138000");
        type(form, R.id.txtIntro, "三对三");
        form.findViewById(R.id.btnConfirm).performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals(app.getString(R.string.toast_issue_published), ShadowToast.getTextOfLatestToast());

        // Reads the stored game back; the dates must match the picks in the server's yyyy-MM-dd
        // form.
        Map<?, ?> game = league(gameId(me, name));
        assertEquals(day(1) + "/" + day(5) + "/" + day(10), game.get("begintime") + "/" + game.get("bendtime") + "/"
                + game.get("statrtime"));
        assertEquals("广东 广州市", game.get("citynames"));
        // The uploaded poster is stored under a files path on the server.
        assertTrue(String.valueOf(game.get("icon")).contains("/files/"));
    }

    @Test
    public void publishFormRefusesMissingPosterLongNameAndDatesOutOfOrder() throws Exception {
        login();
        MovementIssueActivity form = Robolectric.buildActivity(MovementIssueActivity.class).setup().get();
        // Submitting with no poster is refused first; submitExpecting also checks that no request
        // was started.
        submitExpecting(form, R.string.toast_issue_poster_empty);
        poster(form);
        // A 31-character name, refused as too long.
        type(form, R.id.txtName, "0123456789012345678901234567890");
        submitExpecting(form, R.string.toast_issue_name_too_long);

        // A sign-up start of yesterday is refused with a toast, and the field stays empty.
        date(form, R.id.txtSignUpBeginTime, -1);
        assertEquals(app.getString(R.string.toast_start_before_now), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.txtSignUpBeginTime));
        date(form, R.id.txtSignUpBeginTime, 3);
        // A sign-up end one day before the start is refused.
        date(form, R.id.txtSignUpEndTime, 2);
        assertEquals(app.getString(R.string.toast_end_before_start), ShadowToast.getTextOfLatestToast());
        date(form, R.id.txtSignUpEndTime, 6);
        // A game start of day 5, before the sign-up end of day 6, is refused. The start stays
        // empty, while the two sign-up dates keep their valid values.
        date(form, R.id.layoutTime, 5);
        assertEquals(app.getString(R.string.toast_signup_deadline_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.txtStartTime));
        assertEquals(day(3) + day(6), text(form, R.id.txtSignUpBeginTime) + text(form, R.id.txtSignUpEndTime));
    }

    @Test
    public void organiserEditsHidesShowsAndDeletesHisGame() throws Exception {
        String me = login();
        // The organiser owns the game, so the owner panel shows.
        String id = game(me, "春季联赛", "1", day(10));
        MovementDetailActivity detail = detail(id, me, "1");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.owner_panel).getVisibility());
        // Switching the stored user to another member and restarting the screen must hide the
        // panel. Switching back restores it for the steps below.
        new UserPreferences(app).setUserId(register(email(), "secret1"));
        detail.onRestart();
        assertEquals(View.GONE, detail.findViewById(R.id.owner_panel).getVisibility());
        new UserPreferences(app).setUserId(me);
        detail.onRestart();

        // The edit button opens the form filled with the game. Saving a new name updates the
        // server record.
        detail.findViewById(R.id.ltv_match_promote_edit).performClick();
        MovementIssueActivity form = next(detail, MovementIssueActivity.class);
        assertEquals("春季联赛", text(form, R.id.txtName));
        type(form, R.id.txtName, "春季联赛决赛");
        form.findViewById(R.id.btnConfirm).performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals(app.getString(R.string.toast_game_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("春季联赛决赛", league(id).get("name"));

        // The same button toggles visibility: the first tap sets isshow to 0, the second back to
        // 1. The label changes with each reply.
        detail.findViewById(R.id.ltv_match_promote_create).performClick();
        TestServer.waitFor(() -> "上架".equals(text(detail, R.id.txv_match_promote_grade2)));
        assertEquals("0", league(id).get("isshow"));
        detail.findViewById(R.id.ltv_match_promote_create).performClick();
        TestServer.waitFor(() -> "下架".equals(text(detail, R.id.txv_match_promote_grade2)));
        assertEquals("1", league(id).get("isshow"));

        // Delete asks for confirmation; after it, the screen finishes and the server has no such
        // game.
        detail.findViewById(R.id.ltv_match_promote_grade2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(detail::isFinishing);
        assertNull(league(id));
    }

    @Test
    public void viewGameShowsParticipantsCommentsIntroAndEnrolmentsAndFollows() throws Exception {
        String owner = register(email(), "secret1");
        String id = game(owner, "城市马拉松", "1", day(10));
        String runner = register(email(), "secret1");
        // A second member enrols and comments before the viewer, a third member, logs in, so both
        // counts should read (1).
        post("leagues/applyLeagues.do", "userid", runner, "leagueid", id, "name", "张三", "mobile", "13900000000",
                "sportpid", "1", "objtype", "1", "fromapp", "1");
        post("common/addReview.do", "type", "4", "objid", id, "createid", runner, "content", "加油", "fromapp", "1");
        login();
        MovementDetailActivity detail = detail(id, owner, "1");
        assertEquals("城市马拉松", text(detail, R.id.txv_match_promote_title_mobile));
        TestServer.waitFor(() -> text(detail, R.id.txv_match_joiners).endsWith("(1)")
                && text(detail, R.id.txv_match_comments).endsWith("(1)"));
        assertEquals(1, ((ListView) detail.findViewById(R.id.lsv_match_comments)).getAdapter().getCount());

        // Following the game raises its follow count, on screen and on the server, from 0 to 1.
        detail.findViewById(R.id.imv_match_promote_attention).performClick();
        TestServer.waitFor(() -> "1".equals(text(detail, R.id.txv_match_promote_attention_nums)));
        assertEquals("1", league(id).get("attentions"));

        detail.findViewById(R.id.txv_match_promote_intro).performClick();
        MovementDetailIntroduceActivity intro = next(detail, MovementDetailIntroduceActivity.class);
        // The intro screen shows the intrdution text that game() sends.
        assertEquals("一起来比赛", text(intro, R.id.txtIntro));

        detail.findViewById(R.id.txv_match_joiners).performClick();
        EnrollListveiwActivity enrolls = next(detail, EnrollListveiwActivity.class);
        ListView list = ((PullToRefreshListView) enrolls.findViewById(R.id.enroll_listview)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // With one enrolment, pulling up at the end of the list loads nothing more and shows the
        // no-more-data toast.
        DiscoverTest.pullUpAtTheEnd((PullToRefreshListView) enrolls.findViewById(R.id.enroll_listview));
        TestServer.waitFor(() -> ShadowToast.showedToast(app.getString(R.string.toast_no_more_data)));
    }

    @Test
    public void signUpFromDetailWithNameAndPhone() throws Exception {
        String owner = register(email(), "secret1");
        String id = game(owner, "篮球公开赛", "1", day(10));
        String me = login();
        // A detail screen for a game id that does not exist is not loaded. Tapping sign-up there
        // must not start a request.
        MovementDetailActivity early = open(MovementDetailActivity.class, "gameid", "0", "createid", owner,
                "applyType", "1", "type", "1");
        early.findViewById(R.id.ltv_match_promote_items).performClick();
        assertFalse(early.requestPending);
        MovementDetailActivity detail = detail(id, owner, "1");
        // Sign-up is tapped only after the game's sport ids have loaded.
        TestServer.waitFor(() -> detail.sportIds != null);
        detail.findViewById(R.id.ltv_match_promote_items).performClick();
        MovementSignActivity sign = next(detail, MovementSignActivity.class);
        // The sign screen fills the name itself; the test waits for it, then types only the phone
        // number into sign_nickname_input.
        TestServer.waitFor(() -> !text(sign, R.id.sign_name_input).isEmpty());
        type(sign, R.id.sign_nickname_input, "13700000000");
        sign.findViewById(R.id.sign_submit_button).performClick();
        TestServer.waitFor(sign::isFinishing);
        assertEquals(app.getString(R.string.toast_game_sign_success), ShadowToast.getTextOfLatestToast());
        // The server confirms the enrolment for this member.
        assertEquals("1", row(post("leagues/checkIsApplyLeagues.do", "userid", me, "leagueid", id, "objtype", "1"))
                .get("isapply"));
    }

    @Test
    public void signUpAndCommentRefuseWhatTheScreensDoNotAccept() throws Exception {
        String owner = register(email(), "secret1");
        // applyobj "2" makes a team game, which an individual cannot join from the detail screen.
        String teamGame = game(owner, "团体赛", "2", day(10));
        String me = login();
        MovementDetailActivity detail = detail(teamGame, owner, "2");
        // Waits for the check on the user's relation to the game before tapping sign-up, so the
        // refusal comes from the loaded state.
        TestServer.waitFor(() -> detail.resultCheckUserCreateGame != null);
        detail.findViewById(R.id.ltv_match_promote_items).performClick();
        assertEquals(app.getString(R.string.activity_movedetail_need_team), ShadowToast.getTextOfLatestToast());
        // A game that started yesterday with sign-up closed two days ago: sign-up is refused, but
        // following still works.
        MovementDetailActivity closed = detail(game(owner, "已截止", "1", day(-1), day(-2)), owner, "1");
        closed.findViewById(R.id.ltv_match_promote_items).performClick();
        assertEquals(app.getString(R.string.activity_movedetail_invalid), ShadowToast.getTextOfLatestToast());
        closed.findViewById(R.id.imv_match_promote_attention).performClick();
        TestServer.waitFor(() -> "1".equals(text(closed, R.id.txv_match_promote_attention_nums)));

        MovementSignActivity sign = open(MovementSignActivity.class, "gameid", teamGame, "sportid", "1", "applyType", "1");
        // An empty name is refused first, then an empty phone. Nothing may be enrolled, so the
        // server still reports isapply "0".
        type(sign, R.id.sign_name_input, "");
        sign.findViewById(R.id.sign_submit_button).performClick();
        assertEquals(app.getString(R.string.toast_sign_name_empty), ShadowToast.getTextOfLatestToast());
        type(sign, R.id.sign_name_input, "李四");
        type(sign, R.id.sign_nickname_input, "");
        sign.findViewById(R.id.sign_submit_button).performClick();
        assertEquals(app.getString(R.string.toast_sign_phone_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("0", row(post("leagues/checkIsApplyLeagues.do", "userid", me, "leagueid", teamGame, "objtype",
                "1")).get("isapply"));

        // isMyGame true makes the comment screen refuse the user's own game.
        GameCommentActivity own = open(GameCommentActivity.class, "gameid", teamGame, "isMyGame", true);
        own.findViewById(R.id.payButton).performClick();
        assertEquals(app.getString(R.string.toast_cannot_comment_own_game), ShadowToast.getTextOfLatestToast());
        GameCommentActivity comments = open(GameCommentActivity.class, "gameid", teamGame, "isMyGame", false);
        comments.findViewById(R.id.payButton).performClick();
        // On another's game the comment popup opens. Confirming with no text shows the input hint
        // as a toast and leaves submitting false.
        popup().findViewById(R.id.confirmButton).performClick();
        assertEquals(app.getString(R.string.comment_input_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(comments.submitting);
    }

    @Test
    public void participantEndsGameAsksForRewardAndReportsIt() throws Exception {
        String owner = register(email(), "secret1");
        // The game started yesterday and the member is enrolled, which is the state the detail
        // screen needs to offer ending the game.
        String id = game(owner, "周末友谊赛", "1", day(-1));
        String me = login();
        post("leagues/applyLeagues.do", "userid", me, "leagueid", id, "name", "王五", "mobile", "13600000000",
                "sportpid", "1", "objtype", "1", "fromapp", "1");
        MovementDetailActivity detail = detail(id, owner, "1");
        TestServer.waitFor(() -> detail.isApplied);
        detail.findViewById(R.id.ltv_match_promote_apply_type).performClick();
        TestServer.waitFor(() -> detail.joinPopup.isShowing());
        assertTrue(detail.popupMessage.getText().toString().contains("周末友谊赛"));
        // Builds 200 copies of one character. Inserting one more at the end leaves the length at
        // 200, so the input is capped there.
        detail.popupInput.setText(new String(new char[200]).replace("\0", "球"));
        detail.popupInput.setSelection(200);
        detail.popupInput.getText().insert(200, "多");
        assertEquals(200, detail.popupInput.length());
        detail.popupInput.setText("进了三个球");
        // The test taps btn_popup_cancel and expects the request-sent toast; the reply's code and
        // the typed text are then kept on the screen.
        detail.joinPopup.getContentView().findViewById(R.id.btn_popup_cancel).performClick();
        assertEquals(app.getString(R.string.toast_reward_request_sent), ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> detail.pendingResult != null);
        assertEquals("1", detail.pendingResult.get("code"));
        assertEquals("进了三个球", detail.inputCode);

        // btn_share opens the report popup; submitting a reason shows the thank-you toast once the
        // server answers.
        detail.findViewById(R.id.btn_share).performClick();
        assertTrue(detail.reportPopup.isShowing());
        detail.reportInput.setText("虚假赛事");
        detail.reportSubmitButton.performClick();
        TestServer.waitFor(() -> "感谢您的举报，我们会尽快处理！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentOnGameFromDetail() throws Exception {
        String owner = register(email(), "secret1");
        String id = game(owner, "羽毛球赛", "1", day(10));
        String me = login();
        MovementDetailActivity detail = detail(id, owner, "1");
        detail.findViewById(R.id.txv_match_comments).performClick();
        GameCommentActivity comments = next(detail, GameCommentActivity.class);
        // Waits for the first list reply before adding a comment, so the list count checked below
        // is the count after the new comment.
        TestServer.waitFor(() -> comments.listResponse != null);
        comments.findViewById(R.id.payButton).performClick();
        View box = popup();
        ((android.widget.EditText) box.findViewById(R.id.contentInput)).setText("期待");
        box.findViewById(R.id.confirmButton).performClick();
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.comment_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // The comment screen's result carries the new total, "1", in its initValues bundle.
        assertEquals("1", shadowOf(comments).getResultIntent().getBundleExtra("initValues").getString("total"));
        Map<?, ?> review = row(post("common/getReviewList.do", "type", "4", "objid", id, "pageNo", "1", "pageRows",
                "30"));
        // The server holds the comment under the viewer's member id with the typed text.
        assertEquals(me + "期待", "" + review.get("memberid") + review.get("content"));
    }

    @Test
    public void myGamesListsPublishedAndJoinedGames() throws Exception {
        String other = register(email(), "secret1");
        // The other member's game is joined by the viewer; the viewer's own game is published.
        // Each tab should list exactly one.
        String joined = game(other, "别人的赛事", "1", day(10));
        String me = login();
        game(me, "我的赛事", "1", day(10));
        post("leagues/applyLeagues.do", "userid", me, "leagueid", joined, "name", "我", "mobile", "13500000000",
                "sportpid", "1", "objtype", "1", "fromapp", "1");
        UserGameActivity games = open(UserGameActivity.class, "memberid", me);
        // Idling lets the fragments attach before their views are read.
        shadowOf(Looper.getMainLooper()).idle();
        GameAdapter pub = adapter(games.pubFragment.getView(), R.id.pull_to_refresh);
        TestServer.waitFor(() -> pub.getCount() == 1);
        assertEquals("我的赛事", pub.getGame(0).getGameTitle());
        games.findViewById(R.id.gameJoinTab).performClick();
        // The tab tap's fragment change is posted; idling runs it so the joined tab is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(games.joinFragment.isVisible());
        // The two tabs use different list ids.
        GameAdapter join = adapter(games.joinFragment.getView(), R.id.pull_refresh_list);
        TestServer.waitFor(() -> join.getCount() == 1);
        assertEquals("别人的赛事", join.getGame(0).getGameTitle());
    }

    // ---- helpers ----

    private String login() {
        // Stores the id only in UserPreferences, which is where these screens read the current
        // user.
        String id = register(email(), "secret1");
        new UserPreferences(app).setUserId(id);
        return id;
    }

    /** A game owned by userid in sport 1; sign-up runs from today for 5 days; returns its id. */
    private static String game(String userid, String name, String applyobj, String statrtime) {
        // When no end is given, sign-up closes five days from today.
        return game(userid, name, applyobj, statrtime, day(5));
    }

    private static String game(String userid, String name, String applyobj, String statrtime, String bendtime) {
        // Sign-up opens nine days before today, so it is already open. Callers pick the start day
        // and applyobj; the other fields, such as the intro text checked in the view test, are
        // fixed.
        post("leagues/pubLeagues.do", "userid", userid, "name", name, "dunnum", "8", "sportpid", "1", "sportnames",
                "篮球", "province", "440000", "citynames", "广东", "begintime", day(-9), "bendtime", bendtime, "statrtime",
                statrtime, "applyobj", applyobj, "age", "1", "price", "1", "organizers", "体育局", "media", "报纸",
                "phone", "020123", "intrdution", "一起来比赛", "classify", "1", "fromapp", "1");
        return gameId(userid, name);
    }

    private static String gameId(String userid, String name) {
        // Looks in the first 30 games the member published with status 0 and returns the id of the
        // first one whose name matches exactly; it fails when none matches.
        List<?> rows = (List<?>) ((Map<?, ?>) post("leagues/findMyPubLeaguesList.do", "userid", userid, "status", "0",
                "pageNo", "1", "pageRows", "30").get("data")).get("Rows");
        for (Object r : rows) {
            if (name.equals(((Map<?, ?>) r).get("name"))) {
                return (String) ((Map<?, ?>) r).get("id");
            }
        }
        throw new AssertionError("game not published: " + name);
    }

    private static Map<?, ?> league(String id) {
        List<?> rows = (List<?>) ((Map<?, ?>) post("leagues/findLeaguesDetail.do", "leagueid", id).get("data"))
                .get("Rows");
        // Null when the server returns no rows, which is how the delete test sees the game is
        // gone.
        return rows.isEmpty() ? null : (Map<?, ?>) rows.get(0);
    }

    /** The detail screen as a games list opens it, once the game has loaded. */
    private MovementDetailActivity detail(String gameid, String createid, String applyType) throws Exception {
        // The extras are those the games list is expected to send; the caller chooses the
        // applyType.
        MovementDetailActivity detail = open(MovementDetailActivity.class, "gameid", gameid, "createid", createid,
                "applyType", applyType, "type", "1");
        // Returns only after the game details have loaded, so taps act on a filled screen.
        TestServer.waitFor(() -> detail.gameInfo != null);
        return detail;
    }

    private <T extends Activity> T open(Class<T> screen, Object... values) {
        Bundle extras = new Bundle();
        // Values come in key, value pairs. Booleans go in as booleans; any other value is cast to
        // String, so only String or Boolean values fit, and an odd count runs past the array.
        for (int i = 0; i < values.length; i += 2) {
            if (values[i + 1] instanceof Boolean) {
                extras.putBoolean((String) values[i], (Boolean) values[i + 1]);
            } else {
                extras.putString((String) values[i], (String) values[i + 1]);
            }
        }
        // Everything goes into the single initValues bundle on an explicit intent for the screen.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("initValues", extras)).setup().get();
    }

    /** Cover tap, gallery pick of a fresh picture, then the crop screen's confirm, as the user does it. */
    private void poster(MovementIssueActivity form) throws Exception {
        // The cover tap opens a popup whose gallery button must start an ACTION_PICK intent.
        form.findViewById(R.id.imgCover).performClick();
        popup().findViewById(R.id.btnGallery).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app.getCacheDir(), "poster_" + System.nanoTime() + ".png");
        // A new 160 by 90 black PNG in the cache directory, named with nanoTime, so each call
        // picks a fresh file.
        ImageIO.write(new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CropImageActivity crop = next(form, CropImageActivity.class);
        crop.findViewById(R.id.crop_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result is delivered against the crop screen's own intent; afterwards the form's
        // imagePath must name a file that exists.
        shadowOf(form).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(new File(form.imagePath).exists());
    }

    private static View popup() {
        // The latest popup window shown in the application; it must still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps the date field and picks today plus the given days in the picker. */
    private static void date(Activity screen, int field, int days) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // For example, days of -1 gives yesterday, which the publish form rejects. Calendar months
        // start at 0, as updateDate expects.
        c.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted, such as the form's check and its toast, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // The same yyyy-MM-dd form the server stores and the form shows; an offset of 0 gives
        // today.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private void submitExpecting(MovementIssueActivity form, int toast) {
        form.findViewById(R.id.btnConfirm).performClick();
        assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
        // A refused submit must leave the form not submitting.
        assertFalse(form.submitting);
    }

    private static GameAdapter adapter(View root, int listId) {
        // The adapter sits on the inner ListView of the pull-to-refresh view found under the
        // fragment's root.
        return (GameAdapter) ((PullToRefreshListView) root.findViewById(listId)).getRefreshableView().getAdapter();
    }
}
