/*
 * Receives MovementsLoadThread results on the handler's thread. Message 100 stores the response
 * map in fragment.result and calls onMovementsLoaded, and 104 ends the pull-to-refresh animation.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class MovementsHandler extends Handler {

	final MovementsFragment fragment;
	
	MovementsHandler(MovementsFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void handleMessage(Message msg) {
    	try {
    		switch(msg.what){
    		case 100:
    			fragment.result = (Map<String, Object>)msg.obj;
    			if(fragment.result != null){
    				new StringBuilder("result").append(fragment.result.toString());
                }
    			MovementsFragment.onMovementsLoaded(fragment);
    			break;
    		case 104:{
    			// MovementsRefreshListener sends 104 when no more pages remain.
    			fragment.refreshListView.onRefreshComplete();
    			break;
        	}
    		}
    	}catch (Exception e) {
			ExceptionReporter.report(e);
		}
    }
}
