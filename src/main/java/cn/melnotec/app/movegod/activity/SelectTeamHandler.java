/*
 * Handles SelectTeamActivity's messages on the Looper it was built on: 100 copies the team map
 * from msg.obj into result and calls handleTeamResult, which runs even when obj is null. Codes
 * other than 100 and 104 are ignored, and any exception in a case is reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 100 delivers the team list; 104 calls teamListView.onRefreshComplete() after a pull that loads nothing.
 */
final class SelectTeamHandler extends Handler
{
    final SelectTeamActivity activity;
    public void handleMessage(Message msg)
    {
        try
        {
            switch(msg.what )
            {
            default:
                break;
            case 100: //加载数据
                 activity.result = (Map<String, Object>) msg.obj;
                if(activity.result != null)
                {
                    StringBuilder sb = new StringBuilder("result");
                    sb.append(activity.result.toString());
                }
                activity.handleTeamResult();
               break;
            case 104://刷新结果
            	activity.teamListView.onRefreshComplete();
            	break;
            }
        }
        catch(Exception ex)
        {
            ExceptionReporter.report(ex);
        }
    }
    SelectTeamHandler(SelectTeamActivity selectTeamActivity)
    {
        activity = selectTeamActivity;
    }
}
