/*
 * Completes a prop purchase from the confirm dialog by returning the tapped gift's details with
 * RESULT_OK in a Bundle under "prop".
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class SelectPropConfirmBuyListener implements DialogInterface.OnClickListener{

	/**
	 * Holds the item click listener, so activity.activity is the SelectPropActivity.
	 */
	final SelectPropItemClickListener activity;
	SelectPropConfirmBuyListener(SelectPropItemClickListener activity)
    {
        this.activity = activity;
    }
	public final void onClick(DialogInterface dialog, int which) {
		// Runs only while goldLoaded is false; markGoldLoaded is called before the dialog closes
		// and the result is set.
		if(!activity.activity.goldLoaded){
			activity.activity.markGoldLoaded();
			dialog.dismiss();
			Bundle bundle = new Bundle();
			// These fields were filled by SelectPropItemClickListener: goldNum holds the gift id,
			// userToken the icon, propType the name and pageSize the price.
			bundle.putString("propid", activity.activity.goldNum);
			bundle.putString("propicon", activity.activity.userToken);
			bundle.putString("propname", activity.activity.propType);
			bundle.putString("gold", String.valueOf(activity.activity.pageSize));
			Intent data = new Intent();
			data.putExtra("prop", bundle);
			activity.activity.setResult(Activity.RESULT_OK, data);
			activity.activity.finish();
		}
	}
}
