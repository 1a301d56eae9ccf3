/*
 * Runs one of three POST requests for an arena screen on a background thread, picked by the type
 * given at construction. Each branch stores the parsed map in a field of ArenaChallengerActivity
 * and also sends it as the obj of a Message whose what equals the type, so the activity's handler
 * can tell the replies apart. Parameters are read from the activity when run executes, not when
 * the thread is built.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

//加载数据线程
final class ArenaChallengerLoadThread extends Thread
    {
    	/**
    	 * 1 loads challenger members, 2 loads challenge teams, 3 confirms a challenger; any other
    	 * value skips the request.
    	 */
    	private final int type;
        final ArenaChallengerActivity activity;
        ArenaChallengerLoadThread( ArenaChallengerActivity arenaChallengerActivity , int type)
        {
            activity = arenaChallengerActivity;
            this.type = type;
        }

        public void run()
        {
            try
            {
            	List<BasicNameValuePair> loadSportList = new ArrayList<BasicNameValuePair>();
                // A new Message keeps what at 0 and obj at null unless a case fills them, so an
                // unknown type still sends a what-0 message.
                Message message = new Message();
                switch(type){
                default:
                	break;
                	//运动员列表
                case 1:
                	loadSportList.add(new BasicNameValuePair("arenasid",activity.arenaId));
                	loadSportList.add(new BasicNameValuePair("pageNo",String.valueOf(activity.pageIndex)));
                	// Pages are fixed at 30 rows and pageIndex picks which one, so moving to
                	// another page means changing pageIndex before this thread runs.
                	loadSportList.add(new BasicNameValuePair("pageRows","30"));
                	activity.challengerListResult = HttpUtils.httpPostForMap("http://api.sportapp.example/arenas/getChallengeMemberList.do", loadSportList);
                	message.what = 1;
                	message.obj = activity.challengerListResult;
                	break;
                	//挑战队伍列表
                case 2:
                	loadSportList.add(new BasicNameValuePair("arenasid",activity.arenaId));
                	loadSportList.add(new BasicNameValuePair("pageNo",String.valueOf(activity.pageIndex)));
                	loadSportList.add(new BasicNameValuePair("pageRows","30"));
                	activity.arenaListResult = HttpUtils.httpPostForMap("http://api.sportapp.example/arenas/getChallengeTeamList.do", loadSportList);
                	message.what = 2;
                	message.obj = activity.arenaListResult;
                	break;
                case 3:
                	loadSportList.add(new BasicNameValuePair("arenasid",activity.arenaId));
                	loadSportList.add(new BasicNameValuePair("challengeid",activity.spareText));
                	loadSportList.add(new BasicNameValuePair("type","2"));
                	loadSportList.add(new BasicNameValuePair("fromapp","1"));
                	activity.selectResult = HttpUtils.httpPostForMap("http://api.sportapp.example/arenas/confirmChallenger.do", loadSportList);
                	message.what = 3;
                	message.obj = activity.selectResult;
                	break;
                }
                // Sent only after the request returns; if httpPostForMap throws, the catch reports
                // it and the handler receives nothing for this run.
                activity.handler.sendMessage(message);
            }
            catch(Exception ex)
            {
                ExceptionReporter.report(ex);
            }
        }

		
    }
