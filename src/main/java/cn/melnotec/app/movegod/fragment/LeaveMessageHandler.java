/*
 * Receives LeaveMessageRequestThread results on the handler's thread. Code 1 stores the
 * message-list map in fragment.result and calls onMessagesLoaded. Code 2 stores the delete
 * response in clearResult and calls onMessageDeleted. Code 104 ends the pull-to-refresh animation.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class LeaveMessageHandler extends Handler {

	final LeaveMessageFragment fragment;
	
	LeaveMessageHandler(LeaveMessageFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void handleMessage(Message msg) {
    	try {
    		switch(msg.what){
    		case 1:
    			// The cast is unchecked. A null obj is stored as null, and the fragment callback
    			// still runs.
    			fragment.result = (Map<String, Object>)msg.obj;
    			if(fragment.result != null){
    				new StringBuilder("leaveMessageResult").append(fragment.result.toString());
                }
    			LeaveMessageFragment.onMessagesLoaded(fragment);
    			break;
    		case 2:
    			fragment.clearResult = (Map<String, Object>)msg.obj;
    			if(fragment.clearResult != null){
    				new StringBuilder("deleteLeaveMessageResult").append(fragment.clearResult.toString());
                }
    			LeaveMessageFragment.onMessageDeleted(fragment);
    			break;
    		case 104:{
        		fragment.refreshListView.onRefreshComplete();
        		break;
        	}
    		}
    	}catch (Exception e) {
			ExceptionReporter.report(e);
		}
    }
}
