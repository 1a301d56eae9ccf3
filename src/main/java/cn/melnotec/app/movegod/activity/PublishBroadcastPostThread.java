/*
 * Background thread that sends a broadcast and reports the response map to the activity's handler.
 * The activity's type chooses the request. Type "1" posts a region broadcast with the user id,
 * province and city codes, area text and content. Any other type posts a team broadcast for the
 * selected team. The thread sends code 101 first and then code 100 with the map. On an exception
 * it reports and still sends code 100 with a null obj, so a failure also produces a result
 * message.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 发布广播的Post请求异步线程
 */
final class PublishBroadcastPostThread extends Thread {
    final PublishBroadcastActivity activity;

    @Override
    public final void run() {
        try {
            // With PublishBroadcastHandler, code 101 shows the progress dialog before the blocking
            // post.
            this.activity.handler.sendEmptyMessage(101);

            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // "1".equals avoids a NullPointerException when type is null; a null type takes the
            // team branch.
            if ("1".equals(this.activity.type)) {
                params.add(new BasicNameValuePair("objid", this.activity.userId));
                params.add(new BasicNameValuePair("province", this.activity.provinceCode));
                params.add(new BasicNameValuePair("city", this.activity.cityCode));
                params.add(new BasicNameValuePair("citynames", this.activity.areaText));
                params.add(new BasicNameValuePair("content", this.activity.contentText));
                // The map is written to activity.result on this thread and read again on the
                // handler's thread through the message.
                this.activity.result = HttpUtils.httpPostForMap("http://api.service.example/common/pubBroadcast.do", params);
            } else {
                params.add(new BasicNameValuePair("createid", this.activity.userId));
                // team must be non-null here. Otherwise getTeamId throws, and the catch path sends
                // a null result.
                params.add(new BasicNameValuePair("teamid", this.activity.team.getTeamId()));
                params.add(new BasicNameValuePair("content", this.activity.contentText));
                this.activity.result = HttpUtils.httpPostForMap("http://api.service.example/teams/pubTeamBroad.do", params);
            }

            Message.obtain(this.activity.handler, 100, this.activity.result).sendToTarget();
        } catch (Exception e) {
            ExceptionReporter.report(e);
            // Keeps the handler's code-100 path running after a failure; for example, a network
            // error leads to handlePublishResult with result null.
            Message.obtain(this.activity.handler, 100, null).sendToTarget();
        }
    }


    PublishBroadcastPostThread(PublishBroadcastActivity publishbroadcastactivity) {
        this.activity = publishbroadcastactivity;
    }
}
