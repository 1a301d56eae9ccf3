/*
 * Runs one team-detail API call off the UI thread, chosen by the action code given to the
 * constructor, and hands the parsed result map to the activity's messageHandler. Each case reads
 * ids such as teamId and userId straight from the TeamDetailActivity and builds form parameters.
 * It posts them with HttpUtils.httpPostForMap and tags the message with the same code, so the
 * handler can tell replies apart. Action 17 instead uploads a background image through a
 * FormUploader that is given the same handler.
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

final class TeamDetailRequestThread extends Thread {
		    TeamDetailRequestThread(TeamDetailActivity activity, int action)
		    {
		      this.activity = activity;
		      this.action = action;
		    }
		    /**
		     * A fresh parameter list and message are built on each run, so one thread carries
		     * exactly one request. A Thread can be started only once in any case.
		     */
		    public final void run()
		    {
		      try{
		    	  List<BasicNameValuePair> args = new ArrayList<BasicNameValuePair>();
				  Map<String, Object> result;
				  Message message = new Message();
				  // the action picks the API call; the result goes back with the same message code
				  switch (action) {
				  case 1:
					  args.add(new BasicNameValuePair("teamid", this.activity.teamId));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/findTeamdetail.do", args);
					  message.what = 1;
					  message.obj = result;
					  break;
				  case 2:
					  args.add(new BasicNameValuePair("cuserid", this.activity.userId));
					  args.add(new BasicNameValuePair("objid", this.activity.teamId));
					  args.add(new BasicNameValuePair("type", "2"));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/common/checkObjectIsAttention.do", args);
					  message.what = 2;
					  message.obj = result;
					  break;
				  // Cases 3 and 4 post to the same endpoint and differ only in opttype: 0 for case
				  // 3 and 1 for case 4.
				  case 3:
					  args.add(new BasicNameValuePair("userid", this.activity.userId));
					  args.add(new BasicNameValuePair("objid", this.activity.teamId));
					  args.add(new BasicNameValuePair("type", "2"));
					  args.add(new BasicNameValuePair("opttype", "0"));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/common/addDelAttention.do", args);
					  message.what = 3;
					  message.obj = result;
					  break;
				  case 4:
					  args.add(new BasicNameValuePair("userid", this.activity.userId));
					  args.add(new BasicNameValuePair("objid", this.activity.teamId));
					  args.add(new BasicNameValuePair("type", "2"));
					  args.add(new BasicNameValuePair("opttype", "1"));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/common/addDelAttention.do", args);
					  message.what = 4;
					  message.obj = result;
					  break;
				  // Uploads photoPath as the new backicon together with the old icon URL. The
				  // early return means no message with what 17 is sent from here; any reply must
				  // come from the FormUploader, which holds messageHandler.
				  case 17:
	 				 Map<String, Object> updateData = new HashMap<String, Object>();
	 				 updateData.put("teamid", this.activity.teamId);
	 				 updateData.put("image", this.activity.photoPath);
	 				 updateData.put("icontype", "backicon");
	 				 updateData.put("oldIcon", this.activity.backIconUrl);
	 				 FormUploader uploader = new FormUploader(this.activity.messageHandler);
	 				 uploader.uploadFiles(updateData,"http://api.teamsports.example/teams/updateTeamIcons.do");
	 				 return;
				  // Asks for only the first league entry: page 1 with a single row.
				  case 6:
					  args.add(new BasicNameValuePair("teamid", this.activity.teamId));
					  args.add(new BasicNameValuePair("pageNo", "1"));
					  args.add(new BasicNameValuePair("pageRows", "1"));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/findTeamLeaguesList.do", args);
					  message.what = 6;
					  message.obj = result;
					  break;
				  // Asks for the first five members: page 1 with five rows.
				  case 7:
					  args.add(new BasicNameValuePair("teamid", this.activity.teamId));
					  args.add(new BasicNameValuePair("pageNo", "1"));
					  args.add(new BasicNameValuePair("pageRows", "5"));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/findTeamMember.do", args);
					  message.what = 7;
					  message.obj = result;
					  break;
				  case 8:
					  args.add(new BasicNameValuePair("userid", this.activity.userId));
					  args.add(new BasicNameValuePair("teamid", this.activity.teamId));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/checkIsJoinTeam.do", args);
					  message.what = 8;
					  message.obj = result;
					  break;
				  // Requests page 1 with up to 1000 rows of the user's sports in one call.
				  case 9:
					  args.add(new BasicNameValuePair("userid", this.activity.userId));
					  args.add(new BasicNameValuePair("pageNo", "1"));
					  args.add(new BasicNameValuePair("pageRows", "1000"));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/members/getMemberSportList.do", args);
					  message.what = 9;
					  message.obj = result;
					  break;
				  // Join request with the current user as suserid and ownerUserId as ruserid;
				  // objtype 7 and fromapp 1 are sent as fixed values.
				  case 10:
					  args.add(new BasicNameValuePair("suserid", this.activity.userId));
					  args.add(new BasicNameValuePair("teamid", this.activity.teamId));
					  args.add(new BasicNameValuePair("objtype", "7"));
					  args.add(new BasicNameValuePair("ruserid", this.activity.ownerUserId));
					  args.add(new BasicNameValuePair("fromapp", "1"));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/addJoinTeam.do", args);
					  message.what = 10;
					  message.obj = result;
					  break;
				  case 11:
					  args.add(new BasicNameValuePair("userid", this.activity.userId));
					  args.add(new BasicNameValuePair("sportpid", this.activity.sportPid));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/checkIsMemberCreateTeam.do", args);
					  message.what = 11;
					  message.obj = result;
					  break;
				  case 12:
					  args.add(new BasicNameValuePair("userid", this.activity.userId));
					  args.add(new BasicNameValuePair("teamid", this.activity.teamId));
					  result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/gooutTeam.do", args);
					  message.what = 12;
					  message.obj = result;
					  break;
				  
				  // An action with no case, for example 5, still reaches sendMessage with a new
				  // Message whose what is 0 and whose obj is null.
				  default:
					  break;
				  }
				  
				  // Called on this worker thread; Handler.sendMessage queues the message, and it
				  // is handled on the handler's own looper thread.
				  activity.messageHandler.sendMessage(message);
		      }catch(Exception ex)
		      {
		    	  // A network or parsing failure is only reported, and no message is sent, so the
		    	  // handler gets no reply for that action.
		    	  ExceptionReporter.report(ex);
		      }
		}
	    
		/**
		 * Holds only a reference, so the activity's fields are read when run executes, not when
		 * the thread is built.
		 */
		final TeamDetailActivity activity;
		private final int action;
  }
