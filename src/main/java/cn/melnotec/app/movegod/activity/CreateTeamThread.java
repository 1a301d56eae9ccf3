/*
 * Sends 101 so the handler shows the progress dialog, then posts the team form as a multipart
 * upload through FormUploader. FormUploader is given activity.handler. The form fields are read
 * from the activity when run executes, and any exception is passed to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import java.util.HashMap;
import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.FormUploader;
import cn.melnotec.app.utils.StringUtils;

final class CreateTeamThread extends Thread {

	final CreateTeamActivity activity;

	CreateTeamThread(CreateTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.handler.sendEmptyMessage(101);
			FormUploader uploader = new FormUploader(activity.handler);

			Map<String, Object> formFields = new HashMap<String, Object>();
			formFields.put("userid", activity.userId);
			formFields.put("name", activity.teamIntro);
			formFields.put("sportpid", activity.sportId);
			formFields.put("name", activity.teamIntro);
			formFields.put("sportnames", activity.sportName);
			formFields.put("manifesto", activity.pendingText);
			// The image field is added only when imagePath is set, so a team can be created
			// without a picture.
			if (!StringUtils.isEmpty(activity.imagePath)) {
				formFields.put("image", activity.imagePath);
			}

			uploader.uploadFiles(formFields, "http://api.sports.example/teams/createTeam.do");
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
