/*
 * Sends one personal-info change to the server off the UI thread, with the constructor's category
 * choosing the field. Category 4 uploads the icon through FormUploader, which gets the activity's
 * handler, and no message is sent from here. Categories 7 to 12 post to the member-update endpoint
 * with userid, a server category code and the field's values. For those, the response map is
 * stored in activity.response and also passed as obj of a Message whose what equals the thread's
 * category, so the handler can tell which field was saved. Exceptions go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.FormUploader;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 信息更新线程
 */
final class PersonalInfoUpdateThread extends Thread {
    final PersonalInfoActivity activity;
    private final int category;
	
	PersonalInfoUpdateThread(PersonalInfoActivity activity, int category) {
		this.activity = activity;
		this.category = category;
	}
	
	@Override
	public final void run() {
		try {
			// params is built fresh on each run, and only the posting cases fill it.
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			Message message = null;
			switch (category) {
			// The icon case returns early, which skips the shared sendToTarget after the switch.
			case 4:
				Map<String, Object> parasMap = new HashMap<String, Object>();
				parasMap.put("userid", activity.userId);
				parasMap.put("image", activity.iconPath);
				parasMap.put("icontype", "icon");
				parasMap.put("oldIcon", activity.oldIconUrl);
				FormUploader filePoster = new FormUploader(activity.handler);
				filePoster.uploadFiles(parasMap, "http://api.example/members/updateMemberIcons.do");
				return;
			// Server category codes differ from the thread's category: 10 sends "1", 11 "6", 12
			// "5", 9 "4", 7 "2" and 8 "3".
			case 10:// 昵称
				params.add(new BasicNameValuePair("userid", activity.userId));
				params.add(new BasicNameValuePair("category", "1"));
				params.add(new BasicNameValuePair("nickname", activity.inputText));
				activity.response = HttpUtils.httpPostForMap("http://api.example/members/updateMember.do", params);
				message = Message.obtain(activity.handler, 10, activity.response);
				break;
			case 11:// 电话
				params.add(new BasicNameValuePair("userid", activity.userId));
				params.add(new BasicNameValuePair("category", "6"));
				params.add(new BasicNameValuePair("mobile", activity.inputText));
				activity.response = HttpUtils.httpPostForMap("http://api.example/members/updateMember.do", params);
				message = Message.obtain(activity.handler, 11, activity.response);
				break;
			case 12:// 个性签名
				params.add(new BasicNameValuePair("userid", activity.userId));
				params.add(new BasicNameValuePair("category", "5"));
				params.add(new BasicNameValuePair("signature", activity.inputText));
				activity.response = HttpUtils.httpPostForMap("http://api.example/members/updateMember.do", params);
				message = Message.obtain(activity.handler, 12, activity.response);
				break;
			case 9:// 性别
				params.add(new BasicNameValuePair("userid", activity.userId));
				params.add(new BasicNameValuePair("category", "4"));
				// selectedSex is set by SexSelectItemClickListener to list position plus one and
				// is sent as its decimal string, so position 0 sends "1".
				params.add(new BasicNameValuePair("sex", String.valueOf(activity.selectedSex)));
				activity.response = HttpUtils.httpPostForMap("http://api.example/members/updateMember.do", params);
				message = Message.obtain(activity.handler, 9, activity.response);
				break;
			case 7:// 地址
				params.add(new BasicNameValuePair("userid", activity.userId));
				params.add(new BasicNameValuePair("category", "2"));
				// The address case sends four fields: the province, city and area codes and the
				// combined cityNames text.
				params.add(new BasicNameValuePair("province", activity.provinceCode));
				params.add(new BasicNameValuePair("city", activity.cityCode));
				params.add(new BasicNameValuePair("area", activity.areaCode));
				params.add(new BasicNameValuePair("citynames", activity.cityNames));
				activity.response = HttpUtils.httpPostForMap("http://api.example/members/updateMember.do", params);
				message = Message.obtain(activity.handler, 7, activity.response);
				break;
			case 8:// 运动
				params.add(new BasicNameValuePair("userid", activity.userId));
				params.add(new BasicNameValuePair("category", "3"));
				params.add(new BasicNameValuePair("sportids", activity.sportIds));
				params.add(new BasicNameValuePair("sportnames", activity.sportNames));
				activity.response = HttpUtils.httpPostForMap("http://api.example/members/updateMember.do", params);
				message = Message.obtain(activity.handler, 8, activity.response);
				break;
			}
			// One send serves every posting case; the handler receives what equal to the category
			// and obj equal to the response map.
			message.sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
