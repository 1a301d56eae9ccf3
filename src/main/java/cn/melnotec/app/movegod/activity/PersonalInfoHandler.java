/*
 * Receives personal-info results on the UI thread, stores the message object as resultMap, and
 * asks the activity to update the view for that code. Codes 7 to 12 are passed on unchanged, while
 * code 100 is mapped to view code 4.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class PersonalInfoHandler extends Handler {
    final PersonalInfoActivity activity;

    PersonalInfoHandler(final PersonalInfoActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
        	// This assignment runs for every message. Any message without a map, including the
        	// code 102 sent from the catch below, therefore leaves resultMap null.
        	activity.resultMap = (Map<String, Object>) msg.obj;
            if (activity.resultMap != null) {
            	activity.resultMap.toString();
            }
            switch (msg.what) {
            case 7:
            	activity.updateView(7);
                break;
            case 8:
            	activity.updateView(8);
                break;
            case 9:
            	activity.updateView(9);
                break;
            case 10:
            	activity.updateView(10);
                break;
            case 11:
            	activity.updateView(11);
                break;
            case 12:
            	activity.updateView(12);
                break;
            case 100:
            	activity.updateView(4);
                break;
            }
        } catch (Exception e) {
        	activity.handler.sendEmptyMessage(102);
            ExceptionReporter.report(e);
        }
    }
}
