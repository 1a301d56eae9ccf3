/*
 * Receives the result messages that DataLoadThread posts and routes each one by its what value to
 * a display routine on the detail activity. For some tasks it also stores the map on the matching
 * activity field first. Messages 2, 4, 5, 6 and 12 are accepted but ignored. Any exception during
 * display is reported rather than rethrown, so one bad response does not crash the loop.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class DetailResultHandler extends Handler
{

    DetailResultHandler(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void handleMessage(Message message)
    {
        try {
        switch (message.what) {
        case 1: // '\001'
            // The field is set again from the message even though the thread already wrote it; the
            // display routine reads the field, not the message.
            activity.detailResponse = (Map)message.obj;
            if (activity.detailResponse != null)
                (new StringBuilder("userInfromationResult")).append(activity.detailResponse.toString());
            MovegodDetailActivity3.showDetail(activity);
            return;
        case 3:
            activity.giftListResponse = (Map)message.obj;
            if (activity.giftListResponse != null)
                (new StringBuilder("giftResult")).append(activity.giftListResponse.toString());
            MovegodDetailActivity3.showGiftList(activity);
            return;
        case 4:
            return;
        // Follow and unfollow share one display path, so showFollowResult must tell the outcome
        // apart from the map's contents.
        case 8:
        case 9:
            activity.followResponse = (Map)message.obj;
            if (activity.followResponse != null)
                (new StringBuilder("attentionResult")).append(activity.followResponse.toString());
            MovegodDetailActivity3.showFollowResult(activity);
            return;
        case 10:
        case 11:
            // Both comment modes feed one routine, which receives the map directly because no
            // activity field holds it.
            Map map = (Map)message.obj;
            if (map != null)
                (new StringBuilder("leaveMessageAndTipResult")).append(map.toString());
            MovegodDetailActivity3.showCommentResult(activity, map);
            return;
        case 7:
            activity.attentionResponse = (Map)message.obj;
            if (activity.attentionResponse != null)
                (new StringBuilder("checkAttentionResult")).append(activity.attentionResponse.toString());
            MovegodDetailActivity3.showAttentionState(activity);
            return;
        case 13: // '\r'
            Map map1 = (Map)message.obj;
            if (map1 != null)
                (new StringBuilder("checkTeamResult")).append(map1.toString());
            MovegodDetailActivity3.showTeamList(activity, map1);
            return;
        case 14: // '\016'
            Map map2 = (Map)message.obj;
            if (map2 != null)
                (new StringBuilder("inviteResult")).append(map2.toString());
            MovegodDetailActivity3.showSubmitResult(activity, map2);
            return;
        case 5:
        case 6:
        case 12:
        // Task 2's level response is stored by the thread but never displayed here.
        default:
            return;
        }  
        }catch (Exception e) {
        	ExceptionReporter.report(e);
		}
    }

    final MovegodDetailActivity3 activity;
}
