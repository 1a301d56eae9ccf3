/*
 * Stand-in for the Alipay library: parses a raw pay result
 * "resultStatus={code};memo={text};result={...}".
 */
package com.alipay.android.app.lib;

public class Result {
    private final String status;
    private final String memo;

    public Result(String raw) {
        status = field(raw, "resultStatus");
        memo = field(raw, "memo");
    }

    private static String field(String raw, String key) {
        if (raw == null) {
            return "";
        }
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int end = raw.indexOf('}', start);
        return end < 0 ? "" : raw.substring(start, end);
    }

    /** The status text shown to the user. */
    public String getResult() {
        if (memo.length() > 0) {
            return memo;
        }
        return "9000".equals(status) ? "支付成功" : "支付未完成";
    }

    @Override
    public String toString() {
        return "resultStatus={" + status + "};memo={" + memo + "}";
    }
}
