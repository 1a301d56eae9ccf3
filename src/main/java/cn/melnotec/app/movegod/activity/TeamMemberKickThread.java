/*
 * Posts a request to kick one team member off the main thread. The parsed reply goes to the
 * activity's handler as message 10, where TeamMemberHandler stores it in result and calls
 * handleRemoveResult. The member to remove is read from the activity's userName field, which
 * TeamMemberLongClickListener sets to the chosen member's user id. The current user's id is sent
 * as captainid.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/** 踢出战队成员线程 */
final class TeamMemberKickThread extends Thread {
    
    final TeamMemberActivity activity;
    
    /*
     * 构造方法
     */
    TeamMemberKickThread(TeamMemberActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("teamid", this.activity.teamId));
            // userName holds a member's user id here, not a display name.
            params.add(new BasicNameValuePair("userid", this.activity.userName));
            params.add(new BasicNameValuePair("captainid", this.activity.userId));
            params.add(new BasicNameValuePair("fromapp", "1"));
            Map<String, Object> response = HttpUtils.httpPostForMap("http://api.app.example/teams/kickoutTeamMember.do", params);
            Message msg = Message.obtain(this.activity.handler, 10, response);
            msg.sendToTarget();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
}
