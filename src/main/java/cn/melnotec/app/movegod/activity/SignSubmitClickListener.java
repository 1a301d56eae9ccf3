/*
 * Reads the name and the second input into MovementSignActivity, then requires both to be
 * non-empty before submitSign sends the sign-up; the first empty field shows its toast and stops
 * the click.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class SignSubmitClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementSignActivity activity;

	SignSubmitClickListener(MovementSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.userName = activity.nameInput.getText().toString();
		// nicknameInput feeds userSignature, whose empty check below shows the phone toast.
		activity.userSignature = activity.nicknameInput.getText().toString();
		new StringBuilder("name:").append(activity.userName).append(",tel:").append(activity.userSignature);
		if (StringUtils.isEmpty(activity.userName)) {
			ToastUtils.show(activity.context, R.string.toast_sign_name_empty);
		} else if (StringUtils.isEmpty(activity.userSignature)) {
			ToastUtils.show(activity.context, R.string.toast_sign_phone_empty);
		}
		else {
			//发送比赛报名
			MovementSignActivity.submitSign(activity);
		}
	}
}
