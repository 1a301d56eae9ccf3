package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class PublishSubmitClickListener implements View.OnClickListener {
    final PublishActivityActivity activity;
	
	PublishSubmitClickListener(PublishActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// busy blocks double submission. It is set before validation and cleared on every failed
		// check. Only startPublishThread leaves it set.
		if (activity.busy) {
			return;
		}
		activity.busy = true;
		if (StringUtils.isEmpty(activity.userId)) {
			PublishActivityActivity.showLoginRequired(activity);
			activity.busy = false;
		}else {
			// The checks run in order: login, titleEdit text, startTime from the date picker,
			// cityCode, then contentEdit text. The first empty one shows its toast.
			activity.titleText = activity.titleEdit.getText().toString();
			if (StringUtils.isEmpty(activity.titleText)) {
				ToastUtils.show(activity.context, R.string.toast_activity_title_empty);
				activity.busy = false;
			}else if (StringUtils.isEmpty(activity.startTime)) {
				ToastUtils.show(activity.context, R.string.toast_activity_time_empty);
				activity.busy = false;
			}else if (StringUtils.isEmpty(activity.cityCode)) {
				activity.busy = false;
				ToastUtils.show(activity.context, R.string.toast_activity_city_empty);
			}else {
				activity.contentText = activity.contentEdit.getText().toString();
				if (StringUtils.isEmpty(activity.contentText)) {
					ToastUtils.show(activity.context, R.string.toast_activity_content_empty);
					activity.busy = false;
				}else {
					PublishActivityActivity.startPublishThread(activity);
				}
			}
		}
	}

}
