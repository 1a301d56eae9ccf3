package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/** 接收handler */
final class TeamMemberHandler extends Handler {
    
    final TeamMemberActivity activity;
    
    TeamMemberHandler(TeamMemberActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        
        try {
            
            switch (msg.what) {
                
                // 104 is sent by the refresh listener when no more pages remain.
                case 104:// 防止重复加载数据
                    this.activity.pullToRefreshListView.onRefreshComplete();
                    return;
                
                // 100 carries the member page from the load thread; a null map is tolerated here,
                // and showMembers reads it from result.
                case 100:// 加载战队成员数据
                    this.activity.result = (Map<String, Object>)msg.obj;
                    
                    if (this.activity.result != null) {
                        new StringBuilder("result").append(this.activity.result.toString());
                    }
                    
                    TeamMemberActivity.showMembers(this.activity);
                    return;
                
                // 10 carries the kick response from the kick thread; handleRemoveResult reads it from
                // result.
                case 10:// 踢出战队成员
                    this.activity.result = (java.util.Map<String, Object>)msg.obj;
                    
                    if (this.activity.result != null) {
                        new StringBuilder("result").append(this.activity.result.toString());
                    }
                    
                    TeamMemberActivity.handleRemoveResult(this.activity);
                    return;
                
            }
        } catch (Exception e) {
            // A bad cast or a failure in the activity callbacks is reported, and the message is
            // dropped.
            ExceptionReporter.report(e);
        }
    }
    
}
