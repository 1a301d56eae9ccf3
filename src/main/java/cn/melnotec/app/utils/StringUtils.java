/*
 * Static string helpers for display and parsing. They cover null-like checks that treat the
 * literal "null" as empty, and integer parsing that maps empty input to 0. They also build date
 * differences and relative-time labels on "yyyy-MM-dd HH:mm:ss", truncate by width with CJK
 * ideographs counted as two, and format distances and e-mail checks. isEmpty is the guard most
 * other helpers call first.
 */
package cn.melnotec.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * <p>
 * 字符串相关操作
 * </p>
 * 
 * 
 */
public final class StringUtils {

    /**
     * <p>
     * 返回安全的字符串值
     * </p>
     * 
     * @param param
     * @return
     */
    public static String toSafeString(Object param) {
        // null, "" and the text "null" all give ""; anything else is passed through
        // String.valueOf.
        return param != null && !"".equals(param) && !"null".equals(param) ? String.valueOf(param) : "";
    }

    /**
     * <p>
     * 计算两个日期相隔的天数
     * </p>
     * 
     * @param begin
     *            开始日期
     * @param end
     *            结束日期
     * @param format
     *            日期格式化
     * @return
     */
    public static String daysBetween(Object begin, Object end, String format) {
        // Returns "0" when either date is null or fails to parse; only ParseException is caught.
        if (begin != null && end != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date fromDate = sdf.parse(String.valueOf(begin));
                Date toDate = sdf.parse(String.valueOf(end));
                // Integer division truncates toward zero, so dates 47 hours apart give "1", and an
                // end before the begin gives a negative count.
                Long time = (toDate.getTime() - fromDate.getTime()) / 1000 / 60 / 60 / 24;
                return String.valueOf(time);
            } catch (ParseException e) {
                ExceptionReporter.report(e);
            }
        }
        return "0";
    }

    /**
     * <p>
     * 按规定宽度截取字符串
     * </p>
     * 
     * @param src
     * @param maxBytes
     * @return
     */
    public static String truncateToWidth(String src, int maxBytes) {
        // Example with maxBytes 4: "ab中文" counts a=1, b=2, and 中 brings the width to 4, so the
        // loop stops and returns "ab中". With maxBytes 3 the ideograph would need width 4, so "ab"
        // is returned.
        String truncateStr = "";
        int length = 0;
        if (!StringUtils.isEmpty(src)) {
            for (int i = 0; i < src.length() && length < maxBytes; i++) {
                String temp = src.substring(i, i + 1);
                // Only characters in the range 一 to 龥 count as two units; every other character,
                // including other full-width symbols, counts as one.
                if (temp.matches("[一-龥]")) {
                    if (length < maxBytes - 1) {
                        length = length + 2;
                        truncateStr = truncateStr + src.substring(i, i + 1);
                    } else {
                        return truncateStr;
                    }
                } else {
                    length++;
                    truncateStr = truncateStr + src.substring(i, i + 1);
                }
            }
        }
        return truncateStr;
    }

    /**
     * <p>
     * 判断字符串是否为空
     * </p>
     * 
     * @param param
     * @return
     */
    public static boolean isEmpty(String param) {
        // Treats the literal text "null" as empty as well, matching toSafeString.
        return param == null || "".equals(param) || "null".equals(param);
    }

    /**
     * <p>
     * 判断字符串是否来自于数组
     * </p>
     * 
     * @param array
     *            数组(eg:1,2,3,4)
     * @param type
     *            字符串
     * @return
     */
    public static boolean containsItem(String array, String type) {
        boolean istype = false;
        if (!isEmpty(array) && !isEmpty(type)) {
            // Items are compared exactly, without trimming, so "1, 2" does not contain "2" because
            // the second item is " 2".
            for (String item : array.split(",")) {
                if (type.equals(item)) {
                    istype = true;
                    break;
                }
            }
        }
        return istype;
    }

    /**
     * <p>
     * 字符串到Int的强制转换类型
     * </p>
     * 
     * @param forceParam
     * @return
     */
    public static int toInt(Object forceParam) {
        // Any value other than null or "" must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        return forceParam == null || "".equals(forceParam) ? 0 : Integer.parseInt(String.valueOf(forceParam));
    }

    /**
     * A String argument selects this overload at compile time; it behaves like the Object version.
     */
    public static int toInt(String str) {
        return str == null || "".equals(str) ? 0 : Integer.parseInt(str);
    }

    /**
     * <p>
     * 格式化距离的字符串
     * </p>
     * 
     * @param distance
     * @return
     */
    public static String formatDistanceKm(String distance) {
        // Expects a count of meters as digits and formats by length alone. "850" gives "850m".
        // "1234" gives "1.23km", with the last digit dropped rather than rounded. "12345" gives
        // "12km", with the remainder dropped.
        String str = "";
        int distanceInt = distance.length();
        if (distanceInt < 4) {
            str = distance + "m";
        } else if (distanceInt >= 5) {
            String last = distance.substring(0, distanceInt - 3);
            str = last + "km";
        } else {
            String last1 = distance.substring(0, distanceInt - 3);
            String last2 = distance.substring(distanceInt - 3, distanceInt - 1);
            str = last1 + "." + last2 + "km";
        }
        return str;
    }

    public static boolean isEmail(String email) {
        if (isEmpty(email)) {
            return false;
        }
        // [\w[.-]] is a union class of word characters, dot and hyphen. matches() requires the
        // whole string to fit, so "a.b@c-d.com" passes while "a@b" fails for lack of a
        // dot-separated ending.
        Pattern pattern = Pattern.compile("[\\w[.-]]+@[\\w[.-]]+\\.[\\w]+");
        return pattern.matcher(email).matches();
    }

    /**
     * Turns a past timestamp into a relative label. A time in the future yields "刚刚". Unparsable
     * text prints the stack trace and yields "".
     */
    public static String formatTimeAgo(String timeString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String temp = "";
        try {
            if (!isEmpty(timeString)) {
                long now = System.currentTimeMillis(); // 当前系统时间
                long date = format.parse(timeString).getTime();
                long difference = (now - date) / 1000; // 差值
                long _1min = 1 * 60; // 1分钟的秒数
                long _1hour = _1min * 60; // 1小时的秒数
                long _1day = _1hour * 24;
                if (difference < 0) {
                    temp = "刚刚";
                } else if (difference >= 0 && difference < _1min) {// 1分钟之内
                    temp = difference + "秒前";
                } else if (difference >= _1min && difference < _1hour) {
                    // Minutes round up by adding one, so both 60 and 90 seconds give 2分钟前.
                    temp = (difference / _1min + 1) + "分钟前";
                } else if (difference >= _1hour && difference < _1day) {
                    // Whole hours, truncated: 7199 seconds gives 1小时前.
                    temp = (difference / _1min / 60) + "小时前";
                } else {
                    // Anything a day old or older shows only the part before the first space, the
                    // date.
                    temp = firstToken(timeString);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Mirror of formatTimeAgo for a future time, measuring from now to the timestamp; a time
     * already past gives "稍".
     */
    public static String formatTimeLeft(String timeString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String temp = "";
        try {
            if (!isEmpty(timeString)) {
                long now = System.currentTimeMillis(); // 当前系统时间
                long date = format.parse(timeString).getTime();
                long difference = (date - now) / 1000; // 差值
                long _1min = 1 * 60; // 1分钟的秒数
                long _1hour = _1min * 60; // 1小时的秒数
                long _1day = _1hour * 24;
                if (difference < 0) {
                    temp = "稍";
                } else if (difference >= 0 && difference < _1min) {// 1分钟之内
                    temp = difference + "秒";
                } else if (difference >= _1min && difference < _1hour) {
                    temp = (difference / _1min + 1) + "分钟";
                } else if (difference >= _1hour && difference < _1day) {
                    temp = (difference / _1min / 60) + "小时";
                } else {
                    // Whole days, truncated: 47 hours left gives 1天.
                    temp = (difference / _1min / 60 / 24) + "天";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static String firstToken(String SrcStr) {
        String temp = "";
        if (!isEmpty(SrcStr)) {
            // Splits on single spaces; text starting with a space yields "" because the first
            // split element is empty.
            temp = SrcStr.split(" ")[0];
        }
        return temp;
    }
}
