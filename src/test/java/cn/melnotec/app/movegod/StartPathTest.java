/*
 * Drives the launch flow on Robolectric against the in-process test server. The first test seeds a
 * GPS fix and checks that the splash screen stores it and opens the guide. It then swipes through
 * the guide into MainActivity, clicks each bottom tab to check its page, and launches again
 * expecting MainActivity directly. The second test opens the publish menu while logged out and
 * follows the login prompt. It then logs in a member with one unread message and checks the badge
 * and the publish screen's type extra.
 */
package cn.melnotec.app.movegod;

import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import cn.melnotec.app.movegod.activity.FirstInViewImg;
import cn.melnotec.app.movegod.activity.LoginActivity;
import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.activity.PublishBroadcastActivity;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.view.MyScrollLayout;

/** The start: guide on a fresh install, then the main screen with its five tabs; later starts skip the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void server() {
        // Points the app at the shared loopback server before every test.
        TestServer.start();
    }

    @Test
    public void freshInstallShowsGuideThenFiveTabsAndSecondStartGoesStraightToMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last known GPS fix at 31.23, 121.47 lets the splash screen record a location, which is
        // read back as strings below.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Intent guideIntent = startFromLauncher();
        assertEquals(FirstInViewImg.class.getName(), guideIntent.getComponent().getClassName());
        UserPreferences prefs = new UserPreferences(app);
        assertEquals("31.23", prefs.getLat());
        assertEquals("121.47", prefs.getLng());

        FirstInViewImg guide = Robolectric.buildActivity(FirstInViewImg.class, guideIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MyScrollLayout pages = (MyScrollLayout) guide.findViewById(R.id.ScrollLayout);
        assertEquals(3, pages.getChildCount());
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Nothing may start before the final swipe. Swipes on pages 0 and 1 only change page;
            // the third, on the last page, fires the finish listener.
            assertTrue(shadowOf(guide).getNextStartedActivity() == null);
            swipeLeft(pages);
        }
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // On this path the initValues bundle carries flag 0.
        assertEquals(0, mainIntent.getBundleExtra("initValues").getInt("flag"));
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The hot-list page is already shown before any tab is clicked.
        assertShown(main, R.id.hotlist_tab_one);
        int[] tabs = { R.id.main_tab_nearby, R.id.main_tab_movements, R.id.main_tab_invite, R.id.main_tab_my,
                R.id.main_tab_hotlist };
        int[] pagesOfTabs = { R.id.vPager, R.id.movements_listview, R.id.vp_pager, R.id.layout_me_layout_empty,
                R.id.hotlist_tab_one };
        // tabs[i] and pagesOfTabs[i] are paired by index, so both arrays must keep the same order.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertShown(main, pagesOfTabs[i]);
        }

        // With the first run recorded, the second launch skips the guide.
        Intent again = startFromLauncher();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(0, again.getBundleExtra("initValues").getInt("flag"));
    }

    @Test
    public void publishMenuAsksToLogInThenOpensTheChosenScreenAndTheBadgeCountsUnread() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = (ViewGroup) main.findViewById(R.id.main_menu_items);
        main.findViewById(R.id.main_publish).performClick();
        assertTrue(items.isShown());
        // Menu item 4 is the entry that later opens PublishBroadcastActivity with type 1.
        items.getChildAt(4).performClick();
        assertFalse(items.isShown());
        // While logged out, the item starts nothing and shows a login dialog instead; the dialog's
        // positive button opens LoginActivity.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String me = member("badge"), friend = member("friend");
        // The friend sends one message to me, which the badge should count as 1 unread.
        post("usermsg/sendMessage.do", "senduserid", friend, "receiveuserid", me, "content", "hi", "fromapp", "1");
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserId(me);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) again.findViewById(R.id.main_unread);
        // The unread count arrives through a worker thread, so the check polls while the main
        // looper runs.
        TestServer.waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()));
        again.findViewById(R.id.main_publish).performClick();
        ((ViewGroup) again.findViewById(R.id.main_menu_items)).getChildAt(4).performClick();
        Intent publish = shadowOf(again).getNextStartedActivity();
        assertEquals(PublishBroadcastActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1", publish.getBundleExtra("initValues").getString("type"));
    }

    private static String member(String name) {
        // nanoTime in the address keeps each registration distinct on a server that outlives
        // single tests.
        String email = name + System.nanoTime() + "@t.cn";
        Map<String, Object> reply = post("members/memberRegister.do", "email", email, "password", "123456");
        // The new member's id comes from the first row of the reply.
        return (String) row(reply, 0).get("userid");
    }

    private static Intent startFromLauncher() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing starts before the splash delay has passed on the main looper.
        assertTrue(shadowOf(welcome).getNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.SPLASH_DELAY));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        // Drags from 10 px inside the right edge to x 10, a move of width - 20 px. That beats the
        // quarter-page threshold for the next page whenever the width is over 26 px, e.g. width 27
        // moves 7 against 27 / 4 = 6.
        float y = view.getHeight() / 2f, from = view.getWidth() - 10, to = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
        // Two seconds of looper time let the snap animation finish before the next swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertShown(MainActivity main, int id) {
        View v = main.findViewById(id);
        // The failure message names the view's resource entry.
        assertTrue("view " + main.getResources().getResourceEntryName(id) + " shown", v != null && v.isShown());
    }
}
