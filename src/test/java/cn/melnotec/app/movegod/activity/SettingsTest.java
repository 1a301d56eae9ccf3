/*
 * Covers settings, share-account binding, feedback, the help page and activity sharing, each
 * against TestServer. The `@Before` step registers a fresh member and stores its id, so every
 * screen here runs for a logged-in user. The tests click rows and switches, then check the toasts,
 * started intents, the push state, or the URL a web view loaded. Expected values come either from
 * string resources or from rows the same server returns.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.activity.AccountTest.email;
import static cn.melnotec.app.movegod.activity.AccountTest.next;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.activity.AccountTest.register;
import static cn.melnotec.app.movegod.activity.AccountTest.row;
import static cn.melnotec.app.movegod.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.view.SlipButton;

/** Settings, share accounts, feedback, help and sharing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        TestServer.start();
        // Every test starts with a newly registered member set as the current user.
        new UserPreferences(app).setUserId(register(email(), "secret1"));
    }

    @Test
    public void settingsSwitchesPushOpensAppsAndEachRow() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SlipButton push = (SlipButton) settings.findViewById(R.id.slipbutton_push);
        // The push switch starts on; each click flips both the switch and JPush's stopped state.
        assertTrue(push.isOn());
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(push.isOn());
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(app));
        assertTrue(push.isOn());

        GridView apps = (GridView) settings.findViewById(R.id.gridivew_products);
        // The app grid fills from the server, so the test waits for its two entries before
        // clicking the first one.
        TestServer.waitFor(() -> apps.getAdapter().getCount() == 2);
        apps.performItemClick(null, 0, 0);
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The first app opens an `ACTION_VIEW` intent whose data is the "azuploadurl" of the first
        // app-centre row.
        assertEquals(row(post("common/getAppcenterList.do")).get("azuploadurl"), download.getDataString());

        // Parallel arrays: index i pairs a row id with the screen that row must start.
        int[] rows = { R.id.relativelayout_cache, R.id.relativelayout_clear, R.id.relativelayout_about };
        Class<?>[] screens = { SettingsShareActivity.class, FeedbackActivity.class, AboutActivity.class };
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.findViewById(R.id.relativelayout_feedback).performClick();
        // Clicking this row is expected to show the already-cleaned toast rather than start a
        // screen.
        assertEquals(app.getString(R.string.settings_profile_already_cleaned), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.relativelayout_update).performClick();
        // Idling the main looper runs the posted work, so the is-newest toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.pull_refresh_is_newest), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.relativelayout_notify).performClick();
        HelpMessageActivity help = next(settings, HelpMessageActivity.class);
        // The help page URL is built from the server base held in the system property plus a fixed
        // path.
        assertEquals(System.getProperty(HttpUtils.SERVER_PROPERTY) + "/index.php?c=mobile_share&m=league_help",
                shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void shareAccountBindsAndUnbinds() throws Exception {
        SettingsShareActivity share = Robolectric.buildActivity(SettingsShareActivity.class).setup().get();
        SlipButton tencent = (SlipButton) share.findViewById(R.id.slipbutton_tencent);
        assertFalse(tencent.isOn());
        tencent.performClick();
        // The Tencent bind completes asynchronously, so the test waits for the success toast
        // before checking that the switch is on.
        TestServer.waitFor(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(tencent.isOn());
        tencent.performClick();
        // Unbinding flips the switch off straight away, with no wait.
        assertFalse(tencent.isOn());
    }

    @Test
    public void feedbackRefusesEmptyTextThenSends() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.submit_button).performClick();
        // An empty submit is refused with a toast, and the screen stays open.
        assertEquals(app.getString(R.string.toast_feedback_empty), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_edit, "希望增加夜跑活动");
        feedback.findViewById(R.id.submit_button).performClick();
        // After a non-empty submit the screen finishes, and the sent toast is the latest one.
        TestServer.waitFor(feedback::isFinishing);
        assertEquals(app.getString(R.string.toast_feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityDetailSharesTheTitleAndLink() throws Exception {
        // Only the title is set on the `ActivityInfo`, which is enough for the share text checked
        // below.
        ActivityInfo info = new ActivityInfo();
        info.setTitle("周末夜跑");
        Bundle extras = new Bundle();
        extras.putSerializable("activity", info);
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class,
                new Intent().putExtra("initValues", extras)).setup().get();
        detail.findViewById(R.id.shareMemberButton).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in `EXTRA_INTENT`, and the text is read from
        // that inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("周末夜跑"));
        // The share text must end with the share link built from the server base property.
        assertTrue(text, text.endsWith(System.getProperty(HttpUtils.SERVER_PROPERTY) + "/index.php?c=mobile_share&m=god_move"));
    }
}
