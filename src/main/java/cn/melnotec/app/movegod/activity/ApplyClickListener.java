package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

/**
 * 申请
 * 
 */
final class ApplyClickListener implements View.OnClickListener {
    final MovegodDetailActivity activity;

    ApplyClickListener(MovegodDetailActivity movegodDetailActivity) {
        this.activity = movegodDetailActivity;
    }

    /**
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // 判断用户是否登录
        if (StringUtils.isEmpty(activity.currentUserId)) {
            MovegodDetailActivity.startLogin(activity);
        } else {
            activity.inputTitle.setText(R.string.input_header);
            activity.buttonSubmit.setText(R.string.services_collaboration_input_send);
            activity.inputText.setHint(R.string.input_hint);
            activity.actionType = 1;
            MovegodDetailActivity.showPopupCentered(activity, activity.popupInput);
        }
    }
}
