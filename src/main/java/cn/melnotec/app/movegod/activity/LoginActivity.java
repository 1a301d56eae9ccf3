/*
 * Handles sign-in by account and password and by third-party accounts through ShareSDK (SinaWeibo,
 * QZone, TencentWeibo), with requests run on the shared ThreadPool by LoginThread. Each reply is
 * stored in its own response field and parsed by one of three static handlers. On success they
 * save the user id to UserPreferences, register a JPush alias and close the screen. For a
 * third-party account not yet known, the check handler opens RegisterSubmitActivity with the
 * platform key, source, icon and nickname. ShareSDK is set up in onCreate and stopped in
 * onDestroy, and onResume may send a pending login message to the handler.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;

import java.util.List;
import java.util.Map;

/**
 * 普通用户登录
 */
public class LoginActivity extends Activity {

    private ImageButton backButton;
    private Button submitButton;
    private Button sinaButton;
    private Button qzoneButton;
    private Button tencentButton;
    private Button otherButton;

    EditText accountEdit;
    EditText passwordEdit;

    ProgressDialog progressDialog;

    /**
     * Reply to the account and password login, read by handleLoginResult.
     */
    Map<String, Object> loginResponse;
    /**
     * Reply to the third-party login, read by handlePlatformLoginResult.
     */
    Map<String, Object> registerResponse;
    /**
     * Reply to the check for whether a third-party account already exists, read by
     * handlePlatformCheckResult.
     */
    Map<String, Object> checkResponse;
    String userId;
    String userToken;
    String account;
    String password;
    String userKey;
    /**
     * Passed to RegisterSubmitActivity as "userkey" when the third-party account does not exist
     * yet.
     */
    String platformUserKey;

    UserPreferences session;
    Platform sinaPlatform;
    Platform qzonePlatform;
    Platform tencentPlatform;
    /**
     * Login source code. It is sent on to registration, and onResume only acts when it is nonzero.
     */
    int loginFrom;
    // 用于第三方登录页面传到注册页面
    String iconUrl;
    String nickname;
    /**
     * Cleared by both login result handlers and by onResume once it has sent message 101, so a
     * pending login is sent at most once per flag set.
     */
    boolean pendingLogin = false;
    Handler handler = new LoginHandler(this);

    /**
     * 向服务器发送登录请求
     */
    final void startPlatformLogin(int loginFrom) {
        // The loginFrom argument goes only to LoginThread. The loginFrom field is not changed
        // here.
        Runnable loadThread = new LoginThread(this, loginFrom);
        ThreadPool.getThreadPool().execute(loadThread);
    }

    /**
     * 处理账号密码登录的结果
     */
    static void handleLoginResult(LoginActivity activity) {
        try {
            // Cleared before the reply is checked, so a failed login does not start a new one on
            // the next onResume.
            activity.pendingLogin = false;
            // Message 102 is sent to the handler on every result, before success or failure is
            // known.
            activity.handler.sendEmptyMessage(102);
            if (activity.loginResponse != null && !"".equals(activity.loginResponse)) {
                // Success needs the code to be the string "1". Otherwise the "data" value decides
                // which error toast is shown.
                if ("1".equals(activity.loginResponse.get("code"))) {
                    ToastUtils.show(activity, R.string.login_success);
                    // Reads data.Rows[0].id. A missing level throws, and the catch reports it.
                    activity.userId = String.valueOf(((Map) ((List) ((Map) activity.loginResponse.get("data")).get("Rows")).get(0))
                            .get("id"));
                    if (!StringUtils.isEmpty(activity.userId)) {
                        activity.session.setUserId(activity.userId);
                        // The push alias is "movegod" followed by the user id; for example, id 42
                        // gives "movegod42". The tags and callback are null.
                        JPushInterface.setAliasAndTags(activity, "movegod" + activity.userId, null, null);
                        // Only the account login saves the entered account as the email. The
                        // third-party path does not.
                        activity.session.setEmail(activity.account);
                    }
                    // The screen closes on every success, even if no user id was stored.
                    activity.finish();
                } else {
                    String error = String.valueOf(activity.loginResponse.get("data"));
                    // "Error_7" and "Error_8" each have their own message; any other value gets
                    // the general login failure message.
                    if ("Error_7".equals(error)) {
                        ToastUtils.show(activity, R.string.login_error7);
                    } else if ("Error_8".equals(error)) {
                        ToastUtils.show(activity, R.string.login_error8);
                    } else {
                        ToastUtils.show(activity, R.string.login_failed);
                    }
                }
            } else {
                ToastUtils.show(activity, R.string.network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 处理第三方账号登录的结果
     */
    static void handlePlatformLoginResult(LoginActivity activity) {
        try {
            activity.pendingLogin = false;
            activity.handler.sendEmptyMessage(102);
            // Same parsing as the account login, but the stored account is not saved and no
            // success toast is shown.
            if (activity.registerResponse != null && !"".equals(activity.registerResponse)) {
                if ("1".equals(activity.registerResponse.get("code"))) {
                    activity.userId = String.valueOf(((Map) ((List) ((Map) activity.registerResponse.get("data")).get("Rows")).get(0))
                            .get("id"));
                    if (!StringUtils.isEmpty(activity.userId)) {
                        activity.session.setUserId(activity.userId);
                        JPushInterface.setAliasAndTags(activity, "movegod" + activity.userId, null, null);
                    }
                    activity.finish();
                } else if ("Error_7".equals(String.valueOf(activity.registerResponse.get("data")))) {
                    ToastUtils.show(activity, R.string.login_error8);
                } else {
                    ToastUtils.show(activity, R.string.login_failed);
                }
            } else {
                ToastUtils.show(activity, R.string.network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 第三方账号已存在时直接登录，否则转到注册页面
     */
    static void handlePlatformCheckResult(LoginActivity activity) {
        try {
            // Unlike the login handlers, this does not clear pendingLogin.
            activity.handler.sendEmptyMessage(102);
            if (activity.checkResponse != null && !"".equals(activity.checkResponse)) {
                if ("1".equals(activity.checkResponse.get("code"))) {
                    List rows = (List) ((Map) activity.checkResponse.get("data")).get("Rows");
                    // isexit and id are cast straight to String. Any other type throws
                    // ClassCastException, which the catch reports.
                    String isExist = (String) ((Map) rows.get(0)).get("isexit");
                    activity.userId = (String) ((Map) rows.get(0)).get("id");
                    if ("1".equals(isExist)) {
                        // An existing account goes straight to the third-party login with source
                        // 2, using the userId read from the check reply.
                        activity.startPlatformLogin(2);
                    } else {
                        // A new account goes to registration, carrying the details the third-party
                        // login collected so the form can be filled in.
                        Intent intent = new Intent(activity, RegisterSubmitActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("userkey", activity.platformUserKey);
                        bundle.putInt("loginfrom", activity.loginFrom);
                        bundle.putString("iconurl", activity.iconUrl);
                        bundle.putString("nickname", activity.nickname);
                        intent.putExtra("initValues", bundle);
                        activity.startActivity(intent);
                        // Closing this screen means going back from registration does not return
                        // here.
                        activity.finish();
                    }
                } else {
                    ToastUtils.show(activity, R.string.login_failed);
                }
            } else {
                ToastUtils.show(activity, R.string.network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);

            // ShareSDK must be set up before getPlatform is called below, and it is stopped in
            // onDestroy.
            ShareSDK.initSDK(this);
            try {
                backButton = (ImageButton) findViewById(R.id.back_button);
                submitButton = (Button) findViewById(R.id.submit_button);
                accountEdit = (EditText) findViewById(R.id.login_et_account);
                passwordEdit = (EditText) findViewById(R.id.login_et_password);
                sinaButton = (Button) findViewById(R.id.btn_lg_sina);
                qzoneButton = (Button) findViewById(R.id.btn_lg_qzone);
                tencentButton = (Button) findViewById(R.id.btn_lg_tencent);
                otherButton = (Button) findViewById(R.id.btn_lg_other);

                progressDialog = new ProgressDialog(this);
                // Touching outside does not dismiss the progress dialog, so it stays up until the
                // handler takes it down.
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }

            try {
                session = new UserPreferences(this);
                // userKey and userToken come from the stored lng and lat preferences.
                userKey = session.getLng();
                userToken = session.getLat();
                progressDialog.setMessage(ToastUtils.getString(this,
                        R.string.loading));
                // One Platform object per third-party button, looked up by each platform's NAME
                // constant.
                sinaPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                qzonePlatform = ShareSDK.getPlatform(this, QZone.NAME);
                tencentPlatform = ShareSDK.getPlatform(this, TencentWeibo.NAME);
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
            try {
                // The six buttons each get a listener built with this activity, so they act on its
                // fields and handler.
                backButton.setOnClickListener(new LoginCloseClickListener(this));
                submitButton.setOnClickListener(new LoginSubmitClickListener(this));
                sinaButton.setOnClickListener(new LoginPlatformOneClickListener(this));
                qzoneButton.setOnClickListener(new LoginPlatformTwoClickListener(this));
                tencentButton.setOnClickListener(new LoginPlatformThreeClickListener(this));
                otherButton.setOnClickListener(new LoginRegisterClickListener(this));
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so ShareSDK is released when the activity goes away.
        ShareSDK.stopSDK(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);

        // A pending login is resent only when a login source is set and pendingLogin is true; then
        // message 101 goes to the handler.
        if (loginFrom != 0) {
            if (pendingLogin) {
                handler.sendEmptyMessage(101);
                pendingLogin = false;
            }
        }
    }

}
