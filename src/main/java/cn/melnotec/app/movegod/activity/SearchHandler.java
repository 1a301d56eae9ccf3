/*
 * Handles SearchActivity's data-request results. Code 100 stores the response map in responseData
 * and calls handleKeywordResult. Other codes are ignored, and exceptions are reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 请求获取后台数据线程回调函数
 */
final class SearchHandler extends Handler {
    final SearchActivity activity;


    @Override
    public final void handleMessage(android.os.Message message) {
        try {
            switch (message.what) {
                case 100:
                    // A null obj is stored as null and still passed on to handleKeywordResult.
                    this.activity.responseData = (Map<String, Object>) message.obj;
                    if (this.activity.responseData != null) {
                        this.activity.responseData.toString();
                    }
                    SearchActivity.handleKeywordResult(this.activity);
                    break;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }


    SearchHandler(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }
}
