/*
 * Sends the notice to the team update endpoint off the main thread with category 3, using the
 * activity's teamId and notice fields. It first posts 101 so the handler shows the progress
 * dialog, then posts the parsed reply to the handler. Exceptions are passed to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/** 上传战队公告信息线程 */
final class TeamPublishNoticeUploadThread extends Thread {

    final TeamPublishNoticeActivity activity;

    /*
     * 构造方法
     */
    TeamPublishNoticeUploadThread(TeamPublishNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This is sent before the request so the dialog covers the network call; it appears
            // once the main thread handles the queued message.
            this.activity.handler.sendEmptyMessage(101);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("teamid", this.activity.teamId));// 战队id
            params.add(new BasicNameValuePair("category", "3"));// 战队信息修改(公告)
            params.add(new BasicNameValuePair("proclamation", this.activity.notice));// 公告内容
            Map<String, Object> response = HttpUtils.httpPostForMap("http://api.app.example/teams/updateTeam.do", params);
            // The response reaches handleSubmitResult as message 100; this thread sends no 102.
            Message msg = Message.obtain(this.activity.handler, 100, response);
            msg.sendToTarget();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
