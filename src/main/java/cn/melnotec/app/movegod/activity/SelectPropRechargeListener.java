/*
 * Opens PayActivity from SelectPropActivity's context when tapped; the prop screen is not finished
 * and stays beneath the payment screen.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class SelectPropRechargeListener
    implements View.OnClickListener
{

	final SelectPropActivity activity;
    SelectPropRechargeListener( SelectPropActivity selectPropActivity )
    {
        activity = selectPropActivity;
    }
	public final void onClick(View v) {
		// 点击充值
		Intent recharge = new Intent(activity.context, PayActivity.class);
		activity.startActivity(recharge);
	}
}
