/*
 * Dispatches MyFragment's background results on the handler's thread, keyed by msg.what. Codes 100
 * and 7 both store an upload response in uploadResult and pass a kind to onUploadResult. Code 1
 * stores user info in userResult and calls showUserInfo. Code 2 stores the sport rank in
 * rankResult and calls showRankProgress. Each branch saves the map on the fragment before the
 * call, so the callee reads it from there.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 用户中心Handler
 */
final class MyFragmentHandler extends Handler {

    final MyFragment fragment;

    MyFragmentHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 100:
                    fragment.uploadResult = (Map<String, Object>) msg.obj;
                    if (fragment.uploadResult != null) {
                        new StringBuilder("result").append(fragment.uploadResult.toString());
                    }
                    // Message code 100 is translated to kind 6. For example, what 100 ends in
                    // onUploadResult(6), while what 7 passes through as 7.
                    fragment.onUploadResult(6);
                    break;
                case 7:
                    fragment.uploadResult = (Map<String, Object>) msg.obj;
                    if (fragment.uploadResult != null) {
                        new StringBuilder("result").append(fragment.uploadResult.toString());
                    }
                    fragment.onUploadResult(7);
                    break;
                case 1:
                    // A null obj is stored as null, and showUserInfo is still called. The same
                    // holds for the other branches.
                    fragment.userResult = (Map<String, Object>) msg.obj;
                    if (fragment.userResult != null) {
                        new StringBuilder("userInfromationResult").append(fragment.userResult.toString());
                    }
                    MyFragment.showUserInfo(fragment);
                    break;
                case 2:
                    fragment.rankResult = (Map<String, Object>) msg.obj;
                    if (fragment.rankResult != null) {
                        new StringBuilder("sportGradeResult").append(fragment.rankResult.toString());
                    }
                    MyFragment.showRankProgress(fragment);
                    break;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
