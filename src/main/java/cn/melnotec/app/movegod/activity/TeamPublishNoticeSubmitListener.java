/*
 * Checks and publishes the notice text. The activity's submitting flag blocks repeat clicks. An
 * empty notice shows a toast and clears the flag. A non-empty notice hides the keyboard and calls
 * submitNotice, leaving submitting set.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** 点击发布事件 */
final class TeamPublishNoticeSubmitListener implements View.OnClickListener {

    final TeamPublishNoticeActivity activity;

    TeamPublishNoticeSubmitListener(TeamPublishNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.submitting) {
            this.activity.submitting = true;
            // The text is stored in notice because TeamPublishNoticeUploadThread sends it from
            // that field.
            this.activity.notice = this.activity.noticeEdit.getText().toString();
            if (StringUtils.isEmpty(this.activity.notice)) {
                ToastUtils.show(this.activity.context, R.string.hint_input_notichapter);
                this.activity.submitting = false;
            } else {
                InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                TeamPublishNoticeActivity.submitNotice(this.activity);
            }
        }
    }

}
