/*
 * Uploads form fields and local image files to the server as one multipart/form-data POST, then
 * hands the parsed JSON reply to a Handler. uploadFiles collects files from params keys that begin
 * with "image". postMultipart then writes the text fields, each file and a closing boundary over
 * one HttpURLConnection. The call blocks until the response has been read, so uploadFiles must run
 * off Android's main thread, where network access throws. The result reaches the handler's thread
 * as a message.
 */
package cn.melnotec.app.utils;

import android.os.Handler;
import android.os.Message;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 表单方式的图片上传类
 * 
 * 
 */
public final class FormUploader {

    /**
     * Receives one message per upload: what is 100 and obj is the result map, which may be null.
     */
    private Handler handler; // 消息处理

    public FormUploader(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns the response body parsed as a JSON map only when the status is 200. On any other
     * status, or on any exception, it reports what was thrown and returns null. All text fields
     * are written before any file, and the closing boundary is written last.
     */
    private static Map<String, Object> postMultipart(String actionUrl, Map<String, Object> params, Map<String, File> files) {
        DataOutputStream outStream = null;
        Map<String, Object> resultMap = null;
        FileInputStream fStream = null;
        InputStream is = null;
        HttpURLConnection con = null;
        try {
            // A random UUID serves as the boundary, so it is unlikely to occur inside field values
            // or file bytes.
            String BOUNDARY = UUID.randomUUID().toString();// 标素符
            String PREFIX = "--"; // 前缀
            String LINEND = "\r\n"; // 换行
            String MULTIPART_FROM_DATA = "multipart/form-data" + ";boundary=" + BOUNDARY;
            String CHARSET = "UTF-8"; // 字符集
            URL uri = new URL(HttpUtils.serverUrl(actionUrl));
            con = (HttpURLConnection) uri.openConnection();
            con.setConnectTimeout(5 * 1000);
            con.setDoInput(true); // 允许输入流
            con.setDoOutput(true); // 允许输出流
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST"); // 请求方式
            con.setRequestProperty("Connection", "keep-alive");
            con.setRequestProperty("Charsert", CHARSET);
            con.setRequestProperty("Content-Type", MULTIPART_FROM_DATA);
            StringBuilder sb = new StringBuilder();
            // Each field becomes one part: "--boundary", its headers, a blank line, the value via
            // its toString, then CRLF.
            for (Map.Entry<String, Object> entry : params.entrySet()) {// 构建表单字段内容
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINEND);
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND);
                sb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);
                sb.append("Content-Transfer-Encoding: 8bit" + LINEND);
                sb.append(LINEND);
                sb.append(entry.getValue());
                sb.append(LINEND);
            }
            outStream = new DataOutputStream(con.getOutputStream());
            outStream.write(sb.toString().getBytes());
            if (files != null) {// 发送文件数据
                // The map key is not sent. Every file part is named "uploadfile" and carries only
                // the file's own name as filename.
                for (Map.Entry<String, File> file : files.entrySet()) {
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(PREFIX);
                    sb1.append(BOUNDARY);
                    sb1.append(LINEND);
                    sb1.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + file.getValue().getName() + "\"" + LINEND);
                    sb1.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINEND);
                    sb1.append(LINEND);
                    outStream.write(sb1.toString().getBytes());
                    fStream = new FileInputStream(file.getValue());
                    byte[] buffer = new byte[8192];
                    int len = 0;
                    // Copies the file in 8 KB chunks, so the whole file is never held in memory at
                    // once.
                    while ((len = fStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                        outStream.flush();
                    }
                    fStream.close();
                    // Cleared so the finally block does not close this stream a second time.
                    fStream = null;
                    outStream.write(LINEND.getBytes());
                }
            }
            // The boundary followed by "--" marks the end of the whole body.
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();// 数据结束标志
            outStream.write(end_data);
            outStream.flush();
            // getResponseCode sends the request if it has not been sent yet and waits for the
            // status line.
            int responseCode = con.getResponseCode();
            is = con.getInputStream();
            if (responseCode == 200) {
                resultMap = JsonUtils.parseJsonMap(new String(HttpUtils.readAll(is), CHARSET));
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        } finally {
            // Closes whatever was opened before the failing step, or everything on success.
            try {
                if (outStream != null)
                    outStream.close();
                if (fStream != null)
                    fStream.close();
                if (is != null)
                    is.close();
                if (con != null)
                    con.disconnect();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        return resultMap;
    }

    /**
     * @param params
     *            参数map
     * @param actionUrl
     *            action地址
     */
    public final void uploadFiles(final Map<String, Object> params, final String actionUrl) {
        // Image keys stay in params, so their path strings are also sent as ordinary text fields.
        Iterator<String> keys = params.keySet().iterator();
        Map<String, File> filesMap = new HashMap<String, File>();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (key.startsWith("image")) {
                // The value must be a String of comma-separated paths; any other type throws
                // ClassCastException here, before any request is made. Paths that do not exist are
                // skipped silently.
                String[] paths = ((String) params.get(key)).split(",");
                for (int i = 0; i < paths.length; i++) {
                    File file = new File(paths[i]);
                    if (file.exists()) {
                        // Keys files0, files1 and so on grow with the map size, so two images
                        // never overwrite each other.
                        filesMap.put("files" + filesMap.size(), file);
                    }
                }
            }
        }
        Map<String, Object> resultMap = postMultipart(actionUrl, params, filesMap);
        // Sent even when the result is null, so the handler must check obj.
        Message.obtain(handler, 100, resultMap).sendToTarget();// 无阻塞方法
    }
}
