/*
 * Lets the user set up a challenge by choosing a sport and a prop, then submitting it. Taps on the
 * sport or prop rows lead to a picker whose reply arrives in onActivityResult, which stores the
 * chosen ids and refreshes the labels. onCreate reads the user id and the optional initValues
 * bundle, then hands each clickable view a listener built around this activity.
 * startChallengeRequest runs ChallengeCreateThread on the common thread pool, and
 * handleChallengeResult later reads the result field, clears loading and reports the outcome with
 * a toast.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 发起挑战
 *
 */
public class ChallengeActivity extends Activity {
    /**
     * Set to this activity in onCreate, so toasts here use the same context whether they go
     * through context or this.
     */
    Context context;
    private ImageButton backButton;// 返回上一页
    private Button submitButton;// 提交
    private RelativeLayout sportLayout;// 运动类容器
    private RelativeLayout propLayout;// 道具类容器
    private TextView sportText;// 显示运动类文本框
    private TextView propText;// 道具名称文本框
    private TextView goldText;// 运动币文本框
    private ImageView propIconView;// 道具图片

    private UserPreferences prefs;
    ProgressDialog progressDialog;
    String userId;
    private String propIconUrl;
    private String propName;
    String gold;
    private ImageLoader imageLoader;
    String sportPid;
    String sportCid;
    String sportName;
    /**
     * Sports list passed in through initValues; it stays null when the caller sends no "sports"
     * key.
     */
    List<Sport> sports;
    Map<String, Object> result;
    String movegodId;
    String teamId;// 队伍id
    String myTeamId;// 我的队伍id
    String propId;
    /**
     * Cleared in handleChallengeResult whatever the outcome, so a later submit is not held back by
     * a finished request.
     */
    boolean loading = false;
    int challengeType;// 约战类型
    Handler handler = new ChallengeHandler(this);

    /**
     * 处理提交挑战的返回结果
     */
    void handleChallengeResult() {
        // Message 102 goes to the handler before the result is examined, so it is sent even when
        // the result is missing or the toast step throws.
        handler.sendEmptyMessage(102);
        try {
            loading = false;
            if (result != null && !"".equals(result)) {
                // Only a code equal to the string "1" counts as success; any other code, including
                // a missing one, shows the failure toast and keeps the screen open.
                if ("1".equals(result.get("code"))) {
                    ToastUtils.show(context, R.string.toast_challenge_created);
                    finish();
                } else {
                    ToastUtils.show(this, R.string.toast_challenge_create_failed);
                }
            } else {
                ToastUtils.show(this, R.string.toast_network_no_response);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    void startChallengeRequest() {
        ChallengeCreateThread requestTask = new ChallengeCreateThread(this);
        ThreadPool.getThreadPool().execute(requestTask);
    }

    /**
     * 选择运动类或道具后返回结果
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 carries a sport choice and request 2 a prop choice; resultCode is not checked,
        // so any reply that has an Intent is applied.
        if ((requestCode == 1) && (data != null)) {
            Bundle bundle = data.getBundleExtra("sport");
            sportPid = bundle.getString("sportpid");
            sportCid = bundle.getString("sportcid");
            sportName = bundle.getString("sportname");
            // Each label is updated only for a non-empty value, so a blank field leaves the
            // previous label on screen even though the stored field has been overwritten.
            if (!StringUtils.isEmpty(sportName))
                sportText.setText(sportName);
        } else if ((requestCode == 2) && (data != null)) {
            Bundle bundle = data.getBundleExtra("prop");
            propId = bundle.getString("propid");
            propIconUrl = bundle.getString("propicon");
            propName = bundle.getString("propname");
            gold = bundle.getString("gold");
            if (!StringUtils.isEmpty(propName))
                propText.setText(propName);
            if (!StringUtils.isEmpty(gold)) {
                // The amount is shown with a fixed suffix, e.g. a gold value of "20" is displayed
                // as "20运动币".
                goldText.setText(gold + "运动币");
            }
            if (!StringUtils.isEmpty(propIconUrl))
                imageLoader.displayImage(propIconView, propIconUrl);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_activity);
        context = this;
        // Setup is split into three try blocks so that a failure in one is reported and the next
        // still runs; views that failed to bind stay null and fail again in the listener step.
        try {
            backButton = (ImageButton) findViewById(R.id.activity_title_back);
            submitButton = (Button) findViewById(R.id.activity_title_finish);
            sportLayout = (RelativeLayout) findViewById(R.id.challenge_create_activity_sport_item);
            propLayout = (RelativeLayout) findViewById(R.id.challenge_create_activity_prop_item);
            sportText = (TextView) findViewById(R.id.challenge_create_activity_sport_second_txt);
            propText = (TextView) findViewById(R.id.challenge_create_activity_prop_second_txt);
            goldText = (TextView) findViewById(R.id.challenge_create_activity_prop_third_txt);
            propIconView = (ImageView) findViewById(R.id.challenge_create_activity_prop_icon);
            // The dialog is created here but gets its message and touch-outside setting in the
            // next block, after the preferences are loaded.
            progressDialog = new ProgressDialog(this);
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
        try {
            prefs = new UserPreferences(this);
            userId = prefs.getUserId();
            imageLoader = new DataManager(this, (byte) 0).getManager();
            progressDialog.setMessage(ToastUtils.getString(this, R.string.dialog_common_msg));
            progressDialog.setCanceledOnTouchOutside(false);
            Bundle bundle = getIntent().getBundleExtra("initValues");
            // Each value is copied only when its key is present, so absent keys leave the fields
            // at null or, for challengeType, at 0.
            if (bundle != null) {
                if (bundle.containsKey("movegodid")) {
                    movegodId = bundle.getString("movegodid");
                }
                if (bundle.containsKey("type")) {
                    challengeType = bundle.getInt("type");
                }
                if (bundle.containsKey("sports")) {
                    sports = (List<Sport>) bundle.getSerializable("sports");
                }
                if (bundle.containsKey("teamid")) {
                    teamId = bundle.getString("teamid");
                }
                if (bundle.containsKey("myTeamid")) {
                    myTeamId = bundle.getString("myTeamid");
                }
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
        try {
            // Each listener receives this activity, through which it can reach the fields above.
            backButton.setOnClickListener(new ChallengeCloseListener(this));
            submitButton.setOnClickListener(new ChallengeCreateListener(this));
            sportLayout.setOnClickListener(new ChallengeSportSelectListener(this));
            propLayout.setOnClickListener(new ChallengePropSelectListener(this));
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
