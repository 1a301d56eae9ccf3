/*
 * Reacts to a tap on a gift in the prop grid by recording its price, id, icon and name on
 * SelectPropActivity, then opening one of two dialogs: a recharge prompt when the user's gold is
 * below the price, or a purchase confirmation otherwise. The dialog buttons are separate listener
 * classes that reach the activity through this listener.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.StringUtils;

final class SelectPropItemClickListener
    implements AdapterView.OnItemClickListener
{

    final SelectPropActivity activity;

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
            Gift item = activity.propAdapter.getItemAt(position);
            // Overwritten on every tap and read later by SelectPropConfirmBuyListener, so they
            // always describe the most recently tapped gift.
            activity.pageSize = StringUtils.toInt(item.getGiftGold());
            activity.goldNum = item.getGiftId();
            activity.userToken = item.getGiftIcon();
            activity.propType = item.getGiftName();
            // Equal gold and price count as enough: with gold 30, a 30-coin gift opens the confirm
            // dialog and a 31-coin gift the recharge one.
            if(activity.gold < activity.pageSize){
            	AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            	builder.setTitle(R.string.pay_unified_pay_tips);
            	builder.setMessage(R.string.pay_insufficient_gold_tips);
            	builder.setNegativeButton(R.string.cancel, new SelectPropInsufficientGoldCancelListener(this));
            	builder.setPositiveButton(R.string.pay_recharge, new SelectPropInsufficientGoldRechargeListener(this));
            	builder.create().show(); 
            }else{
            	AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            	builder.setTitle(R.string.pay_unified_pay_tips);
            	builder.setMessage("您选择的道具将花费您"+activity.pageSize+"运动币，确认购买吗？");
            	builder.setNegativeButton(R.string.cancel, new SelectPropConfirmCancelListener(this));
            	builder.setPositiveButton(R.string.pay_sure_pay, new SelectPropConfirmBuyListener(this));
            	builder.create().show(); 
            }
    }

    SelectPropItemClickListener(SelectPropActivity selectPropActivity)
    {
        activity = selectPropActivity;
    }
}
