/*
 * Runs one network request for the game detail screen off the UI thread and posts the response to
 * the screen's handler. The constructor's type picks which endpoint to call and which form fields
 * to send, built from ids held on MovementDetailActivity. Each branch stores the response map on a
 * dedicated activity field and sends a Message whose what equals the type and whose obj is that
 * map. The UI handler then reads either the message or the stored field. A new thread is needed
 * for each request, since the type is fixed at construction.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

final class DetailRequestThread extends Thread {
  final MovementDetailActivity activity;
  /**
   * Selects the request. Values 1 to 15 each map to one endpoint, and the same number is used as
   * the reply's message code.
   */
  private final int type;

  DetailRequestThread(MovementDetailActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  /**
   * A failed request throws before sendMessage is reached. The exception is reported, no message
   * is posted, and the result field keeps its previous value.
   */
  public final void run() {
    try {
      List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
      // Starts with what 0 and obj null. An unlisted type sends it unchanged.
      Message message = new Message();
      // The request type doubles as the message code handed to the UI handler
      switch (this.type) {
        case 1:
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          activity.resultGetGameInfo = HttpUtils.httpPostForMap("http://api.example/leagues/findLeaguesDetail.do", params);
          message.what = 1;
          message.obj = activity.resultGetGameInfo;
          break;
        case 2:
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          // Fetches only the first page of five members, enough for a preview list.
          params.add(new BasicNameValuePair("pageNo", "1"));
          params.add(new BasicNameValuePair("pageRows", "5"));
          this.activity.resultGameJoiners = HttpUtils.httpPostForMap("http://api.example/leagues/findLeaguesMemberList.do", params);
          message.what = 2;
          message.obj = activity.resultGameJoiners;
          break;
        case 3:
          params.add(new BasicNameValuePair("type", "4"));
          params.add(new BasicNameValuePair("objid", activity.gameId));
          params.add(new BasicNameValuePair("pageNo", "1"));
          // Asks for a single review, page 1 with one row, as a preview. Type "4" is the same
          // object type that the report in case 15 sends.
          params.add(new BasicNameValuePair("pageRows", "1"));
          this.activity.resultComments = HttpUtils.httpPostForMap("http://api.example/common/getReviewList.do", params);
          message.what = 3;
          message.obj = activity.resultComments;
          break;
        case 4:
          // This check sends the user as cuserid, while the add and remove calls below send
          // userid.
          params.add(new BasicNameValuePair("cuserid", activity.loginId));
          params.add(new BasicNameValuePair("objid", activity.gameId));
          params.add(new BasicNameValuePair("type", "7"));
          this.activity.attentionResult = HttpUtils.httpPostForMap("http://api.example/common/checkObjectIsAttention.do", params);
          message.what = 4;
          message.obj = activity.attentionResult;
          break;
        // Cases 5 and 6 hit the same endpoint and differ only in opttype, "0" here and "1" below.
        // Both write attentionResult, which the toggle step reads, so the response that arrives
        // later overwrites the earlier one.
        case 5:
          params.add(new BasicNameValuePair("userid", activity.loginId));
          params.add(new BasicNameValuePair("objid", activity.gameId));
          params.add(new BasicNameValuePair("type", "7"));
          params.add(new BasicNameValuePair("opttype", "0"));
          this.activity.attentionResult = HttpUtils.httpPostForMap("http://api.example/common/addDelAttention.do", params);
          message.what = 5;
          message.obj = activity.attentionResult;
          break;
        case 6:
          params.add(new BasicNameValuePair("userid", activity.loginId));
          params.add(new BasicNameValuePair("objid", activity.gameId));
          params.add(new BasicNameValuePair("type", "7"));
          params.add(new BasicNameValuePair("opttype", "1"));
          this.activity.attentionResult = HttpUtils.httpPostForMap("http://api.example/common/addDelAttention.do", params);
          message.what = 6;
          message.obj = activity.attentionResult;
          break;
        case 7:
          params.add(new BasicNameValuePair("userid", activity.loginId));
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          params.add(new BasicNameValuePair("message", activity.inputCode));
          // The start time goes in the field named statrtime. The applyType test below needs
          // applyType to be non-null.
          params.add(new BasicNameValuePair("statrtime", activity.startTime));
          if (activity.applyType.equals("2"))
            params.add(new BasicNameValuePair("type", "2"));
          else
            params.add(new BasicNameValuePair("type", "1"));
          this.activity.pendingResult = HttpUtils.httpPostForMap("http://api.example/leagues/seekrewardsByLeagues.do", params);
          message.what = 7;
          message.obj = activity.pendingResult;
          break;
        case 8:
          params.add(new BasicNameValuePair("userid", activity.loginId));
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          // The apply check sends applyType as objtype, so team and individual registrations are
          // looked up separately.
          params.add(new BasicNameValuePair("objtype", activity.applyType));
          this.activity.applyStatusResult = HttpUtils.httpPostForMap("http://api.example/leagues/checkIsApplyLeagues.do", params);
          message.what = 8;
          message.obj = activity.applyStatusResult;
          break;
        case 9:
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          // Types 9 and 10 use the same endpoint. isshow "1" here and "0" in case 10 set the
          // game's visibility, and each response goes to its own field.
          params.add(new BasicNameValuePair("isshow", "1"));
          this.activity.resultOpenGame = HttpUtils.httpPostForMap("http://api.example/leagues/updateLeaguesIsshow.do", params);
          message.what = 9;
          message.obj = activity.resultOpenGame;
          break;
        case 10:
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          params.add(new BasicNameValuePair("isshow", "0"));
          this.activity.resultCloseGame = HttpUtils.httpPostForMap("http://api.example/leagues/updateLeaguesIsshow.do", params);
          message.what = 10;
          message.obj = activity.resultCloseGame;
          break;
        case 11:
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          // Cancelling sends only the league id. No user id goes with this request.
          this.activity.resultCancelGame = HttpUtils.httpPostForMap("http://api.example/leagues/delLeagues.do", params);
          message.what = 11;
          message.obj = activity.resultCancelGame;
          break;
        case 12:
          params.add(new BasicNameValuePair("userid", activity.loginId));
          // Sends the logged-in user and the game's sport id to the team-creation check, and
          // stores the answer in resultCheckUserCreateGame.
          params.add(new BasicNameValuePair("sportpid", activity.sportPid));
          this.activity.resultCheckUserCreateGame = HttpUtils.httpPostForMap("http://api.example/teams/checkIsMemberCreateTeam.do", params);
          message.what = 12;
          message.obj = activity.resultCheckUserCreateGame;
          break;
        case 13:
          params.add(new BasicNameValuePair("userid", activity.loginId));
          // Asks the member endpoint for a single column, sportids, rather than the whole profile.
          params.add(new BasicNameValuePair("column", "sportids"));
          this.activity.sportsResult = HttpUtils.httpPostForMap("http://api.example/members/getMember.do", params);
          message.what = 13;
          message.obj = activity.sportsResult;
          break;
        case 14:
          // objid is createdId (the team) when applyType is "2", otherwise the logged-in user id.
          if (activity.applyType.equals("2"))
            params.add(new BasicNameValuePair("objid", activity.createdId));
          else
            params.add(new BasicNameValuePair("objid", activity.loginId));
          params.add(new BasicNameValuePair("leagueid", activity.gameId));
          // fromapp "1" goes with this call and with the report in case 15.
          params.add(new BasicNameValuePair("fromapp", "1"));
          this.activity.joinResult = HttpUtils.httpPostForMap("http://api.example/leagues/overLeagues.do", params);
          message.what = 14;
          message.obj = activity.joinResult;
          break;
        case 15:
          // The reporter goes in createid as loginId, and the game's creator goes in userid as
          // createId.
          params.add(new BasicNameValuePair("createid", activity.loginId));
          params.add(new BasicNameValuePair("userid", activity.createId));
          params.add(new BasicNameValuePair("objid", activity.gameId));
          params.add(new BasicNameValuePair("type", "4"));
          // content is sent only when reportContent is non-empty, so a report with no text omits
          // the field entirely.
          if (!StringUtils.isEmpty(activity.reportContent))
            params.add(new BasicNameValuePair("content", activity.reportContent));
          params.add(new BasicNameValuePair("fromapp", "1"));
          this.activity.reportResult = HttpUtils.httpPostForMap("http://api.example/common/addReport.do", params);
          message.what = 15;
          message.obj = activity.reportResult;
          break;
        default:
          break;
      }
      // The message is posted even for an unlisted type, and the handler then gets code 0.
      activity.uiHandler.sendMessage(message);
    } catch (Exception e) {
      // Catches failures from parameter building as well as the HTTP call, such as a null
      // applyType in cases 7 and 14.
      ExceptionReporter.report(e);
    }
  }
}
