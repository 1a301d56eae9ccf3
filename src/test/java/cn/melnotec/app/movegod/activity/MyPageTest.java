/*
 * Exercises the "My" tab and the personal info screen against TestServer. Each test registers a
 * fresh account through `AccountTest`, stores its id in `UserPreferences`, and then drives the
 * screens. Finished changes are checked by reading `members/selectMemberInfo.do` back from the
 * server. The avatar test feeds a generated PNG through the picker and crop results by hand, and
 * `edit` repeats the open, type, confirm and cancel cycle for each invalid or valid input case.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.activity.AccountTest.email;
import static cn.melnotec.app.movegod.activity.AccountTest.mainAtMyTab;
import static cn.melnotec.app.movegod.activity.AccountTest.next;
import static cn.melnotec.app.movegod.activity.AccountTest.pick;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.activity.AccountTest.register;
import static cn.melnotec.app.movegod.activity.AccountTest.row;
import static cn.melnotec.app.movegod.activity.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.corppicture.CropImageActivity;

/** My page and personal info. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * The application context is used for string resources, `UserPreferences` and the cache
     * directory for the test picture.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void myPageShowsTheProfileOpensEachRowAndUploadsANewAvatar() throws Exception {
        String email = email();
        String id = login(email);
        MainActivity main = mainAtMyTab();
        // A new account's nickname is expected to equal the part of its email before '@'.
        TestServer.waitFor(() -> text(main, R.id.layout_me_user_nickname).equals(nick(email)));
        // A brand-new account shows zero fans as "(0)".
        assertEquals("(0)", text(main, R.id.layout_me_rank_fans));
        ListView levels = (ListView) main.findViewById(R.id.layout_me_person_rankinglist);
        TestServer.waitFor(() -> levels.getAdapter().getCount() == 1);

        // Each pair holds a clickable view id and the activity class that clicking it must start.
        Object[][] rows = { { R.id.layout_me_title_btn, SettingsActivity.class },
                { R.id.layout_me_title_back, SearchActivity.class },
                { R.id.layout_me_layout_reservation, MessageCenterActivity.class },
                { R.id.layout_me_layout_arenas, PersonalInfoActivity.class },
                { R.id.layout_me_layout_team, HonorActivity.class },
                { R.id.layout_me_layout_gold, UserTeamActivity.class },
                { R.id.layout_me_layout_ranking, MyPrivacyActivity.class } };
        for (Object[] r : rows) {
            main.findViewById((Integer) r[0]).performClick();
            // `getNextStartedActivity` consumes the recorded intent, so each loop pass checks only
            // the screen its own click started.
            assertEquals(((Class<?>) r[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.layout_me_content_avatar).performClick();
        // The avatar click shows a popup, and the latest popup is fetched from the shadow
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.layout_photo_select_picpicker).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = picture();
        // Hands the picker's result back to main as if a gallery had returned the generated file's
        // URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CropImageActivity crop = next(main, CropImageActivity.class);
        crop.findViewById(R.id.crop_confirm).performClick();
        // The crop screen's result code and intent are routed back to main by hand, which starts
        // the upload.
        shadowOf(main).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(),
                shadowOf(crop).getResultIntent());
        TestServer.waitFor(() -> app.getString(R.string.upload_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((ImageView) main.findViewById(R.id.layout_me_content_avatar)).getDrawable() instanceof BitmapDrawable);
        // The server-side icon must now point to an uploaded file path containing "/files/".
        assertTrue(String.valueOf(row(post("members/selectMemberInfo.do", "userid", id)).get("icon")).contains("/files/"));
    }

    @Test
    public void personalInfoSavesNicknameSexAndCity() throws Exception {
        String email = email();
        String id = login(email);
        MainActivity main = mainAtMyTab();
        TestServer.waitFor(() -> text(main, R.id.layout_me_user_nickname).equals(nick(email)));
        main.findViewById(R.id.layout_me_layout_arenas).performClick();
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        // The info screen opens with the same nickname the My page showed.
        assertEquals(nick(email), text(info, R.id.personal_info_nickname));

        info.findViewById(R.id.personal_info_nickname_layout).performClick();
        // Tapping the row opens the edit panel, pre-filled with the current nickname; confirming
        // closes it again.
        assertTrue(info.editPanel.isShowing());
        assertEquals(nick(email), info.editText.getText().toString());
        info.editText.setText("跑者小王");
        info.confirmButton.performClick();
        TestServer.waitFor(() -> "跑者小王".equals(text(info, R.id.personal_info_nickname)));
        assertFalse(info.editPanel.isShowing());

        info.findViewById(R.id.personal_info_sex_layout).performClick();
        ((ListView) info.popupPanel.getContentView()).performItemClick(null, 1, 0);
        TestServer.waitFor(() -> "女".equals(text(info, R.id.personal_info_sex)));

        // The city pick result is passed as key/value pairs; the screen joins the province, city
        // and area names with spaces, and the server keeps the area code 440106 as "area".
        pick(info, R.id.personal_info_city_layout, "city", "type", 3, "provinceCode", "440000", "provinceName", "广东",
                "citycode", "440100", "cityname", "广州市", "areacode", "440106", "areaname", "天河区");
        TestServer.waitFor(() -> "广东 广州市 天河区".equals(text(info, R.id.personal_info_city)));

        Map<?, ?> saved = row(post("members/selectMemberInfo.do", "userid", id));
        assertEquals("跑者小王", saved.get("nickname"));
        assertEquals("2", saved.get("sex"));
        assertEquals("440106", saved.get("area"));
    }

    @Test
    public void personalInfoRefusesBadInputAndKeepsTheNicknameShort() throws Exception {
        String id = login(email());
        Bundle extras = new Bundle();
        // The member row from the server is copied into a `HashMap` so it can travel as a
        // Serializable "info" extra inside "initValues".
        extras.putSerializable("info", (Serializable) new HashMap<Object, Object>(row(post("members/selectMemberInfo.do",
                "userid", id))));
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("initValues", extras)).setup().get();

        edit(info, R.id.personal_info_nickname_layout, "", R.string.error_input_name_empty);
        info.findViewById(R.id.personal_info_nickname_layout).performClick();
        info.editText.setText("");
        // Typing one character at a time checks the length cap: the seventh character is refused,
        // so six remain and the too-long toast is shown.
        for (char c : "一二三四五六七".toCharArray()) {
            info.editText.getText().append(c);
        }
        assertEquals("一二三四五六", info.editText.getText().toString());
        assertEquals(app.getString(R.string.toast_name_too_long), ShadowToast.getTextOfLatestToast());
        // Cancelling closes the panel so the next `edit` call starts from a closed state.
        info.editPanel.getContentView().findViewById(R.id.team_cancel).performClick();
        edit(info, R.id.personal_info_mobile_layout, "", R.string.error_input_contact_phone_empty);
        edit(info, R.id.personal_info_mobile_layout, "12345", R.string.error_input_phone_wrong_form);
        // An empty signature is expected to give the mailbox-empty error toast.
        edit(info, R.id.personal_info_signature_layout, "", R.string.error_input_mailbox_empty);

        // A valid 11-digit number gives the success toast, updates the row and is stored on the
        // server.
        edit(info, R.id.personal_info_mobile_layout, "13800138000", R.string.alert_success);
        TestServer.waitFor(() -> "13800138000".equals(text(info, R.id.personal_info_mobile)));
        assertEquals("13800138000", row(post("members/selectMemberInfo.do", "userid", id)).get("mobile"));
    }

    // ---- helpers ----

    private String login(String email) {
        // The id is stored in `UserPreferences` before any screen is built.
        String id = register(email, "secret1");
        new UserPreferences(app).setUserId(id);
        return id;
    }

    private static String nick(String email) {
        // Takes the text before the first '@'; if there is no '@', `indexOf` returns -1 and
        // `substring` throws.
        return email.substring(0, email.indexOf('@'));
    }

    /** Opens the row's edit popup, types and confirms, then waits for the toast; the popup is closed with its cancel button. */
    private void edit(PersonalInfoActivity info, int rowId, String value, int toast) throws Exception {
        // Clearing the recorded toasts means the wait below can only be satisfied by this edit's
        // toast.
        ShadowToast.reset();
        info.findViewById(rowId).performClick();
        info.editText.setText(value);
        info.confirmButton.performClick();
        String expected = app.getString(toast);
        TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Every call ends by cancelling the panel, whether or not the input was accepted.
        info.editPanel.getContentView().findViewById(R.id.team_cancel).performClick();
    }

    private File picture() throws Exception {
        // The `nanoTime` file name keeps each run's picture separate in the cache directory.
        File file = new File(app.getCacheDir(), "pick_" + System.nanoTime() + ".png");
        // Writes a 120 by 90 RGB PNG, left at the default zero pixels, so the picker and crop
        // steps get a real, decodable image.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
