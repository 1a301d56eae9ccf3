/*
 * Starts a gold exchange, request code 3, on click. The exchanging flag makes repeated taps do
 * nothing while it is set. An empty goldNum shows an error toast and clears the flag at once. On
 * the request path, this listener leaves the flag set.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class MyGoldReceiveClickListener implements View.OnClickListener {
    final MyGoldActivity activity;

    MyGoldReceiveClickListener(final MyGoldActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.exchanging) {
        	activity.exchanging = true;
            if (StringUtils.isEmpty(activity.goldNum)) {
            	ToastUtils.show(activity.context, R.string.error_gold_zero);
            	activity.exchanging = false;
            } else {
            	activity.loadRecords(3);
            }
        }
    }
}
