/*
 * Background thread that publishes an activity. It reads the form values already stored on
 * PublishActivityActivity, posts them as form parameters, and passes the parsed response map to
 * the activity's handler. It sends what-code 101 first and then what-code 100 carrying the map.
 * The activity must fill its fields before start(). If an exception is thrown, the thread only
 * reports it and sends no code 100 message.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 发布活动的Post请求异步线程
 */
final class PublishActivityPostThread extends Thread {
    final PublishActivityActivity activity;


    @Override
    public final void run() {
        try {
            // Code 101 reaches the handler before the blocking network call begins.
            this.activity.handler.sendEmptyMessage(101);

            // Keys are sent exactly as written and must match what the server reads. Values are
            // taken from the activity when run() executes, not when the thread is constructed.
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

            params.add(new BasicNameValuePair("fromapp", "1"));
            params.add(new BasicNameValuePair("userid", this.activity.userId));
            params.add(new BasicNameValuePair("province", this.activity.provinceCode));
            params.add(new BasicNameValuePair("city", this.activity.cityCode));
            params.add(new BasicNameValuePair("area", this.activity.areaCode));
            params.add(new BasicNameValuePair("citynames", this.activity.areaText));
            params.add(new BasicNameValuePair("title", this.activity.titleText));
            params.add(new BasicNameValuePair("statrtime", this.activity.startTime));
            params.add(new BasicNameValuePair("intrdution", this.activity.contentText));

            Map<String, Object> responseData = null;
            responseData = HttpUtils.httpPostForMap("http://api.service.example/activities/pubActivitie.do", params);
            // Message.obtain takes a pooled Message, and sendToTarget queues it on the handler's
            // looper, so the map is handled on that thread.
            Message.obtain(this.activity.handler, 100, responseData).sendToTarget();
        } catch (Exception e) {
            // Any failure ends the thread here, after code 101 has already been sent.
            ExceptionReporter.report(e);
        }
    }


    PublishActivityPostThread(PublishActivityActivity publishactivityactivity) {
        this.activity = publishactivityactivity;
    }
}
