/*
 * Performs one network request for the member detail screen per thread instance, chosen by the
 * task number given at construction. Each branch builds form parameters from the viewed profile's
 * id and, where needed, the signed-in user's key. It posts them and sends the response map to the
 * activity's handler, with what equal to the task number. Tasks 1 to 9 also store the map on an
 * activity field, while tasks 10, 11, 13 and 14 deliver it only through the message. Callers start
 * it through the activity's loadData with a task number.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class DataLoadThread extends Thread
{

    /**
     * The task number is fixed at construction, so each request needs a new thread.
     */
    DataLoadThread(MovegodDetailActivity3 movegoddetailactivity3, int i)
    {
        activity = movegoddetailactivity3;
        taskType = i;
    }

    public final void run()
    {
        try {
        List params = new ArrayList();
        // The message is created before the switch, so an unmatched task number still sends one
        // with what 0 and no payload.
        Message message = new Message();
        // the task type selects the request; its result goes to the handler with the same what
        switch (taskType) {
        case 1:
            params.add(new BasicNameValuePair("userid", activity.profileUser.getUserId()));
            activity.detailResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/members/getMemberAllInfo.do", params);
            message.what = 1;
            message.obj = activity.detailResponse;
            break;
        case 2:
            params.add(new BasicNameValuePair("userid", activity.profileUser.getUserId()));
            activity.sportResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/members/selectMemberLevel.do", params);
            message.what = 2;
            message.obj = activity.sportResponse;
            break;
        case 3:
            params.add(new BasicNameValuePair("userid", activity.profileUser.getUserId()));
            // Only the first page is requested, and the page size differs per task: 3 rows here, 5
            // for task 4, 1 for tasks 5 and 6, and 100 for task 13.
            params.add(new BasicNameValuePair("pageNo", "1"));
            params.add(new BasicNameValuePair("pageRows", "3"));
            activity.giftListResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/gifts/findGiftsListByUserid.do", params);
            message.what = 3;
            message.obj = activity.giftListResponse;
            break;
        case 4:
            params.add(new BasicNameValuePair("userid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("type", "0"));
            params.add(new BasicNameValuePair("pageNo", "1"));
            params.add(new BasicNameValuePair("pageRows", "5"));
            activity.infoResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/teams/findMyAllTeamList.do", params);
            message.what = 4;
            message.obj = activity.infoResponse;
            break;
        case 5:
            params.add(new BasicNameValuePair("userid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("status", "2"));
            params.add(new BasicNameValuePair("pageNo", "1"));
            params.add(new BasicNameValuePair("pageRows", "1"));
            activity.statusResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/leagues/findMyPubLeaguesList.do", params);
            message.what = 5;
            message.obj = activity.statusResponse;
            break;
        case 6:
            params.add(new BasicNameValuePair("userid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("type", "2"));
            params.add(new BasicNameValuePair("pageNo", "1"));
            params.add(new BasicNameValuePair("pageRows", "1"));
            activity.extraResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/activities/findMemberActList.do", params);
            message.what = 6;
            message.obj = activity.extraResponse;
            break;
        case 7:
            // Tasks 7 to 14 pair the signed-in user's key with the viewed profile's id; if that
            // key is empty, the request goes out with it empty.
            params.add(new BasicNameValuePair("cuserid", activity.userKey));
            params.add(new BasicNameValuePair("objid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("type", "1"));
            activity.attentionResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/common/checkObjectIsAttention.do", params);
            (new StringBuilder(" check_attention cuserid")).append(activity.userKey).append("  objid").append(activity.profileUser.getUserId());
            message.what = 7;
            message.obj = activity.attentionResponse;
            break;
        // Tasks 8 and 9 post to the same endpoint and differ only in opttype, 0 for task 8 and 1
        // for task 9. Both write followResponse, so the handler treats them alike.
        case 8:
            params.add(new BasicNameValuePair("userid", activity.userKey));
            params.add(new BasicNameValuePair("objid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("type", "1"));
            params.add(new BasicNameValuePair("opttype", "0"));
            activity.followResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/common/addDelAttention.do", params);
            message.what = 8;
            message.obj = activity.followResponse;
            break;
        case 9:
            params.add(new BasicNameValuePair("userid", activity.userKey));
            params.add(new BasicNameValuePair("objid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("type", "1"));
            params.add(new BasicNameValuePair("opttype", "1"));
            activity.followResponse = HttpUtils.httpPostForMap("http://api.sportsapp.example/common/addDelAttention.do", params);
            message.what = 9;
            message.obj = activity.followResponse;
            break;
        case 10:
            params.add(new BasicNameValuePair("senduserid", activity.userKey));
            params.add(new BasicNameValuePair("receiveuserid", activity.profileUser.getUserId()));
            // The text sent is whatever SendClickListener copied into commentText just before
            // starting this task.
            params.add(new BasicNameValuePair("content", activity.commentText));
            params.add(new BasicNameValuePair("fromapp", "1"));
            Map map = HttpUtils.httpPostForMap("http://api.sportsapp.example/usermsg/sendMessage.do", params);
            message.what = 10;
            message.obj = map;
            break;
        case 11:
            params.add(new BasicNameValuePair("suserid", activity.userKey));
            params.add(new BasicNameValuePair("ruserid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("message", activity.commentText));
            params.add(new BasicNameValuePair("fromapp", "1"));
            Map map1 = HttpUtils.httpPostForMap("http://api.sportsapp.example/gifts/seekrewardsByMember.do", params);
            message.what = 11;
            message.obj = map1;
            break;
        // There is no case 12, so a request for task 12 falls to the default and sends an empty
        // message.
        case 13:
            params.add(new BasicNameValuePair("myid", activity.userKey));
            params.add(new BasicNameValuePair("hisid", activity.profileUser.getUserId()));
            params.add(new BasicNameValuePair("type", "0"));
            params.add(new BasicNameValuePair("pageNo", "1"));
            params.add(new BasicNameValuePair("pageRows", "100"));
            Map map2 = HttpUtils.httpPostForMap("http://api.sportsapp.example/teams/checkTeamIfInvite.do", params);
            message.what = 13;
            message.obj = map2;
            break;
        case 14:
            params.add(new BasicNameValuePair("suserid", activity.userKey));
            // Task 14 reads selectedTeam, which must be set before the thread starts, as
            // SelectItemClickListener does.
            params.add(new BasicNameValuePair("teamid", activity.selectedTeam.getKey()));
            params.add(new BasicNameValuePair("fromapp", "1"));
            params.add(new BasicNameValuePair("objtype", "6"));
            params.add(new BasicNameValuePair("ruserid", activity.profileUser.getUserId()));
            Map map3 = HttpUtils.httpPostForMap("http://api.sportsapp.example/teams/addJoinTeam.do", params);
            message.what = 14;
            message.obj = map3;
            break;
        default:
            break;
        }
        // The handler delivers the message on its own looper's thread, so UI updates happen there
        // and not on this thread.
        activity.handler.sendMessage(message);
        }catch (Exception e) {
			// A thrown exception skips sendMessage, so the screen gets no callback for that task.
			ExceptionReporter.report(e);
		}
    }

    final MovegodDetailActivity3 activity;
    private final int taskType;
}
