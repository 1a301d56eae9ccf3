/*
 * Exercises sign-up, e-mail login, Sina login and logout through the real screens on Robolectric,
 * with the in-process server as backend. Screens are chained by reading the intent each one
 * started and building the next activity from it. Picker results are fed back with receiveResult.
 * Network-backed steps are awaited with TestServer.waitFor, and outcomes are checked both in
 * UserPreferences and by querying the server directly.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.WelcomeActivity;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.City;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.ToastUtils;

/** Account: register, log in with e-mail or a third-party account, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Static so the counter keeps rising across test methods, making each generated address
     * distinct within a run.
     */
    private static int seq;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void registerWithEmailThroughPickersThenLoggedIn() throws Exception {
        LoginActivity login = loginFromMyTab();
        // This button leads to the e-mail registration screen.
        login.findViewById(R.id.btn_lg_other).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        String email = email();
        type(reg, R.id.emailEdit, email);
        type(reg, R.id.passwordEdit, "secret1");
        reg.findViewById(R.id.nextButton).performClick();
        // The e-mail check runs on a worker thread; the screen finishes once it passes.
        TestServer.waitFor(reg::isFinishing);
        RegisterSubmitActivity sub = next(reg, RegisterSubmitActivity.class);

        sub.findViewById(R.id.registersubmit_btn_selectcity).performClick();
        Intent cityRequest = shadowOf(sub).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, cityRequest).setup().get();
        choose(city, "北京");
        choose(city, "北京市");
        choose(city, "朝阳区");
        assertTrue(city.isFinishing());
        // The picker's result intent is handed back to the sign-up screen by hand.
        shadowOf(sub).receiveResult(cityRequest, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // The button shows the three picked levels joined by spaces.
        assertEquals("北京 北京市 朝阳区", text(sub, R.id.registersubmit_btn_selectcity));

        sub.findViewById(R.id.registersubmit_btn_selectsport).performClick();
        Intent sportRequest = shadowOf(sub).getNextStartedActivity();
        SelectMultiSportsActivity sports = Robolectric.buildActivity(SelectMultiSportsActivity.class, sportRequest)
                .setup().get();
        ListView sportList = (ListView) sports.findViewById(R.id.sportListView);
        // The sport list loads from the server, and at least two rows are needed for the taps
        // below.
        TestServer.waitFor(() -> sportList.getAdapter().getCount() > 1);
        sportList.performItemClick(null, 0, 0);
        // Rows 0 and 1 must be the two sports shown below, stored on the server as sportids 1,2.
        sportList.performItemClick(null, 1, 0);
        sports.findViewById(R.id.saveButton).performClick();
        shadowOf(sub).receiveResult(sportRequest, Activity.RESULT_OK, shadowOf(sports).getResultIntent());
        assertEquals("篮球 足球", text(sub, R.id.registersubmit_btn_selectsport));

        sub.findViewById(R.id.register_protocol_view).performClick();
        RegisterAgreementActivity agreement = next(sub, RegisterAgreementActivity.class);
        // The agreement page URL is built from the same server property TestServer sets.
        assertEquals(System.getProperty(HttpUtils.SERVER_PROPERTY) + "/index.php?c=mobile_share&m=league_agreement",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        sub.findViewById(R.id.register_protocol).performClick();
        ((CheckBox) sub.findViewById(R.id.registerbox_agree)).setChecked(true);
        // Submits the profile after ticking the agreement box; the screen finishes once the server
        // accepts it.
        sub.findViewById(R.id.btnThridfriendLoginAc).performClick();
        TestServer.waitFor(sub::isFinishing);

        UserPreferences prefs = new UserPreferences(app);
        assertEquals(email, prefs.getEmail());
        // Logging in on the server with the same credentials returns the id stored locally.
        assertEquals(prefs.getUserId(), row(post("members/memberLogin.do", "email", email, "password", "secret1")).get("id"));
        Map<?, ?> info = row(post("members/selectMemberInfo.do", "userid", prefs.getUserId()));
        assertEquals("北京 北京市 朝阳区", info.get("citynames"));
        assertEquals("1,2", info.get("sportids"));
        assertEquals("2", info.get("sex"));
    }

    @Test
    public void loginWithEmailStoresTheUser() throws Exception {
        String email = email();
        String id = register(email, "secret1");
        LoginActivity login = loginFromMyTab();
        type(login, R.id.login_et_account, email);
        type(login, R.id.login_et_password, "secret1");
        login.findViewById(R.id.submit_button).performClick();
        TestServer.waitFor(login::isFinishing);
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(id, new UserPreferences(app).getUserId());
        assertEquals(email, new UserPreferences(app).getEmail());
    }

    @Test
    public void loginRefusesEmptyFieldsBadFormatUnknownAccountAndWrongPassword() throws Exception {
        String email = email();
        register(email, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The cases run in this order: empty account, non-e-mail account, empty password, unknown
        // account, wrong password. Each must show its own toast.
        assertLoginToast(login, "", "x", R.string.account_null);
        assertLoginToast(login, "not-an-email", "x", R.string.account_not_email);
        assertLoginToast(login, email, "", R.string.password_null);
        assertLoginToast(login, "nobody" + email, "secret1", R.string.login_error8);
        assertLoginToast(login, email, "wrong!", R.string.login_error7);
        assertFalse(login.isFinishing());
        // No failed attempt stored a user.
        assertTrue(new UserPreferences(app).getUserId().isEmpty());
    }

    @Test
    public void registerRefusesATakenEmailAndAShortPassword() throws Exception {
        String email = email();
        register(email, "secret1");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.emailEdit, email);
        type(reg, R.id.passwordEdit, "secret1");
        reg.findViewById(R.id.nextButton).performClick();
        // An address that is already registered is refused with a toast.
        TestServer.waitFor(() -> "此邮箱已被注册过".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.emailEdit, email());
        // A five-character password is refused with the length toast.
        type(reg, R.id.passwordEdit, "12345");
        reg.findViewById(R.id.nextButton).performClick();
        TestServer.waitFor(() -> app.getString(R.string.toast_register_password_length).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        // Neither attempt moved on to another screen.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void sinaLoginRegistersANewMemberThenLogsStraightIn() throws Exception {
        LoginActivity login = loginFromMyTab();
        login.findViewById(R.id.btn_lg_sina).performClick();
        // A first Sina login finishes the login screen and opens the profile form for the new
        // member.
        TestServer.waitFor(login::isFinishing);
        RegisterSubmitActivity sub = next(login, RegisterSubmitActivity.class);
        // The picker screens are bypassed: pick feeds back the bundles they would return, with
        // type as an int.
        pick(sub, R.id.registersubmit_btn_selectcity, "city", "type", 1, "provinceCode", "440000", "provinceName",
                "广东", "citycode", "440100", "cityname", "广州市", "areacode", "440106", "areaname", "天河区");
        pick(sub, R.id.registersubmit_btn_selectsport, "sports", "sportid", "5", "sportname", "跑步");
        ((CheckBox) sub.findViewById(R.id.registerbox_agree)).setChecked(true);
        sub.findViewById(R.id.btnThridfriendLoginAc).performClick();
        TestServer.waitFor(sub::isFinishing);
        String id = new UserPreferences(app).getUserId();
        // The server now knows this third-party key and maps it to the member just created.
        Map<?, ?> check = row(post("members/checkThirdLoginMember.do", "userkey", "SinaWeibo_local", "loginfrom", "2"));
        assertEquals("1", check.get("isexit"));
        assertEquals(id, check.get("id"));

        // Clears the local user so the second Sina login has to resolve it again.
        new UserPreferences(app).setUserId("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btn_lg_sina).performClick();
        TestServer.waitFor(again::isFinishing);
        assertEquals(id, new UserPreferences(app).getUserId());
        // A known third-party account logs straight in, with no profile form started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void logoutFromSettingsClearsTheUser() throws Exception {
        String id = register(email(), "secret1");
        new UserPreferences(app).setUserId(id);
        MainActivity main = mainAtMyTab();
        // Waits for the My tab to show the nickname, which begins with u like every generated
        // address.
        TestServer.waitFor(() -> text(main, R.id.layout_me_user_nickname).startsWith("u"));
        main.findViewById(R.id.layout_me_title_btn).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.button_logout).performClick();
        // Confirming the logout dialog finishes settings and clears the stored user id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertEquals("", new UserPreferences(app).getUserId());
    }

    // ---- helpers ----

    /** WelcomeActivity, then the main screen's My tab, which shows its login button while logged out. */
    static MainActivity mainAtMyTab() {
        Context app = RuntimeEnvironment.getApplication();
        UserPreferences prefs = new UserPreferences(app);
        // With the first run marked done and the current version code stored, the splash screen
        // goes to MainActivity rather than the guide.
        prefs.markFirstLoadDone();
        prefs.setVersionCode(ToastUtils.getAppVersionCode(app));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = next(welcome, MainActivity.class);
        main.findViewById(R.id.main_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static LoginActivity loginFromMyTab() {
        MainActivity main = mainAtMyTab();
        // While logged out, the My tab shows its empty-profile button, which opens LoginActivity.
        assertTrue(main.findViewById(R.id.layout_me_empty_edit).isShown());
        main.findViewById(R.id.layout_me_empty_edit).performClick();
        return next(main, LoginActivity.class);
    }

    private void assertLoginToast(LoginActivity login, String account, String password, int message) throws Exception {
        // Clearing earlier toasts stops an old message from satisfying the wait.
        ShadowToast.reset();
        type(login, R.id.login_et_account, account);
        type(login, R.id.login_et_password, password);
        login.findViewById(R.id.submit_button).performClick();
        String expected = app.getString(message);
        TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the row named so in the city picker, then taps it. */
    static void choose(SelectCityActivity city, String name) throws Exception {
        ListView list = (ListView) city.findViewById(R.id.cities_list);
        // A one-element array lets the lambda pass the found index out; it stays -1 only if the
        // wait fails.
        int[] at = { -1 };
        TestServer.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are read as City, so the picker's adapter must hold City objects.
                if (name.equals(((City) list.getAdapter().getItem(i)).getCityName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(null, at[0], 0);
    }

    /** Taps a picker button and hands back what the picker screen would return; gives the picker's intent. */
    static Intent pick(Activity act, int button, String key, Object... values) {
        act.findViewById(button).performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        Bundle result = new Bundle();
        // values alternate key and value. Integer values go in with putInt; any other value is
        // cast to String.
        for (int i = 0; i < values.length; i += 2) {
            if (values[i + 1] instanceof Integer) {
                result.putInt((String) values[i], (Integer) values[i + 1]);
            } else {
                result.putString((String) values[i], (String) values[i + 1]);
            }
        }
        // The bundle is wrapped under key in the result intent, e.g. city or sports above.
        shadowOf(act).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(key, result));
        return started;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Fails unless the last started screen is the expected class, then builds and starts that
        // screen from the intent.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static String email() {
        // nicknames default to the e-mail's name part; kept within the editor's 12-unit width
        return "u" + (++seq) + Long.toString(System.nanoTime() % 2176782336L, 36) + "@t.cn";
    }

    static String register(String email, String password) {
        // Registers directly on the server with sport 1 and returns the new member's userid from
        // the first row.
        return (String) row(post("members/memberRegister.do", "email", email, "password", password, "sportids", "1",
                "sportNames", "篮球")).get("userid");
    }

    static Map<?, ?> row(Map<String, Object> reply) {
        return TestServer.row(reply, 0);
    }

    static void type(Activity act, int id, String text) {
        EditText edit = (EditText) act.findViewById(id);
        edit.requestFocus();
        // Focus is set both on the view and on the shadow activity before the text is entered.
        shadowOf(act).setCurrentFocus(edit);
        edit.setText(text);
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
