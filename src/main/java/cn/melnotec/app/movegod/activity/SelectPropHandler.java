/*
 * Dispatches SelectPropActivity's messages: cases 1 and 2 copy the map from msg.obj into
 * listResult or goldResult and then call handleListResult or handleGoldResult, which read those
 * fields. Any exception thrown inside a case is reported rather than propagating to the Looper.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Codes: 1 is the prop list, 2 is the user's gold, 104 calls propGrid.onRefreshComplete() after a pull that loads
 * nothing.
 */
final class SelectPropHandler extends Handler
{
	final SelectPropActivity activity;
	
	public void handleMessage(Message msg)
    {
        try
        {
            switch(msg.what )
            {
            // Codes not listed here, including the what-0 message SelectPropLoadThread sends for
            // an unknown type, are ignored.
            default:
                break;
            case 1: //加载道具列表
            	// obj may be null; handleListResult still runs.
            	activity.listResult = (Map<String, Object>) msg.obj;
                if(activity.listResult != null)
                {
                	StringBuilder sb = new StringBuilder("propResult");
                	sb.append(activity.listResult.toString());
                }
                activity.handleListResult();
                break;
            case 2://加载个人运动币
                 activity.goldResult = (Map<String, Object>) msg.obj;
                if(activity.goldResult != null)
                {
                	StringBuilder sb = new StringBuilder("getGoldResult");
                	sb.append(activity.goldResult.toString());
                }
                activity.handleGoldResult();
               break;
            case 104://刷新结果
            	activity.propGrid.onRefreshComplete();
            	break;
            }
        }
        catch(Exception ex)
        {
            ExceptionReporter.report(ex);
        }
    }
    SelectPropHandler(SelectPropActivity selectPropActivity)
    {
        activity = selectPropActivity;
    }
}
