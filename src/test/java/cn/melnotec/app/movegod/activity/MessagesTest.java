/*
 * Drives the message centre end to end against TestServer. Each test first seeds server state with
 * direct `post` calls, such as a join request, a gift request or private messages. It then logs in
 * and steps through the real screens with synthetic clicks and touches. Finally it checks both
 * what the screen shows and what the server now reports. The helpers at the bottom turn a
 * pull-to-refresh list into a laid-out row that can be tapped or swiped. Each new activity is
 * built by hand from the intent the previous screen started, because Robolectric records started
 * intents but does not launch them.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.TestServer.login;
import static cn.melnotec.app.movegod.activity.GiftGoldTest.member;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.TestServer.row;
import static cn.melnotec.app.movegod.activity.GiftGoldTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;

/** Message centre: system messages and their actions, private messages, the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Runs before every test, so each test's `post` calls and screens reach a started server.
     */
    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void acceptingAJoinRequestInTheMessageCentreAddsTheMemberToTheTeam() throws Exception {
        // Two fresh members per test keep the seeded messages from mixing with other tests' data.
        String captain = member(), fan = member();
        String team = team(captain);
        // The join request is seeded server-side before login, so the captain's system list
        // already holds exactly one message when the centre opens.
        post("teams/addJoinTeam.do", "suserid", fan, "teamid", team, "objtype", "7", "ruserid", captain);
        login(captain);
        SystemNewsDetailActivity detail = openSystemMessage();
        detail.findViewById(R.id.button_action).performClick();
        // The action goes through the server, so the test polls until the success toast has been
        // shown instead of asserting straight away.
        TestServer.waitFor(() -> ShadowToast.showedToast(detail.getString(R.string.toast_sysmsg_action_success)));
        // Checks the effect on the server, not the screen: the fan is now in the team, and the
        // captain's newest system message has status "1".
        assertEquals("1", row(post("teams/checkIsJoinTeam.do", "teamid", team, "userid", fan), 0).get("isjoin"));
        assertEquals("1", row(post("common/getSystemMessageList.do", "userid", captain), 0).get("status"));
    }

    @Test
    public void giftNoticeOpensGiftScreenForTheAsker() throws Exception {
        String me = member(), fan = member();
        // Seeds a gift request from the fan to this member, which becomes the single system
        // message opened below.
        post("gifts/seekrewardsByMember.do", "suserid", fan, "ruserid", me, "message", "求鼓励");
        login(me);
        SystemNewsDetailActivity detail = openSystemMessage();
        detail.findViewById(R.id.button_action).performClick();
        // The action button starts `GiftActivity`, and the asker's id travels as "coachid" inside
        // the "initValues" bundle.
        Intent gift = shadowOf(detail).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(fan, gift.getBundleExtra("initValues").getString("coachid"));
    }

    @Test
    public void conversationShowsMessagesTakesARefusesEmptyReplyAndSwipeDeletes() throws Exception {
        String me = member(), fan = member();
        post("usermsg/sendMessage.do", "senduserid", fan, "receiveuserid", me, "content", "周六约球？");
        login(me);
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        // Switches from the default system tab to private messages before waiting for exactly one
        // thread.
        centre.findViewById(R.id.leaveMessageTab).performClick();
        ListView threads = list(centre, R.id.pull_refresh_list, 1);
        // Equal start and end x make this a tap that opens the thread.
        touch(rowView(threads, 0), 50, 50);
        SessionActivity session = Robolectric.buildActivity(SessionActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        ListView talk = list(session, R.id.pulllistview_message, 1);
        EditText input = (EditText) session.findViewById(R.id.edittext_input);
        input.setText("");
        // The toast count is taken before the empty send, so the later assert shows that sending
        // an empty reply raises no toast.
        int toasts = ShadowToast.shownToastCount();
        session.findViewById(R.id.button_send).performClick();
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        input.setText("好的");
        session.findViewById(R.id.button_send).performClick();
        // Two rows means the incoming message plus the reply just sent.
        TestServer.waitFor(() -> talk.getCount() == 2);
        // Reads the thread id from the server and confirms that the reply is the second entry in
        // that room and that the room's Total is "2".
        String mid = (String) row(post("usermsg/selectMyMessage.do", "userid", me), 0).get("id");
        assertEquals("好的", row(post("usermsg/selectMyMessageRoom.do", "mid", mid), 1).get("content"));
        assertEquals("2", ((java.util.Map<?, ?>) post("usermsg/selectMyMessageRoom.do", "mid", mid).get("data")).get("Total"));
        // Builds row 1 straight from the adapter, so its text can be read without the list being
        // laid out again.
        View sent = talk.getAdapter().getView(1, null, talk);
        assertEquals("好的", ((TextView) sent.findViewById(R.id.conversation_list_item_lastmsg_tv)).getText().toString());

        // Dragging from x=100 to x=10 is a 90 px leftward swipe rather than a tap; the delete
        // button is then clicked on that same row.
        touch(rowView(threads, 0), 100, 10);
        rowView(threads, 0).findViewById(R.id.button_delete).performClick();
        TestServer.waitFor(() -> threads.getCount() == 0);
        // Deleting the only thread leaves the server's message list with Total "0".
        assertEquals("0", ((java.util.Map<?, ?>) post("usermsg/selectMyMessage.do", "userid", me).get("data")).get("Total"));
    }

    // ---- the rules ----

    @Test
    public void readingOrDeletingUnreadMessagesLowersTheBadge() throws Exception {
        // Two senders give two separate threads, so the badge starts at "2".
        String me = member(), fan = member(), other = member();
        post("usermsg/sendMessage.do", "senduserid", fan, "receiveuserid", me, "content", "在吗");
        post("usermsg/sendMessage.do", "senduserid", other, "receiveuserid", me, "content", "约球");
        login(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.main_unread);
        // Both the text and the visibility are polled, because the count arrives from the server
        // after the screen is built.
        TestServer.waitFor(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        centre.findViewById(R.id.leaveMessageTab).performClick();
        // Waits for exactly two threads before touching either row.
        ListView threads = list(centre, R.id.pull_refresh_list, 2);
        touch(rowView(threads, 0), 50, 50);
        // Building the session screen for one thread is what lowers the application's unread count
        // from 2 to 1.
        Robolectric.buildActivity(SessionActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> unread() == 1);

        // The second thread is still unread, so swiping it and deleting it takes the count from 1
        // to 0.
        touch(rowView(threads, 1), 100, 10);
        rowView(threads, 1).findViewById(R.id.button_delete).performClick();
        TestServer.waitFor(() -> unread() == 0);
        // The badge on the main screen built earlier hides itself once the count reaches zero.
        assertEquals(View.GONE, badge.getVisibility());
    }

    // ---- helpers ----

    private static String team(String captain) {
        // The `nanoTime` suffix keeps team names distinct between tests that share the server.
        String name = "队" + System.nanoTime();
        post("teams/createTeam.do", "userid", captain, "name", name, "sportpid", "1", "sportnames", "足球");
        // The captain is a fresh member, so the first row of their own team list (type "1") is the
        // team just created.
        return (String) row(post("teams/findMyAllTeamList.do", "userid", captain, "type", "1"), 0).get("id");
    }

    /** My -> message centre, system tab, tap the newest message. */
    private static SystemNewsDetailActivity openSystemMessage() throws Exception {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        // No tab is clicked, so the list read here is the system tab the centre opens on, and it
        // must hold exactly one message.
        ListView news = list(centre, R.id.pull_refresh_list, 1);
        touch(rowView(news, 0), 50, 50);
        // Robolectric only records the intent the centre started, so the detail screen is built
        // from that intent by hand.
        return Robolectric.buildActivity(SystemNewsDetailActivity.class, shadowOf(centre).getNextStartedActivity())
                .setup().get();
    }

    private static int unread() {
        // Reads the count kept on the application object, which the screens update.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getUnreadCount();
    }

    private static ListView list(Activity a, int id, int count) throws Exception {
        // Waits for the view to exist, then unwraps the pull-to-refresh widget to the `ListView`
        // inside it.
        TestServer.waitFor(() -> a.findViewById(id) != null);
        ListView lv = (ListView) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
        // Keeps waiting until the item count equals `count` exactly.
        TestServer.waitFor(() -> lv.getCount() == count);
        return lv;
    }

    /** The row as laid out on screen. */
    private static View rowView(ListView lv, int position) {
        // Forces a 480 by 800 measure and layout so the rows exist as child views with real bounds
        // before they are touched.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        // Child indexes count from the first visible row; for example, position 1 with first
        // visible 0 gives child 1.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** A finger down at x=from and up at x=to: a tap when they match, a swipe otherwise. */
    private static void touch(View v, float from, float to) {
        // Both events share the same down time, and the up event comes 50 ms later at the same y
        // of 5 with meta state 0.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, 5, 0));
    }
}
