/*
 * Exercises team features from the screen a user reaches them on, against TestServer. Members,
 * teams, join requests, acceptances and leagues are seeded through `TeamsTestSeed` and `post`, and
 * the test then logs in as whichever member the case needs. Screens are built by `open` from the
 * intent the previous screen started. Results from picker, crop, sport and notice screens are fed
 * back by hand through the shadow activity. Outcomes are checked both on screen fields and in the
 * lists the server returns.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.activity.TeamsTestSeed.joinTeam;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.accept;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.isMember;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.list;
import static cn.melnotec.app.movegod.TestServer.login;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.member;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.start;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.team;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.utils.corppicture.CropImageActivity;

/** Teams, each from the screen the user reaches, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void server() {
        // Starts the server before every test.
        TestServer.start();
    }

    /**
     * Builds the activity from the given intent and runs it through setup, returning the live
     * instance.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads a view's current text as a plain `String`.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void createTeamFromMyTeamsWithPictureSportAndManifesto() throws Exception {
        // Members here are created with "2", the same value passed as the team's sport to `team`.
        String me = member("2");
        login(me);
        // `header_btn_edit` on My Teams starts the create screen, which is built from that
        // recorded intent.
        UserTeamActivity mine = open(UserTeamActivity.class, start("memberid", me));
        mine.findViewById(R.id.header_btn_edit).performClick();
        CreateTeamActivity create = open(CreateTeamActivity.class, shadowOf(mine).getNextStartedActivity());
        ShadowActivity screen = shadowOf(create);

        create.findViewById(R.id.team_img).performClick();
        create.photoPopup.getContentView().findViewById(R.id.photo_album_button).performClick();
        File picture = File.createTempFile("team", ".png");
        // The file holds only three bytes, because the crop step never runs: its result is handed
        // back with the file's path.
        Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
        // The album result carries the file URI, and the screen answers by starting the crop
        // activity checked below.
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = screen.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));

        create.findViewById(R.id.teamsport_panel).performClick();
        Bundle sport = new Bundle();
        sport.putString("sportpid", "2");
        sport.putString("sportname", "足球");
        // The sport choice comes back as a `Bundle` under "sport", holding "sportpid" and
        // "sportname".
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("sport", sport));
        ((EditText) create.findViewById(R.id.team_edit)).setText("飞鹰队");
        EditText manifesto = create.findViewById(R.id.intro_edit);
        manifesto.setText("周末一起踢球");
        screen.setCurrentFocus(manifesto);
        create.findViewById(R.id.submit_button).performClick();

        // A successful submit finishes the screen and shows the created toast.
        TestServer.waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.toast_team_created), toast());
        // The new team is the first row of the creator's team list (type "1"), and it carries the
        // name, the manifesto and a non-empty icon.
        Map<String, Object> created = list("teams/findMyAllTeamList.do", "userid", me, "type", "1").get(0);
        assertEquals("飞鹰队", created.get("name"));
        assertEquals("周末一起踢球", created.get("manifesto"));
        assertFalse(((String) created.get("icon")).isEmpty());
    }

    @Test
    public void visitorAppliesToJoinAndMemberQuits() throws Exception {
        String captain = member("2");
        String me = member("2");
        String teamid = team(captain, "2", "猛虎队");
        login(me);
        TeamDetailActivity page = open(TeamDetailActivity.class, start("teamid", teamid));
        // Waits for the page's `joined` flag; the visitor is then expected to see `layout_b`.
        TestServer.waitFor(() -> page.joined);
        assertEquals("猛虎队", shown(page, R.id.label_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_b).getVisibility());
        page.findViewById(R.id.text_header).performClick();
        // Applying only sends a request, so the toast is expected to mention needing the captain's
        // consent.
        TestServer.waitFor(() -> toast().contains("队长同意"));

        // Acceptance is seeded on the server, so a new page is opened to load the updated
        // membership.
        accept(teamid, captain, me);
        TeamDetailActivity again = open(TeamDetailActivity.class, start("teamid", teamid));
        // As a member the page shows `layout_c`; `text_rank` quits, the page returns to
        // `layout_b`, and the server no longer lists the member.
        TestServer.waitFor(() -> again.findViewById(R.id.layout_c).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.text_rank).performClick();
        TestServer.waitFor(() -> again.findViewById(R.id.layout_b).getVisibility() == View.VISIBLE);
        assertFalse(isMember(teamid, me));
    }

    @Test
    public void captainEditsTheTeamAndPostsANoticeShownOnTheTeamPage() throws Exception {
        String captain = member("2");
        String teamid = team(captain, "2", "雄鹰队");
        login(captain);
        TeamDetailActivity page = open(TeamDetailActivity.class, start("teamid", teamid));
        // `layout_a` is the view the captain sees, and it is waited for before any captain action.
        TestServer.waitFor(() -> page.findViewById(R.id.layout_a).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.label_a).performClick();
        TeamInfoActivity info = open(TeamInfoActivity.class, shadowOf(page).getNextStartedActivity());
        info.findViewById(R.id.team_info_name_layout).performClick();
        info.editInput.setText("新雄鹰");
        info.confirmButton.performClick();
        TestServer.waitFor(() -> "新雄鹰".equals(shown(info, R.id.team_info_name)));
        // The renamed team is checked in the server's team detail as well as on the info screen.
        assertEquals("新雄鹰", TestServer.rows(post("teams/findTeamdetail.do", "teamid", teamid)).get(0).get("name"));

        page.findViewById(R.id.text_x).performClick();
        Intent toNotice = shadowOf(page).getNextStartedActivity();
        TeamPublishNoticeActivity notice = open(TeamPublishNoticeActivity.class, toNotice);
        EditText text = notice.findViewById(R.id.teamNoticeEdit);
        text.setText("周六下午训练");
        shadowOf(notice).setCurrentFocus(text);
        notice.findViewById(R.id.add).performClick();
        TestServer.waitFor(notice::isFinishing);
        // The notice screen's result is routed back to the team page by hand, the way the platform
        // would deliver it.
        shadowOf(page).receiveResult(toNotice, Activity.RESULT_OK, shadowOf(notice).getResultIntent());
        page.findViewById(R.id.text_joininfo).performClick();
        // The page then passes the posted notice on as "result" inside "initValues", and the
        // server stores it as the team's "proclamation".
        assertEquals("周六下午训练", shadowOf(page).getNextStartedActivity().getBundleExtra("initValues").getString("result"));
        assertEquals("周六下午训练",
                TestServer.rows(post("teams/findTeamdetail.do", "teamid", teamid)).get(0).get("proclamation"));
    }

    @Test
    public void captainRemovesAMemberAfterConfirming() throws Exception {
        String captain = member("2");
        String mate = member("2");
        String teamid = team(captain, "2", "蓝鲸队");
        joinTeam(teamid, captain, mate);
        login(captain);
        TeamDetailActivity page = open(TeamDetailActivity.class, start("teamid", teamid));
        // Two users are loaded: the captain and the seeded mate.
        TestServer.waitFor(() -> page.userItems.size() == 2);
        page.findViewById(R.id.label_memberlist).performClick();
        TeamMemberActivity members = open(TeamMemberActivity.class, shadowOf(page).getNextStartedActivity());
        ListView rows = members.pullToRefreshListView.getRefreshableView();
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 2);

        // The long click is sent straight to the listener for position 1, and the confirm dialog's
        // positive button does the removal.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertFalse(isMember(teamid, mate));
        // Only the mate is gone; the captain is still a member.
        assertTrue(isMember(teamid, captain));
    }

    @Test
    public void teamChatSendsAndShowsTheMessage() throws Exception {
        String captain = member("2");
        String teamid = team(captain, "2", "银狐队");
        login(captain);
        TeamDetailActivity page = open(TeamDetailActivity.class, start("teamid", teamid));
        page.findViewById(R.id.text_y).performClick();
        TeamChatActivity chat = open(TeamChatActivity.class, shadowOf(page).getNextStartedActivity());
        // Waits for the chat's first refresh to end before typing.
        TestServer.waitFor(() -> !chat.refreshList.isRefreshing());
        chat.inputEdit.setText("今晚几点集合？");
        chat.findViewById(R.id.chat_send_btn).performClick();
        // After the send, the list holds the one message; its row shows the same content and
        // nickname as the server's chat row, and the input is cleared.
        TestServer.waitFor(() -> chat.listView.getAdapter().getCount() == 1);
        Map<String, Object> sent = list("teams/getTeamChatList.do", "teamid", teamid).get(0);
        assertEquals("今晚几点集合？", sent.get("content"));
        View row = chat.listView.getAdapter().getView(0, null, chat.listView);
        assertEquals("今晚几点集合？", ((TextView) row.findViewById(R.id.conversation_list_item_lastmsg_tv)).getText().toString());
        assertEquals(sent.get("nickname"), ((TextView) row.findViewById(R.id.conversation_list_item_nickname_tv)).getText().toString());
        assertEquals("", chat.inputEdit.getText().toString());
    }

    @Test
    public void myTeamsOpenTheTeamAndItsGames() throws Exception {
        String captain = member("2");
        String teamid = team(captain, "2", "闪电队");
        // Seeds a league published by the captain, then enters the team into it with objtype "2"
        // under the team's name.
        post("leagues/pubLeagues.do", "userid", captain, "name", "城市联赛", "sportpid", "2", "sportnames", "足球",
                "classify", "2", "applyobj", "2");
        String league = (String) list("leagues/findMyPubLeaguesList.do", "userid", captain).get(0).get("id");
        post("leagues/applyLeagues.do", "leagueid", league, "userid", captain, "objtype", "2", "name", "闪电队");
        login(captain);

        UserTeamActivity mine = open(UserTeamActivity.class, start("memberid", captain));
        ListView teams = mine.pullListView.getRefreshableView();
        TestServer.waitFor(() -> teams.getAdapter().getCount() == 1);
        teams.performItemClick(null, 0, 0);
        TeamDetailActivity page = open(TeamDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        // Both the enabled challenge-list button and one loaded team item are waited for before
        // clicking through to the games.
        TestServer.waitFor(() -> page.findViewById(R.id.text_challengelist).isEnabled() && page.teamItems.size() == 1);
        page.findViewById(R.id.text_challengelist).performClick();
        TeamGameActivity games = open(TeamGameActivity.class, shadowOf(page).getNextStartedActivity());
        // The games screen receives the team's id and lists the one league entered above.
        assertEquals(teamid, games.teamId);
        TestServer.waitFor(() -> games.games.size() == 1);
        assertEquals("城市联赛", games.games.get(0).getGameTitle());
    }

    @Test
    public void refusedTeamInputsSendNothing() throws Exception {
        String me = member("2");
        login(me);
        CreateTeamActivity create = open(CreateTeamActivity.class, new Intent());
        // Submitting with no name is refused with a toast.
        create.findViewById(R.id.submit_button).performClick();
        assertEquals(create.getString(R.string.toast_team_name_empty), toast());
        // Back with unsaved input shows a dialog instead of finishing, and no team reaches the
        // server.
        create.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(create.isFinishing());
        assertTrue(list("teams/findMyAllTeamList.do", "userid", me, "type", "1").isEmpty());

        String teamid = team(me, "2", "晨跑队");
        TeamChatActivity chat = open(TeamChatActivity.class, start("teamid", teamid));
        // Sending an empty chat message leaves `loading` false and the server's chat list empty.
        chat.findViewById(R.id.chat_send_btn).performClick();
        TestServer.waitFor(() -> !chat.refreshList.isRefreshing());
        assertFalse(chat.loading);
        assertTrue(list("teams/getTeamChatList.do", "teamid", teamid).isEmpty());
    }

    @Test
    public void onlyTheCaptainRemovesMembersAndJoiningNeedsTheTeamsSport() throws Exception {
        String captain = member("2");
        String mate = member("2");
        String teamid = team(captain, "2", "白鲨队");
        joinTeam(teamid, captain, mate);
        login(mate);
        TeamMemberActivity members = open(TeamMemberActivity.class, start("teamid", teamid));
        ListView rows = members.pullToRefreshListView.getRefreshableView();
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 2);
        // The mate's long click is refused with a captain-only toast, and no confirm dialog is
        // ever created.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        assertEquals("只有队长才能剔除队员", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // "5" differs from the team's "2", and that difference is what the test expects to produce
        // the no-common-sport toast.
        String runner = member("5");
        login(runner);
        TeamDetailActivity page = open(TeamDetailActivity.class, start("teamid", teamid));
        TestServer.waitFor(() -> page.findViewById(R.id.layout_b).getVisibility() == View.VISIBLE);
        // The sport check reply comes after the join check, so the test waits before clicking.
        settle();
        page.findViewById(R.id.text_header).performClick();
        assertTrue(toast().contains("没有共同的运动项目"));
        // No system message created by the runner reaches the captain.
        for (Map<String, Object> m : list("common/getSystemMessageList.do", "userid", captain)) {
            assertFalse(runner.equals(m.get("createid")));
        }
    }

    /** Lets the replies still under way arrive (the sport check follows the join check). */
    private static void settle() throws Exception {
        // The deadline is 700 ms from now; the condition only turns true once the clock passes it,
        // so the wait lasts at least that long whatever the screens do.
        long end = System.currentTimeMillis() + 700;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }
}
