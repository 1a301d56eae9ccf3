/*
 * Runs on a background thread and posts an apply request for one activity on behalf of one user.
 * It then hands the response map to the detail screen's handler as message 11. The activity's
 * fields are read and written from this thread, so the handler must not depend on them until that
 * message arrives.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            ActivityDetailActivity

final class ApplyActivityThread extends Thread
{

    ApplyActivityThread(ActivityDetailActivity activitydetailactivity)
    {
        activity = activitydetailactivity;
    }

    public final void run()
    {
        try {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("actid", activity.activityInfo.getId()));
        params.add(new BasicNameValuePair("userid", activity.userId));
        // The response is stored on the activity before the message is built, so the handler can
        // read it from either place.
        activity.result = HttpUtils.httpPostForMap("http://api.sportsapp.example/activities/applyActivitie.do", params);
        (Message.obtain(activity.handler, 11, activity.result)).sendToTarget();
        }catch (Exception e) {
        	// On any failure the exception is reported and no message is sent, so the handler
        	// never hears about this attempt.
        	ExceptionReporter.report(e);
		}
    }

    final ActivityDetailActivity activity;
}
