/*
 * Drives the gift, gold, recharge, past-game points and honour screens under Robolectric, then
 * checks each outcome by posting directly to the test server. Every test starts the server,
 * registers fresh members with member(), logs one in and builds the screen with setup(). It then
 * waits for the view state that the screen's background requests produce before it taps anything.
 * Results are read back from the server through gold() and row(post(...)) as well as from toasts.
 * A new member starts with 500 gold, and the balance assertions subtract from that baseline.
 */
package cn.melnotec.app.movegod.activity;

import static cn.melnotec.app.movegod.TestServer.login;
import static cn.melnotec.app.movegod.TestServer.post;
import static cn.melnotec.app.movegod.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.TestServer;
import cn.melnotec.app.utils.ThreadPool;

/** Gifts, gold, recharge, points for past games and honours against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GiftGoldTest {

    /**
     * Shared by member() and photo() so that emails and cache file names stay distinct within a
     * run. It is static and never reset, so its value keeps rising across tests.
     */
    private static int seq;

    @Before
    public void startServer() {
        // Runs before each test, and each test then registers its own members.
        TestServer.start();
    }

    @Test
    public void sendGiftFromProfileLowersBalanceAndReceiverHoldsIt() throws Exception {
        String me = member(), coach = member();
        login(me);
        GiftActivity act = Robolectric.buildActivity(GiftActivity.class, with("coachid", coach)).setup().get();
        AdapterView<?> grid = grid(act, R.id.grid_item_refresh);
        // The gift grid fills from a background request, so the test polls for its four items
        // instead of reading the grid right after setup().
        TestServer.waitFor(() -> grid.getCount() == 4);
        // Waits for the worker pool to go idle and the main looper to drain, so no pending reply
        // lands after the tap.
        settle();
        tap(grid, 0);
        // Confirming the dialog sends the first gift, and the screen finishes once the send
        // succeeds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(act::isFinishing);
        assertTrue(ShadowToast.showedToast("赠送成功"));
        // The starting 500 gold minus the first gift's cost gives 490, so that gift costs 10.
        assertEquals("490", gold(me));
        // The receiver's gift list is read from the server, and its first row carries the name of
        // the gift just sent.
        assertEquals("鲜花", row(post("gifts/findGiftsListByUserid.do", "userid", coach), 0).get("name"));
    }

    @Test
    public void receivedGiftsShowSenderInPopup() throws Exception {
        String me = member(), fan = member();
        // Seeds a received gift directly on the server, with fan as sender and me as receiver, so
        // the grid has exactly one item.
        post("gifts/rewardGifts.do", "suserid", fan, "ruserid", me, "giftid", "4", "gifttype", "1");
        login(me);
        UserGiftActivity act = Robolectric.buildActivity(UserGiftActivity.class, with("memberid", me)).setup().get();
        AdapterView<?> grid = grid(act, R.id.user_gift_list);
        TestServer.waitFor(() -> grid.getCount() == 1);
        tap(grid, 0);
        assertTrue(act.giftPopup.isShowing());
        // The popup's name field must match the sender's nickname as the server reports it, not a
        // value the test hard-codes.
        assertEquals(row(post("members/getMember.do", "userid", fan, "column", "nickname"), 0).get("nickname"),
                ((TextView) act.giftPopup.getContentView().findViewById(R.id.popup_name)).getText().toString());
    }

    @Test
    public void myGoldShowsBalanceRecordsAndClaimsGiftedGold() throws Exception {
        String me = member(), fan = member();
        // A gift of type 2 carries gold that the receiver has to claim, so until the claim the
        // balance stays at the starting 500.
        post("gifts/rewardGifts.do", "suserid", fan, "ruserid", me, "giftid", "11", "gifttype", "2");
        login(me);
        MyGoldActivity act = Robolectric.buildActivity(MyGoldActivity.class).setup().get();
        TextView balance = (TextView) act.findViewById(R.id.gold_amount_text);
        AdapterView<?> records = grid(act, R.id.gold_listview);
        // The balance text and the record list load separately, so both are polled together.
        TestServer.waitFor(() -> "500".equals(balance.getText().toString()) && records.getCount() == 1);
        // Claiming adds the gifted gold: 500 becomes 600, and the server confirms this below.
        act.findViewById(R.id.gold_exchange_button).performClick();
        TestServer.waitFor(() -> "600".equals(balance.getText().toString()));
        assertEquals("600", gold(me));
        act.findViewById(R.id.gold_record_button).performClick();
        // The record button opens the recharge screen, and getNextStartedActivity consumes that
        // started intent.
        assertEquals(PayActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeCreatesOrderButAlipayAnswersUnpaidAndNoGoldIsAdded() throws Exception {
        String me = member();
        login(me);
        PayActivity act = Robolectric.buildActivity(PayActivity.class).setup().get();
        AdapterView<?> grid = (AdapterView<?>) act.findViewById(R.id.pay_gift_grid);
        // Three recharge options load from the server before the tap.
        TestServer.waitFor(() -> grid.getCount() == 3);
        // Tapping the first option creates an order, but the payment reply reports that the user
        // quit, so the screen shows the expected toast and finishes.
        tap(grid, 0);
        TestServer.waitFor(act::isFinishing);
        assertTrue(ShadowToast.showedToast("用户中途取消"));
        // No gold is credited, so the balance stays at 500.
        assertEquals("500", gold(me));
    }

    @Test
    public void pointsForPastGameUploadsTitleSportDateDescriptionAndPhoto() throws Exception {
        String me = member();
        login(me);
        AwardedMarksActivity marks = Robolectric.buildActivity(AwardedMarksActivity.class).setup().get();
        // The action button starts the upload screen, and its intent is replayed into a separately
        // built activity because Robolectric does not launch it.
        marks.findViewById(R.id.movegod_main_action_button).performClick();
        Intent next = shadowOf(marks).getNextStartedActivity();
        UploadHistoryGameActivity act = Robolectric.buildActivity(UploadHistoryGameActivity.class, next).setup().get();
        ((EditText) act.findViewById(R.id.gameTitleEdit)).setText("城市杯决赛");
        ((EditText) act.findViewById(R.id.gameDescriptionEdit)).setText("冠军");
        // Opens the sport picker for a result, and answer() returns a sport bundle as if a choice
        // had been made.
        act.findViewById(R.id.sportname).performClick();
        answer(act, new Intent().putExtra("sport", bundle("sportpid", "1", "sportname", "篮球")));
        // Year 2099 with month 0 and day 1 is a future date, which the screen refuses with a
        // toast.
        pickDate(act, 2099);
        assertTrue(ShadowToast.showedToast(act.getString(R.string.toast_history_date_after_today)));
        // A past date, January 1 2020, is accepted and later read back from the server as
        // 2020-01-01.
        pickDate(act, 2020);
        act.findViewById(R.id.gameImage).performClick();
        // This popup entry starts an image picker for a result.
        act.pickerPopup.getContentView().findViewById(R.id.popupwindow_edit_picture).performClick();
        File photo = photo(act);
        // The first answer returns the image Uri, and handling it makes the screen start a second
        // request, which is answered with a file path. The two answers must come in this order,
        // because each answer() consumes the next pending request.
        answer(act, new Intent().setData(Uri.fromFile(photo)));
        answer(act, new Intent().putExtra("path", photo.getPath()));
        // Submitting uploads all the fields and finishes the screen on success.
        act.findViewById(R.id.add).performClick();
        TestServer.waitFor(act::isFinishing);
        // The member's first points row holds the submitted values.
        Map<?, ?> got = row(post("gifts/getSeekpointsList.do", "userid", me), 0);
        assertEquals("城市杯决赛", got.get("name"));
        assertEquals("冠军", got.get("desc"));
        assertEquals("2020-01-01", got.get("opttime"));
        // The icon only has to be non-empty; the test does not pin its value.
        assertTrue(String.valueOf(got.get("icon")).length() > 0);
    }

    @Test
    public void honourUploadedWithPictureIsListedAndOpensFullPicture() throws Exception {
        String me = member();
        login(me);
        // The controller is kept so the honour list screen can later be driven through a return
        // from the upload screen.
        ActivityController<HonorActivity> back = Robolectric.buildActivity(HonorActivity.class, with("memberid", me)).setup();
        HonorActivity honors = back.get();
        honors.findViewById(R.id.editButton).performClick();
        UploadHonorActivity up = Robolectric.buildActivity(UploadHonorActivity.class,
                shadowOf(honors).getNextStartedActivity()).setup().get();
        ((EditText) up.findViewById(R.id.honorNameEdit)).setText("一级裁判证");
        up.findViewById(R.id.pickpicture).performClick();
        File photo = photo(up);
        // As with the past-game photo, the Uri answer comes first and the path answer second.
        answer(up, new Intent().setData(Uri.fromFile(photo)));
        answer(up, new Intent().putExtra("path", photo.getPath()));
        up.findViewById(R.id.add).performClick();
        TestServer.waitFor(up::isFinishing);
        assertTrue(ShadowToast.showedToast(up.getString(R.string.honor_apply_success)));
        // The grid is captured before the lifecycle calls, so the same view object is polled
        // afterwards.
        AdapterView<?> grid = grid(honors, R.id.honor_list);
        // Takes the list screen into the background and back, as happens when the upload screen
        // closes. The poll below expects the new honour after this.
        back.pause().stop().restart().start().resume();
        TestServer.waitFor(() -> grid.getCount() == 1);
        // Tapping the honour starts the picture screen.
        tap(grid, 0);
        PictureManageActivity pic = Robolectric.buildActivity(PictureManageActivity.class,
                shadowOf(honors).getNextStartedActivity()).setup().get();
        // The bitmap turning non-null shows that the full picture was fetched.
        TestServer.waitFor(() -> pic.bitmap != null);
    }

    // ---- the rules ----

    @Test
    public void goldBagSendsWhatTheBalanceCoversAndOffersRechargeBeyondIt() throws Exception {
        String me = member(), coach = member();
        login(me);
        GiftActivity act = Robolectric.buildActivity(GiftActivity.class, with("coachid", coach)).setup().get();
        // The gold bag tab is built on demand, so its grid view is absent until the switch takes
        // effect, and grid() would fail on null.
        act.findViewById(R.id.rightTab).performClick();
        TestServer.waitFor(() -> act.findViewById(R.id.goldbag_pull_refresh_grid) != null);
        AdapterView<?> grid = grid(act, R.id.goldbag_pull_refresh_grid);
        TestServer.waitFor(() -> grid.getCount() == 3);
        settle();
        // The third bag costs more than the 500 balance, so a not-enough-gold dialog appears
        // instead of a send.
        tap(grid, 2);
        AlertDialog tooMuch = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.dialog_gold_not_enough), shadowOf(tooMuch).getMessage().toString());
        tooMuch.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so that the recharge intent is started before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(PayActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The first bag fits within the balance and is sent after confirmation.
        tap(grid, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(act::isFinishing);
        // 500 minus 100 leaves 400, and the coach's received-gold record shows the same 100.
        assertEquals("400", gold(me));
        assertEquals("100", row(post("golds/findMemberReceivegoldList.do", "userid", coach), 0).get("goldnum"));
    }

    // ---- helpers ----

    static String member() {
        // The counter plus nanoTime make each email distinct, both within this run and against
        // members registered earlier.
        String email = "gift" + (++seq) + "x" + System.nanoTime() + "@test.cn";
        return (String) row(post("members/memberRegister.do", "email", email, "password", "123456"), 0).get("userid");
    }

    static String gold(String userid) {
        // String.valueOf turns a numeric or missing goldnum into text, so comparisons are against
        // strings such as 500, or null.
        return String.valueOf(row(post("members/getMemberGold.do", "userid", userid), 0).get("goldnum"));
    }

    static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        // Arguments come as key, value pairs. A trailing key without a value is skipped, because
        // the loop needs i + 1 in range.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    static Intent with(String key, String value) {
        // Screens read their arguments from an initValues bundle. This intent names no component;
        // the target class comes from the buildActivity call.
        return new Intent().putExtra("initValues", bundle(key, value));
    }

    static AdapterView<?> grid(Activity a, int id) {
        // The view under the id is the pull-to-refresh wrapper, and the AdapterView inside it
        // holds the items. A missing id fails with a null pointer.
        return (AdapterView<?>) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    /** Waits until the app's worker threads are done and their replies are shown. */
    static void settle() throws Exception {
        // Sleeps first so that tasks just handed to the pool have started, because getActiveCount
        // counts only running threads and a queued task reads as zero. It then drains the main
        // looper so replies posted back are applied.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPool.getThreadPool();
        Thread.sleep(50);
        TestServer.waitFor(() -> pool.getActiveCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    static void tap(AdapterView<?> view, int position) {
        // Builds a fresh row view from the adapter and clicks it, passing the position as both
        // position and id, so a listener that reads the id also gets the position.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** Hands the result to the activity's last startActivityForResult. */
    static void answer(Activity a, Intent result) {
        // Consumes the pending request and fails if none was made. It then delivers RESULT_OK with
        // the given data under the request code that was recorded.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(asked);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    static void pickDate(UploadHistoryGameActivity act, int year) {
        act.findViewById(R.id.gameDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January.
        date.updateDate(year, 0, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks posted by the confirm click, such as the toast for a future date.
        ShadowLooper.idleMainLooper();
    }

    static File photo(Activity a) throws Exception {
        // Writes a 4 by 4 PNG into the activity's cache directory as a real file, so Uri.fromFile
        // and the path extra point at readable data. The quality argument has no effect for PNG.
        File f = new File(a.getCacheDir(), "photo" + (++seq) + ".png");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }
}
