/*
 * Stand-in for the Alipay library: no payment is made; pay() answers that the user cancelled
 * (unpaid). Only a test may set another answer, through setAnswerForTest.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    private static volatile String testAnswer;

    public AliPay(Activity activity, Handler handler) {
    }

    /** Test hook: the raw result the next pay() calls return; null restores "unpaid". */
    public static void setAnswerForTest(String answer) {
        testAnswer = answer;
    }

    public String pay(String payInfo) {
        String answer = testAnswer;
        return answer != null ? answer : UNPAID;
    }
}
