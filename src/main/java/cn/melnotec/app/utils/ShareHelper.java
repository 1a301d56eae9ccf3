package cn.melnotec.app.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 分享：标题、文字与链接交给系统的分享选择框；链接与其他请求一样指向 HttpUtils 设置的服务器
 */
public final class ShareHelper {

    /**
     * silent/platform 指定直接分享的平台，为空时由用户选择；imageUrl 可为空
     */
    public static void showShare(boolean silent, String platform, Context context, String title,
            String text, String imageUrl, String url) {
        try {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + HttpUtils.serverUrl(url));
            Intent chooser = Intent.createChooser(send, title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
