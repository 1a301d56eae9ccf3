/*
 * Lists LeaveMessage records in rows from R.layout.list_view_swipe and lets the user reveal a
 * delete button in a row by swiping sideways. The adapter is also every row's touch listener.
 * getView hides the row's button and attaches the adapter, and onTouch compares the down and up x
 * positions to either toggle a delete button or report a tap. downX and openedButton are shared by
 * all rows, so only one button is tracked as open. DeleteClickListener reads listener and
 * openedButton directly, and setListener must be called before the user taps or deletes, because
 * listener is used without a null check.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.LeaveMessage;
import cn.melnotec.app.utils.StringUtils;
import lib.image.loader.ImageLoader;

public final class SwipeAdapter extends BaseAdapter implements View.OnTouchListener {
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
    private List<LeaveMessage> items;
    /**
     * Package-visible so DeleteClickListener can forward delete clicks to it.
     */
    SwipeListener listener;
	/**
	 * The x position of the last ACTION_DOWN on any row, compared at ACTION_UP.
	 */
	float downX = 0;
    /**
     * The delete button shown most recently. It is null until the first swipe and is not cleared
     * when hidden or when its row is recycled.
     */
    Button openedButton;
	
	public SwipeAdapter(Context context, List<LeaveMessage> list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.setList(list);
		this.imageLoader = new DataManager(context, (byte) 0).getManager();
	}
	
	/**
	 * Plays the slide-in animation; callers make the button VISIBLE first.
	 */
	private void showButton(Button button) {
		Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_delete);
		button.startAnimation(anim);
	}

	/**
	 * Plays the slide-out animation; callers set the button to GONE just before calling it.
	 */
	private void hideButton(Button button) {
		Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.slide_out_delete);
		button.startAnimation(anim);
	}
	
    private void setList(List<LeaveMessage> list) {
        // A null list becomes an empty one, so no rows are shown.
        this.items = list != null ? list : new ArrayList<LeaveMessage>();
    }

    public LeaveMessage getItemAt(int position){
    	return this.items.get(position);
    }
    
    public void setListener(SwipeListener listener){
        this.listener = listener;
    }
    
    public void updateList(List<LeaveMessage> list) {
    	this.setList(list);
        this.notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
        return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_view_swipe, null);
			viewHolder = new SwipeViewHolder(this, (byte) 0);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.parker_image_head);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.parker_title);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.parker_price);
			viewHolder.stockText = (TextView) convertView.findViewById(R.id.parker_stock);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SwipeViewHolder) convertView.getTag();
		}
		LeaveMessage item = this.items.get(position);
        // A recycled row may still show the delete button of the message it held before.
        convertView.findViewById(R.id.button_delete).setVisibility(View.GONE);
        // An empty sender icon shows the bundled logo instead of loading an image.
        if(StringUtils.isEmpty(item.getSendIcon())){
        	viewHolder.image.setImageResource(R.drawable.bg_logo);
        }else{
        	this.imageLoader.displayImage(viewHolder.image, item.getSendIcon());
        }
        viewHolder.titleText.setText(item.getSendNickname());
        viewHolder.priceText.setText(item.getMessageContent());
        viewHolder.stockText.setText(StringUtils.formatTimeAgo(item.getMessageTime()));
        // State "0" colors the content and time 0xFF666666, and any other state colors them
        // 0xFFCCCCCC. Both branches set the colors, so a recycled row never keeps the previous
        // message's color.
        if("0".equals(item.getMessageState())){
        	viewHolder.priceText.setTextColor(0xFF666666);
    	    viewHolder.stockText.setTextColor(0xFF666666);
        }else{
        	viewHolder.priceText.setTextColor(0xFFCCCCCC);
    	    viewHolder.stockText.setTextColor(0xFFCCCCCC);
        }
        // Attached on every call, so newly inflated rows get the listener; recycled rows simply
        // get it again.
        convertView.setOnTouchListener(this);
		return convertView;
	}
	
	// 横向滑动超过20像素时显示或隐藏删除按钮，否则按点击处理
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		// Only the start x is recorded; ACTION_MOVE falls to default and is ignored.
    		downX = event.getX();
    		break;
    	case MotionEvent.ACTION_UP:
    		// Example: down at 100 and up at 70 gives deltaX 30, which is over 20, so this is a
    		// swipe. Up at 110 gives -10, absolute 10, which counts as a tap. Swipes in either
    		// direction count because of Math.abs.
    		float deltaX = downX - event.getX();
    		Button button = (Button) v.findViewById(R.id.button_delete);
    		// A new DeleteClickListener is attached to the touched row's button on every release.
    		button.setOnClickListener(new DeleteClickListener(this));
    		if (Math.abs(deltaX) > 20) {
    			// On the first swipe ever, this row's button is shown and remembered.
    			if (openedButton == null){
					openedButton = button;
					button.setVisibility(View.VISIBLE);
					showButton(openedButton);
    			}else{
    	    		// If the tracked button is open, any swipe, even on another row, only closes
    	    		// it; the next swipe then opens the swiped row's button.
    	    		if (openedButton.getVisibility() == View.VISIBLE) {
    	    			openedButton.setVisibility(View.GONE);
    	    			hideButton(openedButton);
    	    		}else{
    						button.setVisibility(View.VISIBLE);
						showButton(button);
						openedButton = button;
    	    		}
    			}
    		}else{
    	    	// A tap while a button is open closes that button instead of being reported as a
    	    	// tap.
    	    	if ((openedButton != null) && (openedButton.getVisibility() == View.VISIBLE)) {
    	    		openedButton.setVisibility(View.GONE);
	    			hideButton(openedButton);
    	    	}else{
    	    		// Passes the row view itself, not its position.
    	    		listener.onItemClick(v);
    	    	}
    		}
    		break;
		default:
			break;
		}
		// Returning true for ACTION_DOWN claims the gesture, so the row keeps receiving events
		// through ACTION_UP.
		return true;
	}
}
