/*
 * Starts a payment for the tapped gift. The busy flag drops taps while it is set. Without a user
 * id, the listener clears the flag and shows an error. Otherwise it stores the gift at the tapped
 * position and calls startPay, leaving busy set.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.StringUtils;

final class PayItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PayActivity activity;

    PayItemClickListener(final PayActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        if (!activity.busy) {
        	activity.busy = true;
            if (StringUtils.isEmpty(activity.userId)) {
            	activity.busy = false;
            	PayActivity.showError(activity);
            } else {
            	activity.selectedGift = activity.giftAdapter.getItemAt(position);
            	PayActivity.startPay(activity);
            }
        }
    }
}
