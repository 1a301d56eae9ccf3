/*
 * Applies ranking results and a result code to the ranking fragment on the handler's thread. A
 * what of 100 stores the response map and calls showRanking. A what of 103 ends loading first,
 * then shows one of three fixed toasts chosen by arg1 values 1, 2 or 3, and shows none for other
 * values.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class MyRankingHandler extends Handler
{

    final MyRankingFragment fragment;

    MyRankingHandler(MyRankingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        try {
            switch (message.what) {
                case 100:
                    // Stored on the fragment even when null, so showRanking always sees the latest
                    // response.
                    this.fragment.rankResponse = ((Map<String, Object>) message.obj);
                    if (this.fragment.rankResponse != null) {
                        StringBuilder stringBuilder = new StringBuilder("myRankingResult");
                        stringBuilder.append(this.fragment.rankResponse.toString());
                    }
                    // 显示排名。
                    MyRankingFragment.showRanking(this.fragment);
                    break;
                case 103: {
                    Object object = message.obj;
                    // Loading ends before the toast is chosen, so it is finished even when arg1
                    // matches no case.
                    MyRankingFragment.finishLoading(this.fragment);
                    switch (message.arg1) {
                        default:
                            break;
                        case 1: {
                            ToastUtils.show(this.fragment.context, "\u5206\u4eab\u6210\u529f");
                            break;
                        }
                        case 2: {
                            ToastUtils.show(this.fragment.context, "\u5206\u4eab\u51fa\u9519");
                            break;
                        }
                        case 3: {
                            ToastUtils.show(this.fragment.context, "\u5206\u4eab\u53d6\u6d88");
                            break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }

        } catch (Exception exception) {
            // A failed cast of obj or a failing UI call is reported and stops handling of that
            // message only.
            ExceptionReporter.report(exception);
        }
    }
}
