/*
 * Runs one member network call off the main thread, chosen by the type passed in, and reports the
 * outcome to the fragment's handler. Types 1, 2 and 7 post form fields with the token as userid,
 * store the returned map on the fragment and send it with what equal to the type. Type 6 hands the
 * chosen photo to a form uploader built with the handler and returns without sending a message
 * here. Any other type sends a message with what 0 and no payload.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.FormUploader;
import cn.melnotec.app.utils.HttpUtils;

final class MemberRequestThread extends Thread
{
    final MyFragment fragment;
    /**
     * Selects the request: 1 member info, 2 level, 6 photo upload, 7 signature update.
     */
    private final int type;

    MemberRequestThread(MyFragment fragment, int i)
    {
        this.fragment = fragment;
        type = i;
    }

    @Override
    public final void run()
    {
        try
        {
            ArrayList arraylist = new ArrayList();
            // Created up front so the shared send after the switch has a message for every case
            // that breaks out of it.
            Message message = new Message();
            switch(type)
            {
            default:
                break;

            case 1:
                // 获取用户信息接口。
                arraylist.add(new BasicNameValuePair("userid", fragment.token));
                fragment.userResult = HttpUtils.httpPostForMap("http://api.service.example/members/selectMemberInfo.do", arraylist);
                message.what = 1;
                message.obj = fragment.userResult;
                break;

            case 2:
                // 获取等级信息接口。
                arraylist.add(new BasicNameValuePair("userid", fragment.token));
                fragment.rankResult = HttpUtils.httpPostForMap("http://api.service.example/members/selectMemberLevel.do", arraylist);
                message.what = 2;
                message.obj = fragment.rankResult;
                break;

            case 7:
                // 获取更新个人资料接口。
                arraylist.add(new BasicNameValuePair("userid", fragment.token));
                arraylist.add(new BasicNameValuePair("category", "5"));
                arraylist.add(new BasicNameValuePair("signature", fragment.attentionsPeople));
                fragment.uploadResult = HttpUtils.httpPostForMap("http://api.service.example/members/updateMember.do", arraylist);
                // Message.obtain already sets the target and what 7, but the message is still
                // delivered by the sendMessage call after the switch.
                message = Message.obtain(fragment.handler, 7, fragment.uploadResult);
                break;

            case 6:
                // 上传背景图或头像。
                HashMap hashmap = new HashMap();
                hashmap.put("userid", fragment.token);
                hashmap.put("image", fragment.photoPath);
                // Target 1 comes from the background listener and names backIconUrl as the old
                // image; every other value, such as 2 from the icon listener, uploads as the
                // avatar with iconUrl.
                if(fragment.photoTarget == 1)
                {
                    hashmap.put("icontype", "backicon");
                    hashmap.put("oldIcon", fragment.backIconUrl);
                } else
                {
                    hashmap.put("icontype", "icon");
                    hashmap.put("oldIcon", fragment.iconUrl);
                }
                (new FormUploader(fragment.handler)).uploadFiles(hashmap, "http://api.service.example/members/updateMemberIcons.do");
                return;
            }
            fragment.handler.sendMessage(message);
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
