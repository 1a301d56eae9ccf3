/*
 * Background worker that uploads the issue form: run builds the parameter map from the activity
 * and hands it to a FormUploader created with the activity's handler. Type 6 posts to the publish
 * endpoint and type 7 to the update endpoint; any other type does nothing, and any exception is
 * reported.
 */
package cn.melnotec.app.movegod.activity;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.FormUploader;

/**
 * 比赛提交上传工作线程
 */
final class LeagueSubmitThread extends Thread {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;
	/**
	 * 类型(6提交/7编辑)
	 */
	private final int type;

	LeagueSubmitThread(MovementIssueActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void run() {
		try {
			switch (type) {
				case 6: {
					Map<String, Object> parameterMap = MovementIssueActivity.buildSubmitParams(activity);
					FormUploader formUploader = new FormUploader(activity.handler);
					formUploader.uploadFiles(parameterMap, "https://api.example/leagues/pubLeagues.do");
				}
				break;
				case 7: {
					Map<String, Object> parameterMap = MovementIssueActivity.buildSubmitParams(activity);
					FormUploader formUploader = new FormUploader(activity.handler);
					formUploader.uploadFiles(parameterMap, "https://api.example/leagues/updateLeaguesInfo.do");
				}
				break;
				default:
					break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
