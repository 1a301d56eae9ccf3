/*
 * Applies nearby team results on the handler's thread. A what of 100 stores the response map on
 * the fragment and calls handleResult to fill the list, 104 ends the pull-to-refresh animation,
 * and other codes are ignored.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;

final class NearbyTeamHandler extends Handler
{

    final NearbyTeamFragment fragment;

    NearbyTeamHandler(NearbyTeamFragment fragment)
    {
        this.fragment = fragment;
    }

    /* 下拉刷新处理。 */
    @Override
    public final void handleMessage(Message message)
    {
        try {
            switch (message.what) {
                case 100:
                    // A null map is stored as is, and handleResult runs regardless.
                    this.fragment.result = (java.util.Map<String, Object>) message.obj;
                    if (this.fragment.result != null) {
                        this.fragment.result.toString();
                    }
                    // 填充列表表格。
                    NearbyTeamFragment.handleResult(this.fragment);
                    break;
                case 104: {
                    // 列表刷新完成
                    this.fragment.refreshListView.onRefreshComplete();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception exception) {
            // Exceptions are reported rather than thrown out of handleMessage.
            ExceptionReporter.report(exception);
        }
    }
}
