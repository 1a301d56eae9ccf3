/*
 * Opens a DatePickerDialog preset to the activity's year, month and day fields; dateSetListener
 * receives the chosen date when the user confirms.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class PublishDatePickerClickListener implements View.OnClickListener {
    final PublishActivityActivity activity;
	
	PublishDatePickerClickListener(PublishActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		new DatePickerDialog(activity.context, activity.dateSetListener, activity.year, activity.month, activity.day).show();
	}

}
