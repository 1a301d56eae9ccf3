/*
 * Fetches one page of team members off the main thread and posts the reply to the activity's
 * handler as message 100, which TeamMemberHandler passes to showMembers. The page number is taken
 * from pageIndex, which TeamMemberRefreshListener resets to 1 or increments. Each page asks for 30
 * rows.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/** 加载战队成员数据线程 */
final class TeamMemberLoadThread extends Thread {
    
    final TeamMemberActivity activity;
    
    /*
     * 构造方法
     */
    TeamMemberLoadThread(TeamMemberActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("teamid", this.activity.teamId));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(this.activity.pageIndex)));
            params.add(new BasicNameValuePair("pageRows", "30"));
            Map<String, Object> response = HttpUtils.httpPostForMap("http://api.app.example/teams/findTeamMember.do", params);
            Message msg = Message.obtain(this.activity.handler, 100, response);
            msg.sendToTarget();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
}
