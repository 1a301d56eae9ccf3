/*
 * Exercises the member profile, follow, list, messaging, blacklist, team invitation and ranking
 * screens under Robolectric against the test server. Each test registers members with member(),
 * sets up relations such as follows or teams by posting directly, and logs one member in. It then
 * opens screens through intent(), so arguments travel in the initValues bundle the screens read.
 * Outcomes are checked on screen through toasts, popups and adapter counts, and on the server
 * through total() and isFollowing(). Profile tests mostly go through loaded(), which waits for the
 * nickname before any tap.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.TestServer.login;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;

/** Members: profile, follow, lists, messages, blacklist, team invitation, rankings. */
@RunWith(RobolectricTestRunner.class)
public class MemberSocialTest {

    /**
     * A per-class counter that gives each registered email a distinct number within a run.
     */
    private static int seq;

    @Before
    public void startServer() {
        // Runs before each test, and each test then registers its own members.
        TestServer.start();
    }

    @Test
    public void profileShowsTheMemberAndOpensItsLists() throws Exception {
        String ann = member("ann");
        login(member("bob"));
        MovegodDetailActivity p = profile(ann).get();
        // The rank list and the nickname load from separate requests, so both are polled.
        TestServer.waitFor(() -> p.listViewRank.getAdapter().getCount() > 0 && p.textNickname.getText().length() > 0);
        // The nickname begins with the registration name, so startsWith is used instead of an
        // exact match.
        assertTrue(p.textNickname.getText().toString().startsWith("ann"));
        assertEquals("北京", p.textCity.getText().toString());
        // This header opens the followed list and passes the profile's member id, so the list
        // shows that member's follows.
        p.findViewById(R.id.movegod_info_rel_head).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(AttentionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ann, next.getBundleExtra("initValues").getString("memberid"));
        // This area opens the fans screen.
        p.findViewById(R.id.movegod_info_rel_top).performClick();
        assertEquals(FansActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followTogglesTheButtonAndTheFanCount() throws Exception {
        String ann = member("ann"), bob = member("bob");
        login(bob);
        MovegodDetailActivity p = profile(ann).get();
        // Waits until this view is enabled, so the follow tap is not made before the screen is
        // ready for it.
        TestServer.waitFor(() -> p.textAttentionAll.isEnabled());
        // The first tap follows: the fan count goes from 0 to 1, and the server reports
        // isattention 1.
        p.findViewById(R.id.movegod_info_img_attention).performClick();
        TestServer.waitFor(() -> "1".equals(p.textFans.getText().toString()));
        assertTrue(p.isAttention);
        assertEquals("1", isFollowing(bob, ann));
        // A second tap unfollows and takes both values back to 0.
        p.findViewById(R.id.movegod_info_img_attention).performClick();
        TestServer.waitFor(() -> "0".equals(p.textFans.getText().toString()));
        assertEquals("0", isFollowing(bob, ann));
    }

    @Test
    public void followedListsAndFansShowTheMembers() throws Exception {
        String ann = member("ann"), bob = member("bob");
        // Makes bob follow ann on the server before anyone logs in.
        post("common/addDelAttention.do", "userid", bob, "objid", ann, "type", "1", "opttype", "0");
        // A third member views the lists, so the screens show someone else's relations.
        login(member("cid"));
        AttentionActivity att = build(AttentionActivity.class, "memberid", bob, "memberNum", "1");
        // The followed list lives in a fragment, so it is found under the fragment's view.
        ListView followed = list(att.movegodFragment.getView(), R.id.list_item_refresh);
        TestServer.waitFor(() -> followed.getAdapter().getCount() == 1);
        FansActivity fans = build(FansActivity.class, "memberid", ann);
        ListView fanList = list(fans.findViewById(android.R.id.content), R.id.fan_listview);
        TestServer.waitFor(() -> fanList.getAdapter().getCount() == 1);
        // Clicks position 0 with a null view. The only fan is bob, and the profile that opens
        // carries his id.
        fanList.performItemClick(null, 0, 0);
        Intent next = shadowOf(fans).getNextStartedActivity();
        assertEquals(MovegodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob, next.getBundleExtra("initValues").getString("memberid"));
    }

    @Test
    public void messageRewardRequestAndReportAreSent() throws Exception {
        String ann = member("ann"), bob = member("bob");
        login(bob);
        MovegodDetailActivity p = loaded(ann);
        // This area opens the text popup for a private message. Sending closes the popup and
        // raises ann's inbox total to 1.
        p.findViewById(R.id.movegod_info_linear_fans).performClick();
        assertTrue(p.popupInput.isShowing());
        submit(p, "周末一起打球？");
        TestServer.waitFor(() -> ShadowToast.showedToast(p.getString(R.string.toast_private_message_sent)));
        assertFalse(p.popupInput.isShowing());
        assertEquals("1", total(post("usermsg/selectMyMessage.do", "userid", ann, "pageNo", "1", "pageRows", "10")));
        // The same popup is reused for a reward request.
        p.findViewById(R.id.movegod_info_linear_honor).performClick();
        submit(p, "打赏一下");
        TestServer.waitFor(() -> ShadowToast.showedToast(p.getString(R.string.toast_profile_reward_request_sent)));
        // The menu's report entry reuses the popup again, and the report is confirmed by the
        // expected toast.
        p.findViewById(R.id.movegod_info_more).performClick();
        p.popupMenu.getContentView().findViewById(R.id.detail_menu_reply).performClick();
        submit(p, "恶意刷分");
        TestServer.waitFor(() -> ShadowToast.showedToast("感谢您的举报，我们会尽快处理！"));
    }

    @Test
    public void blacklistFromProfileThenRemoveInPrivacy() throws Exception {
        String ann = member("ann"), bob = member("bob");
        login(bob);
        MovegodDetailActivity p = loaded(ann);
        p.findViewById(R.id.movegod_info_more).performClick();
        p.popupMenu.getContentView().findViewById(R.id.detail_menu_blacklist).performClick();
        // Confirming the dialog adds ann to bob's blacklist.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("添加黑名单成功！"));

        MyPrivacyActivity privacy = Robolectric.buildActivity(MyPrivacyActivity.class).setup().get();
        // The privacy screen starts the blacklist screen, and its intent is replayed into a built
        // activity.
        privacy.findViewById(R.id.privacy_text).performClick();
        Intent next = shadowOf(privacy).getNextStartedActivity();
        MyBlackListActivity black = Robolectric.buildActivity(MyBlackListActivity.class, next).setup().get();
        ListView rows = list(black.findViewById(android.R.id.content), R.id.blacklist_listview);
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 1);
        // A fresh row view is built so that its button carries the adapter's listener, and tapping
        // the button asks to remove the entry.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.follow_item_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirmation the list empties, and the server's blacklist total for bob is 0.
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 0);
        assertEquals("0", total(post("members/getPullblackList.do", "userid", bob)));
    }

    @Test
    public void inviteTheMemberIntoMyTeam() throws Exception {
        String ann = member("ann"), bob = member("bob");
        // Bob owns a team before he logs in, so the profile has a team to invite into.
        post("teams/createTeam.do", "userid", bob, "name", "周末篮球队", "sportpid", "1", "sportnames", "篮球");
        login(bob);
        MovegodDetailActivity p = loaded(ann);
        // The profile's team state loads in the background, so the test waits for teamMode 2
        // before it opens the invite list.
        TestServer.waitFor(() -> p.teamMode == 2);
        p.findViewById(R.id.movegod_info_linear_activities).performClick();
        assertTrue(p.popupList.isShowing());
        ListView teams = (ListView) p.popupList.getContentView().findViewById(R.id.list_items);
        // Clicks position 1 of the popup's team list with a null view, which sends the invitation.
        teams.performItemClick(null, 1, 0);
        TestServer.waitFor(() -> ShadowToast.showedToast(p.getString(R.string.toast_team_invite_sent)));
        // The invitation reaches ann as one system message.
        assertEquals("1", total(post("common/getSystemMessageList.do", "userid", ann)));
    }

    @Test
    public void rankingsAmongFriendsAndByRegion() throws Exception {
        String ann = member("ann"), bob = member("bob");
        // Bob follows ann so that the friends ranking has one entry.
        post("common/addDelAttention.do", "userid", bob, "objid", ann, "type", "1", "opttype", "0");
        login(bob);
        MyRankingActivity r = Robolectric.buildActivity(MyRankingActivity.class).setup().get();
        ListView friends = list(r.friendRankingFragment.getView(), R.id.ranklist_pull_refresh_list);
        TestServer.waitFor(() -> friends.getAdapter().getCount() == 1);
        // The first switch shows the member's own ranking fragment, whose list holds two rows.
        r.findViewById(R.id.ranking_switch_button).performClick();
        TestServer.waitFor(() -> r.myRankingFragment.getView() != null);
        ListView mine = (ListView) r.myRankingFragment.getView().findViewById(R.id.layout_ranking_user_listview);
        TestServer.waitFor(() -> mine.getAdapter().getCount() == 2);
        // While that fragment is showing, the same button starts the region filter instead.
        r.findViewById(R.id.ranking_switch_button).performClick();
        Intent filter = shadowOf(r).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter's answer is an initValues bundle in which only the province code and address
        // are set; city and area are empty strings.
        Bundle region = new Bundle();
        region.putString("provinceCode", "110000");
        region.putString("citycode", "");
        region.putString("areacode", "");
        region.putString("address", "北京");
        shadowOf(r).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("initValues", region));
        // The list reloads for the region and again holds two rows.
        TestServer.waitFor(() -> mine.getAdapter().getCount() == 2);
        // A row's button shares the ranking. The chooser is started through the application, so it
        // is read from the application's shadow, and its wrapped text names the region in
        // brackets.
        mine.getAdapter().getView(0, null, mine).findViewById(R.id.btn).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("排在【北京】第"));
    }

    // ---- the rules ----

    @Test
    public void oneCannotFollowOneself() throws Exception {
        String ann = member("ann");
        login(ann);
        MovegodDetailActivity p = loaded(ann);
        p.findViewById(R.id.movegod_info_img_attention).performClick();
        // The toast is checked right after the click with no wait, so it is raised synchronously.
        assertEquals(p.getString(R.string.text_member_myself), ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> true);
        // The server records no self-follow.
        assertEquals("0", isFollowing(ann, ann));
    }

    @Test
    public void ownProfileGoesToTheMyTab() throws Exception {
        String ann = member("ann");
        // The profile is built and loaded before ann logs in.
        ActivityController<MovegodDetailActivity> c = profile(ann);
        TestServer.waitFor(() -> c.get().textNickname.getText().length() > 0);
        login(ann);
        // Leaving and restarting the screen after the login makes it see that the member is now
        // the viewer. By the time restart() returns, it has started the main screen and is
        // finishing.
        c.pause().stop().restart();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen receives flag 4 in initValues for this redirect.
        assertEquals(4, next.getBundleExtra("initValues").getInt("flag"));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void emptyTextIsRefusedAndTextStopsAt200() throws Exception {
        String ann = member("ann"), bob = member("bob");
        login(bob);
        MovegodDetailActivity p = loaded(ann);
        p.findViewById(R.id.movegod_info_linear_fans).performClick();
        // Empty text is refused with a toast, and the popup stays open for another try.
        submit(p, "");
        assertEquals(p.getString(R.string.text_empty_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(p.popupInput.isShowing());
        // Fills the field with exactly 200 characters and moves the cursor to the end.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            text.append('字');
        }
        p.inputText.setText(text);
        p.inputText.setSelection(200);
        // Inserting one more character would make 201, but the field stays at 200 and a
        // length-limit toast is shown.
        p.inputText.getText().insert(200, "多");
        assertEquals(200, p.inputText.getText().length());
        assertEquals(p.getString(R.string.text_length_max), ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> true);
        // Neither attempt stored a message for ann.
        assertEquals("0", total(post("usermsg/selectMyMessage.do", "userid", ann)));
    }

    // ---- helpers ----

    private static String total(Map<String, Object> reply) {
        // Lists report their size under data.Total, and String.valueOf gives the text null if it
        // is absent.
        return String.valueOf(((Map<?, ?>) reply.get("data")).get("Total"));
    }

    /** Registers a member (Beijing, basketball) the way RegisterSubmitActivity does; returns its id. */
    private static String member(String name) {
        // seq makes each email distinct within the run, and the name prefix is what the profile
        // test later finds at the start of the nickname.
        Map<String, Object> reply = post("members/memberRegister.do", "email", name + (++seq) + "@test.cn",
                "password", "123456", "sex", "1", "province", "110000", "city", "", "area", "", "cityNames", "北京",
                "sportids", "1", "sportNames", "篮球", "fromapp", "1");
        return String.valueOf(row(reply, 0).get("userid"));
    }

    private static String isFollowing(String who, String whom) {
        // Reads isattention for who following whom, as text such as 0 or 1.
        return String.valueOf(row(post("common/checkObjectIsAttention.do", "cuserid", who, "objid", whom, "type", "1"), 0)
                .get("isattention"));
    }

    /**
     * kv must hold key, value pairs, and an odd count throws because kv[i + 1] is read. The intent
     * names the screen class explicitly and carries the pairs in initValues.
     */
    private static Intent intent(Class<?> screen, String... kv) {
        Bundle args = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            args.putString(kv[i], kv[i + 1]);
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("initValues", args);
    }

    private static <T extends Activity> T build(Class<T> screen, String... kv) {
        return Robolectric.buildActivity(screen, intent(screen, kv)).setup().get();
    }

    /** A member row in a list opens the profile with these extras. */
    private static ActivityController<MovegodDetailActivity> profile(String id) {
        // Returns the controller rather than the activity, so a test can drive later lifecycle
        // steps.
        return Robolectric.buildActivity(MovegodDetailActivity.class, intent(MovegodDetailActivity.class, "memberid", id))
                .setup();
    }

    private static MovegodDetailActivity loaded(String id) throws Exception {
        MovegodDetailActivity p = profile(id).get();
        // A non-empty nickname marks the member as loaded.
        TestServer.waitFor(() -> p.textNickname.getText().length() > 0);
        return p;
    }

    private static ListView list(android.view.View root, int id) {
        // Unwraps the pull-to-refresh list to the ListView that holds the adapter.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    private static void submit(MovegodDetailActivity p, String text) {
        // Sets the popup's text and presses submit, and the screen decides whether to send it or
        // refuse it.
        p.inputText.setText(text);
        p.buttonSubmit.performClick();
    }
}
