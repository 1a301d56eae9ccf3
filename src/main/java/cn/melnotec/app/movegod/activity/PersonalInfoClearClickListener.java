/*
 * Click listener that only closes the personal-info editor popup. Any exception is reported
 * instead of reaching the UI thread.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class PersonalInfoClearClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoClearClickListener(final PersonalInfoActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            PersonalInfoActivity owner = activity;
            PersonalInfoActivity.dismissPopup(activity.editorPanel);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
