/*
 * Loads one page of a team's league list off the UI thread. It posts teamId, the activity's
 * currentPage as pageNo and 30 rows per page, then sends the result map to the activity's handler
 * as message 100. A failure is reported and sends no message.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class TeamGameLoadThread extends Thread
  {
	final TeamGameActivity activity;

	TeamGameLoadThread(TeamGameActivity activity)
    {
      this.activity = activity;
    }
    public final void run()
    {
      try
      {
        List<BasicNameValuePair> args = new ArrayList<BasicNameValuePair>();
        args.add(new BasicNameValuePair("teamid", this.activity.teamId));
        // currentPage is read when the thread runs, so a page change made before start is picked
        // up here.
        args.add(new BasicNameValuePair("pageNo", String.valueOf(this.activity.currentPage)));
        args.add(new BasicNameValuePair("pageRows", String.valueOf("30")));
        Map<String, Object> result = HttpUtils.httpPostForMap("http://api.teamsports.example/teams/findTeamLeaguesList.do", args);
        // TeamGameHandler's case 100 stores this map and calls handleGamesResult; Message.obtain
        // takes a message from the shared pool.
        Message.obtain(this.activity.handler, 100, result).sendToTarget();
      }
      catch (Exception ex)
      {
        ExceptionReporter.report(ex);
      }
    }
  }
