/*
 * Exercises publishing and reading broadcasts and activities through the screens a user reaches,
 * and then checks the server's lists for what was stored. Members, teams and rows are seeded with
 * TeamsTestSeed helpers and direct posts; screens are opened with prepared extras; picker screens
 * are answered with receiveResult instead of being opened; and each asynchronous reply is awaited
 * with TestServer.waitFor. Model objects that list screens normally build from server rows are
 * built here from the same rows and passed in as extras. The last test checks that refused inputs
 * leave the server unchanged.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.activity.TeamsTestSeed.find;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.list;
import static cn.melnotec.app.movegod.TestServer.login;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.member;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.start;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.team;
import static cn.melnotec.app.movegod.activity.TeamsTestSeed.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.movegod.model.Broadcast;
import cn.melnotec.app.movegod.model.Team;

/** Broadcasts and activities, each from the screen the user reaches, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastActivityTest {

    @Before
    public void server() {
        // The server is started again before each test, so each test sees only what it seeds
        // itself.
        TestServer.start();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Builds the screen and runs it through setup, so views exist and the first loads have
        // been sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void submit(Activity a, int contentId, String content, int submitId) {
        EditText edit = a.findViewById(contentId);
        edit.setText(content);
        // Gives the screen a focused view, as it would have after real typing, before the submit
        // tap.
        shadowOf(a).setCurrentFocus(edit);
        a.findViewById(submitId).performClick();
    }

    /** The region SelectCityActivity hands back. */
    private static Intent guangzhou() {
        Bundle city = new Bundle();
        // Type 2 carries a city as well as a province; broadcasts and activities given this region
        // store "广东 广州" as citynames.
        city.putInt("type", 2);
        city.putString("provinceCode", "440000");
        city.putString("provinceName", "广东");
        city.putString("citycode", "440100");
        city.putString("cityname", "广州");
        return new Intent().putExtra("city", city);
    }

    /** An activity row as ActivityFragment and the My-activities tabs fill it. */
    private static ActivityInfo activityOf(Map<String, Object> row) {
        ActivityInfo info = new ActivityInfo();
        info.setId((String) row.get("id"));
        info.setObjId((String) row.get("createid"));
        info.setTitle((String) row.get("title"));
        // The keys are read as the server spells them, so these must match the row keys exactly or
        // the fields stay null.
        info.setStartTime((String) row.get("statrtime"));
        info.setCitynames((String) row.get("citynames"));
        info.setIntroduction((String) row.get("intrdution"));
        return info;
    }

    private static String publishActivity(String userid, String title) {
        post("activities/pubActivitie.do", "userid", userid, "title", title, "statrtime", "2030-05-01 09:00:00",
                "intrdution", "一起去爬山", "province", "440000", "city", "440100", "citynames", "广东 广州");
        // Type "2" lists the member's published activities; the row is found by title, so titles
        // must be unique per member.
        for (Map<String, Object> row : list("activities/findMemberActList.do", "userid", userid, "type", "2")) {
            if (title.equals(row.get("title"))) {
                return (String) row.get("id");
            }
        }
        // Fails the test when the publish call left no row with that title.
        throw new AssertionError("activity not published");
    }

    @Test
    public void publishAnAreaBroadcastAndATeamPost() throws Exception {
        String me = member("2");
        String teamid = team(me, "2", "海豚队");
        login(me);
        PublishBroadcastActivity area = open(PublishBroadcastActivity.class, start("type", "1"));
        assertEquals(area.getString(R.string.id_publish_broadcast), shown(area, R.id.headerView));
        area.findViewById(R.id.areaView).performClick();
        Intent pick = shadowOf(area).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city picker result is delivered straight to the form without running the picker
        // screen.
        shadowOf(area).receiveResult(pick, Activity.RESULT_OK, guangzhou());
        submit(area, R.id.contentEdit, "周末约球，来人", R.id.submitButton);
        TestServer.waitFor(area::isFinishing);
        Map<String, Object> broadcast = find(list("common/getBroadcastList.do"), "content", "周末约球，来人");
        assertEquals("周末约球，来人", broadcast.get("content"));
        assertEquals(me, broadcast.get("objid"));
        assertEquals("广东 广州", broadcast.get("citynames"));

        PublishBroadcastActivity post = open(PublishBroadcastActivity.class, start("type", "2"));
        // In team mode (type "2") the area row asks for a team instead of a region.
        assertEquals(post.getString(R.string.id_select_team), shown(post, R.id.areaView));
        submit(post, R.id.contentEdit, "海豚队招人", R.id.submitButton);
        // Submitting with no team chosen does not finish the screen, so the test waits for busy to
        // clear and checks that the progress dialog is gone.
        TestServer.waitFor(() -> !post.busy);
        assertFalse(post.progressDialog.isShowing());
        post.findViewById(R.id.areaView).performClick();
        Intent pickTeam = shadowOf(post).getNextStartedActivity();
        assertEquals(SelectTeamActivity.class.getName(), pickTeam.getComponent().getClassName());
        Team chosen = new Team();
        chosen.setTeamId(teamid);
        chosen.setTeamName("海豚队");
        Bundle team = new Bundle();
        team.putSerializable("team", chosen);
        // The team comes back as a serialized Team under "team", inside a bundle that is itself
        // under "team".
        shadowOf(post).receiveResult(pickTeam, Activity.RESULT_OK, new Intent().putExtra("team", team));
        submit(post, R.id.contentEdit, "海豚队招人", R.id.submitButton);
        TestServer.waitFor(post::isFinishing);
        Map<String, Object> teamPost = find(list("teams/getTeamBroadList.do"), "content", "海豚队招人");
        assertEquals("海豚队招人", teamPost.get("content"));
        assertEquals(teamid, teamPost.get("teamid"));
    }

    @Test
    public void readABroadcastReplyPrivatelyAndApplyToTheRecruitingTeam() throws Exception {
        String author = member("2");
        String me = member("2");
        post("common/pubBroadcast.do", "objid", author, "content", "有人打球吗");
        Map<String, Object> row = find(list("common/getBroadcastList.do"), "objid", author);
        Broadcast area = new Broadcast();
        area.setObjId((String) row.get("objid"));
        area.setContent((String) row.get("content"));
        // The row's type goes into ExtraH, in the way the detail screen is given it.
        area.setExtraH((String) row.get("type"));
        login(me);
        BroadcastDetailActivity detail = open(BroadcastDetailActivity.class, start("broadcast", area));
        detail.findViewById(R.id.movegod_broadcast_detail_apply_button).performClick();
        assertTrue(detail.popup.isShowing());
        detail.messageInput.setText("我来");
        detail.sendButton.performClick();
        // The reply is sent asynchronously, so the test polls until the reply-success string is
        // the latest toast.
        TestServer.waitFor(() -> detail.getString(R.string.movegod_reply_success).equals(toast()));
        // The private reply arrives as the first message in the author's inbox.
        assertEquals("我来", list("usermsg/selectMyMessage.do", "userid", author).get(0).get("content"));

        String captain = member("2");
        String teamid = team(captain, "2", "火箭队");
        post("teams/pubTeamBroad.do", "createid", captain, "teamid", teamid, "content", "火箭队招人");
        Map<String, Object> recruit = find(list("teams/getTeamBroadList.do"), "teamid", teamid);
        Broadcast conscribe = new Broadcast();
        conscribe.setObjId((String) recruit.get("teamid"));
        conscribe.setExtraI((String) recruit.get("createid"));
        conscribe.setExtraJ((String) recruit.get("sportpid"));
        // Team recruit posts are passed with ExtraH "2", the team id as object, and the creator
        // and sport in ExtraI and ExtraJ.
        conscribe.setExtraH("2");
        BroadcastDetailActivity recruiting = open(BroadcastDetailActivity.class, start("broadcast", conscribe));
        // The join tap is only made once the screen has finished checking the member's standing in
        // the team.
        TestServer.waitFor(() -> recruiting.joined);
        recruiting.joinLayout.performClick();
        TestServer.waitFor(() -> toast().contains("队长同意"));
        // Applying creates a system message for the captain, created by the applicant, whose
        // optobjid is the team.
        Map<String, Object> request = find(list("common/getSystemMessageList.do", "userid", captain), "createid", me);
        assertEquals(me, request.get("createid"));
        assertEquals(teamid, request.get("optobjid"));
    }

    @Test
    public void publishAnActivityWithTitleDateCityAndContent() throws Exception {
        String me = member("2");
        login(me);
        PublishActivityActivity publish = open(PublishActivityActivity.class, new Intent());
        ((EditText) publish.findViewById(R.id.titleEdit)).setText("周末徒步");
        publish.findViewById(R.id.timeView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar months are zero-based, the same as the picker's, so the values pass through
        // unchanged.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted date handler before the area row is tapped.
        ShadowLooper.idleMainLooper();
        publish.findViewById(R.id.areaView).performClick();
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, guangzhou());
        submit(publish, R.id.contentEdit, "一起去爬白云山", R.id.submitButton);

        TestServer.waitFor(publish::isFinishing);
        Map<String, Object> act = list("activities/findMemberActList.do", "userid", me, "type", "2").get(0);
        assertEquals("周末徒步", act.get("title"));
        assertEquals("一起去爬白云山", act.get("intrdution"));
        assertEquals("广东 广州", act.get("citynames"));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        // Only the day is checked, because the stored start time also has a time part.
        assertTrue(((String) act.get("statrtime")).startsWith(day));
    }

    @Test
    public void viewAnActivitySignUpAndSeeWhoJoined() throws Exception {
        String owner = member("2");
        String me = member("2");
        String actid = publishActivity(owner, "环湖骑行");
        // The detail screen is opened before login and then refreshed with onRestart, so it
        // reloads as the member who has just logged in.
        ActivityDetailActivity detail = open(ActivityDetailActivity.class,
                start("activity", activityOf(find(list("activities/findAllActList.do"), "id", actid))));
        login(me);
        detail.onRestart();
        TestServer.waitFor(() -> detail.joinButton.isEnabled());
        assertEquals("参加活动", detail.joinButton.getText().toString());
        detail.joinButton.performClick();
        // Joining is complete only when the button shows it and the joined-member list holds the
        // new member.
        TestServer.waitFor(() -> "已参加".equals(detail.joinButton.getText().toString()) && detail.members.size() == 1);
        assertEquals("1", TestServer.rows(post("activities/checkIsApplyAct.do", "actid", actid, "userid", me)).get(0)
                .get("isapply"));

        detail.commentsLayout.performClick();
        // The comments row opens the joined-members screen; it is built from the intent the detail
        // screen started.
        JoinActivityActivity joined = open(JoinActivityActivity.class, shadowOf(detail).getNextStartedActivity());
        TestServer.waitFor(() -> joined.members.size() == 1);
        assertEquals(me, joined.members.get(0).getUserId());
    }

    @Test
    public void myActivitiesShowPublishedAndJoinedTabs() throws Exception {
        String me = member("2");
        String other = member("2");
        publishActivity(me, "我办的球赛");
        String theirs = publishActivity(other, "别人的登山");
        // The member joins someone else's activity directly on the server, so the joined tab has
        // exactly one row.
        post("activities/applyActivitie.do", "actid", theirs, "userid", me);
        login(me);
        UserActyActivity acty = open(UserActyActivity.class, start("memberid", me));
        assertEquals(acty.getString(R.string.user_acty_title_me), shown(acty, R.id.title_text));
        // Each tab's fragment uses its own list id: pull_to_refresh for published, lv_list for
        // joined.
        ListView published = ((PullToRefreshListView) acty.pubFragment.getView().findViewById(R.id.pull_to_refresh))
                .getRefreshableView();
        TestServer.waitFor(() -> published.getAdapter().getCount() == 1);
        assertEquals("我办的球赛", ((ActivityInfo) published.getAdapter().getItem(0)).getTitle());

        acty.findViewById(R.id.joinTab).performClick();
        // Lets the fragment switch finish before the hidden state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(acty.pubFragment.isHidden() && !acty.joinFragment.isHidden());
        ListView joined = ((PullToRefreshListView) acty.joinFragment.getView().findViewById(R.id.lv_list))
                .getRefreshableView();
        TestServer.waitFor(() -> joined.getAdapter().getCount() == 1);
        assertEquals("别人的登山", ((ActivityInfo) joined.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void refusedBroadcastAndActivityInputsSendNothing() throws Exception {
        String me = member("2");
        login(me);
        PublishBroadcastActivity area = open(PublishBroadcastActivity.class, start("type", "1"));
        // An empty content is refused with a toast, and the screen stays open.
        area.findViewById(R.id.submitButton).performClick();
        assertEquals(area.getString(R.string.toast_enter_content), toast());
        assertFalse(area.isFinishing());

        PublishActivityActivity publish = open(PublishActivityActivity.class, new Intent());
        ((EditText) publish.findViewById(R.id.titleEdit)).setText("昨天的活动");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The date listener is called directly with yesterday's date; the date is refused and the
        // time stays empty, so the submit that follows fails on the empty time.
        publish.dateSetListener.onDateSet(null, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(publish.getString(R.string.toast_activity_date_before_today), toast());
        publish.findViewById(R.id.submitButton).performClick();
        assertEquals(publish.getString(R.string.toast_activity_time_empty), toast());

        String actid = publishActivity(me, "自己的活动");
        ActivityDetailActivity own = open(ActivityDetailActivity.class,
                start("activity", activityOf(list("activities/findMemberActList.do", "userid", me, "type", "2").get(0))));
        TestServer.waitFor(() -> own.joinButton.isEnabled());
        own.joinButton.performClick();
        // A member cannot sign up for their own activity; the checks that follow show the server
        // still has one activity and isapply "0".
        assertEquals("自己不能报名自己的活动", toast());
        List<Map<String, Object>> mine = list("activities/findMemberActList.do", "userid", me, "type", "2");
        assertEquals(1, mine.size());
        assertEquals("0", TestServer.rows(post("activities/checkIsApplyAct.do", "actid", actid, "userid", me)).get(0)
                .get("isapply"));
        // No broadcast by this member exists, although the area broadcast form was opened and
        // submitted.
        assertTrue(list("common/getBroadcastList.do").stream().noneMatch(b -> me.equals(b.get("objid"))));
    }
}
