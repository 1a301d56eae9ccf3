/*
 * Send-button handler for PublishBroadcastActivity, guarded by the activity's busy flag. It reads
 * the content text, then shows the login prompt when the user id is empty or a toast when the
 * content is empty. Otherwise it hides the soft keyboard and starts the publish thread. busy stays
 * true once the thread starts, so taps during a request are ignored; in the shown code, the dialog
 * button listeners clear it.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 发送按钮监听器
 */
final class PublishBroadcastSubmitListener implements android.view.View.OnClickListener {
    final PublishBroadcastActivity activity;


    @Override
    public final void onClick(View view) {
        if (!this.activity.busy) {
            // Set before validation, so a quick second tap cannot start a second request.
            this.activity.busy = true;
            // Copied before the checks, because the post thread reads the content from this field.
            this.activity.contentText = this.activity.contentEdit.getText().toString();
            // The user id is checked before the content, so a logged-out user gets the login
            // prompt even when the content is empty.
            if (StringUtils.isEmpty(this.activity.userId)) {
                PublishBroadcastActivity.showLoginRequired(this.activity);
                // Each rejected path clears busy so the button works again.
                this.activity.busy = false;
            } else if (StringUtils.isEmpty(this.activity.contentText)) {
                ToastUtils.show(this.activity.context, R.string.toast_enter_content);
                this.activity.busy = false;
            } else {
                //隐藏键盘
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                //发送请求
                PublishBroadcastActivity.startPublishThread(this.activity);
            }
        }
    }

    PublishBroadcastSubmitListener(PublishBroadcastActivity publishbroadcastactivity) {
        this.activity = publishbroadcastactivity;
    }
}
