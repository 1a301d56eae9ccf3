/*
 * Runs one team update off the main thread, chosen by mode, and reports back through the
 * activity's handler. Mode 4 collects the team id, local image path, icon type and previous icon,
 * then passes them with the handler to FormUploader and sends no message from this thread. Modes 5
 * and 6 post editValue as the new name or manifesto, with category 1 or 2. They keep the reply in
 * the activity's response field and send it as message 5 or 6. Exceptions go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.FormUploader;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.ExceptionReporter;

/** 战队信息更新线程 */
final class TeamInfoUpdateThread extends Thread {
	
	final TeamInfoActivity activity;
	/**
	 * For modes 5 and 6, the mode is also the what-code of the message that carries the result.
	 */
	private final int mode;
	
	/*
	 * 构造方法
	 */
	TeamInfoUpdateThread(TeamInfoActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void run() {
		try {
			Message msg = null;
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			switch (this.mode) {
			case 4:// 战队图标更新
				Map<String, Object> fileMap = new HashMap<String, Object>();
				fileMap.put("teamid", this.activity.team.getTeamId());// 战队id
				fileMap.put("image", this.activity.imagePath);// 战队图标
				fileMap.put("icontype", "icon");// 图片类型
				fileMap.put("oldIcon", this.activity.team.getTeamIcon());// 原战队图标
				FormUploader up = new FormUploader(this.activity.handler);
				up.uploadFiles(fileMap, "http://api.app.example/teams/updateTeamIcons.do");
				// Returns here because msg stays null on the upload path, so the send below must
				// not run.
				return;
			case 5:// 战队名称更新
				params.add(new BasicNameValuePair("teamid", this.activity.team.getTeamId()));// 战队id
				params.add(new BasicNameValuePair("category", "1"));// 战队信息修改分类
				params.add(new BasicNameValuePair("teamname", this.activity.editValue));// 战队名称
				// The reply is kept in the activity's response field as well as carried by the
				// message.
				this.activity.response = HttpUtils.httpPostForMap("http://api.app.example/teams/updateTeam.do", params);
				msg = Message.obtain(this.activity.handler, 5, this.activity.response);
				break;
			case 6:// 战队宣言更新
				params.add(new BasicNameValuePair("teamid", this.activity.team.getTeamId()));// 战队id
				params.add(new BasicNameValuePair("category", "2"));// 战队信息修改分类
				params.add(new BasicNameValuePair("manifesto", this.activity.editValue));// 战队宣言
				this.activity.response = HttpUtils.httpPostForMap("http://api.app.example/teams/updateTeam.do", params);
				msg = Message.obtain(this.activity.handler, 6, this.activity.response);
				break;
			}
			msg.sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
