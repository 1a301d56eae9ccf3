/*
 * Routes LoginActivity's login messages. Codes 1, 2 and 3 carry server response maps; each is
 * stored in loginResponse, registerResponse or checkResponse and passed to handleLoginResult,
 * handlePlatformLoginResult or handlePlatformCheckResult. Codes 101 and 102 show and hide
 * progressDialog. Code 103 carries a third-party authorization outcome in arg1: on 1 it reads the
 * chosen platform's stored user id, icon and name and starts platform login, or asks for
 * authorization again if no id came back. On 2 or 3 it only shows a toast.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

import java.util.Map;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                default:
                    break;

                case 1: // '\001'
                    // The cast is unchecked; a null obj is stored as null and handleLoginResult
                    // still runs, so it must handle a null map.
                    activity.loginResponse = (Map<String, Object>) msg.obj;
                    if (activity.loginResponse != null)
                        (new StringBuilder("loginResult")).append(activity.loginResponse.toString());
                    LoginActivity.handleLoginResult(activity);
                    break;

                case 2: // '\002'
                    // Stored separately from loginResponse, so the two flows never overwrite each
                    // other's result.
                    activity.registerResponse = (Map<String, Object>) msg.obj;
                    if (activity.registerResponse != null)
                        (new StringBuilder("defaultLoginResult")).append(activity.registerResponse.toString());
                    LoginActivity.handlePlatformLoginResult(activity);
                    break;

                case 3: // '\003'
                    // The exists-check result has its own field, read by
                    // handlePlatformCheckResult.
                    activity.checkResponse = (Map<String, Object>) msg.obj;
                    if (activity.checkResponse != null)
                        (new StringBuilder("checkExistResult")).append(activity.checkResponse.toString());
                    LoginActivity.handlePlatformCheckResult(activity);
                    break;

                case 101: // 'e'
                    // Guarded show and dismiss make repeated 101 or 102 messages harmless; two
                    // 102s in a row dismiss only once.
                    if (!activity.progressDialog.isShowing())
                        activity.progressDialog.show();
                    break;

                case 102: // 'f'
                    if (activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                    break;

                case 103: // 'g'
                    Object ob = msg.obj;
                    // pendingLogin is cleared for every 103 outcome before branching, so the login
                    // buttons accept taps again; arg1 values other than 1 to 3 do only this.
                    activity.pendingLogin = false;
                    switch (msg.arg1) {
                        default:
                            break;

                        case 1: // '\001'
                            // sendEmptyMessage only queues 102, so the dialog is hidden after this
                            // whole branch has finished, not before it.
                            activity.handler.sendEmptyMessage(102);
                            // loginFrom picks the platform set by the click listeners: 2 for
                            // sinaPlatform, 1 for qzonePlatform, 3 for tencentPlatform. A platform
                            // whose isValid returns false falls through, and nothing more happens.
                            if (activity.loginFrom == 2 && activity.sinaPlatform.isValid()) {
                                activity.platformUserKey = activity.sinaPlatform.getDb().getUserId();
                                activity.iconUrl = activity.sinaPlatform.getDb().getUserIcon();
                                activity.nickname = StringUtils.truncateToWidth(activity.sinaPlatform.getDb()
                                        .getUserName(), 12);
                                // With a non-empty user id, startPlatformLogin(3) continues the
                                // flow. With an empty id, the stored account is wiped and showUser
                                // is called with a fresh OneKeyShareCallback, asking for
                                // authorization again.
                                if (!StringUtils.isEmpty(activity.platformUserKey))
                                    activity.startPlatformLogin(3);
                                else {
                                    // Both the platform account and its db record are removed so
                                    // the retry does not reuse the stored account.
                                    activity.sinaPlatform.removeAccount();
                                    activity.sinaPlatform.getDb().removeAccount();
                                    // A new callback on the same handler is set before showUser,
                                    // so the retry's outcome arrives here as well.
                                    activity.sinaPlatform.setPlatformActionListener(new OneKeyShareCallback(
                                            activity.handler));
                                    activity.sinaPlatform.showUser(null);
                                }
                            } else if (activity.loginFrom == 1 && activity.qzonePlatform.isValid()) {
                                activity.platformUserKey = activity.qzonePlatform.getDb().getUserId();
                                activity.iconUrl = activity.qzonePlatform.getDb().getUserIcon();
                                activity.nickname = StringUtils.truncateToWidth(activity.qzonePlatform.getDb()
                                        .getUserName(), 12);
                                if (!StringUtils.isEmpty(activity.platformUserKey))
                                    activity.startPlatformLogin(3);
                                else {
                                    activity.qzonePlatform.removeAccount();
                                    activity.qzonePlatform.getDb().removeAccount();
                                    activity.qzonePlatform.setPlatformActionListener(new OneKeyShareCallback(
                                            activity.handler));
                                    activity.qzonePlatform.showUser(null);
                                }
                            } else if (activity.loginFrom == 3 && activity.tencentPlatform.isValid()) {
                                activity.platformUserKey = activity.tencentPlatform.getDb().getUserId();
                                // Only this branch appends a suffix to the icon. For example, an
                                // icon value of abc becomes abc/100. String.valueOf turns a null
                                // icon into the text null before the suffix is added.
                                activity.iconUrl = (new StringBuilder(String.valueOf(activity.tencentPlatform.getDb()
                                        .getUserIcon()))).append("/100").toString();
                                activity.nickname = StringUtils.truncateToWidth(
                                        activity.tencentPlatform.getDb().getUserName(), 12);
                                if (!StringUtils.isEmpty(activity.platformUserKey))
                                    activity.startPlatformLogin(3);
                                else {
                                    activity.tencentPlatform.removeAccount();
                                    activity.tencentPlatform.getDb().removeAccount();
                                    activity.tencentPlatform.setPlatformActionListener(new OneKeyShareCallback(
                                            activity.handler));
                                    activity.tencentPlatform.showUser(null);
                                }
                            }
                            break;

                        // The toast is shown and the dialog hidden; pendingLogin was already
                        // cleared above, so the user can try again.
                        case 2: // '\002'
                            ToastUtils.show(activity, "授权失败");
                            activity.handler.sendEmptyMessage(102);
                            break;

                        case 3: // '\003'
                            ToastUtils.show(activity, "授权取消");
                            activity.handler.sendEmptyMessage(102);
                            break;
                    }
                    break;
            }
        } catch (Exception exception) {
            // Any exception also queues 102, so a thrown exception does not leave the progress
            // dialog showing.
            activity.handler.sendEmptyMessage(102);
            ExceptionReporter.report(exception);
        }
    }
}
