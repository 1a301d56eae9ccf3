/*
 * Submits the input popup's text. Under the loading guard it stores the text in pendingText and
 * rejects empty input with a toast. It maps actionType 1, 2 and 3 to requests 10, 11 and 17, then
 * closes the popup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** 提交输入框内容 */
final class SendMessageClickListener implements View.OnClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    SendMessageClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View view) {
		if (!activity.loading) {
			activity.loading = true;
			// pendingText must be set before loadData, because the request thread builds its
			// parameters from it.
			activity.pendingText = activity.inputText.getText().toString();
			if (StringUtils.isEmpty(activity.pendingText)) {
				ToastUtils.show(activity.context, R.string.text_empty_hint);
				activity.loading = false;
			} else {
				// 1: 私信, 2: 求赏, 3: 举报
				if (activity.actionType == 1)
					activity.loadData(10);
				else if (activity.actionType == 2)
					activity.loadData(11);
				else if (activity.actionType == 3)
					activity.loadData(17);
				MovegodDetailActivity.dismissPopup(activity, activity.popupInput);
			}
		}
	}
}
