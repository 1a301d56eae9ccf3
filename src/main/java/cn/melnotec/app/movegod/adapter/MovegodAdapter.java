/*
 * Lists SystemNews messages and gives each row a delete button that a swipe reveals. getView binds
 * the sender icon, name, content and a relative time, and tints the content and time by the
 * message state. It also hides the row's swipe_delete button and registers the adapter itself as
 * the row's touch listener. onTouch records the x position on press. On release it either toggles
 * a delete button, when the finger moved more than 20 pixels across, or treats the gesture as a
 * tap. openButton is shared across rows and with SwipeDeleteClickListener, which passes the delete
 * to the ItemActionListener and hides openButton.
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
import cn.melnotec.app.movegod.model.SystemNews;
import cn.melnotec.app.utils.StringUtils;

/**
 * 消息列表Adapter实现类
 */
public final class MovegodAdapter extends BaseAdapter implements View.OnTouchListener {

    /**
     * 按下时的X坐标
     */
    float touchDownX = 0;
    /**
     * 当前显示的删除按钮
     */
    Button openButton;
    /**
     * 上下文
     */
    private Context context;
    /**
     * inflater
     */
    private LayoutInflater inflater;
    /**
     * 图片加载器
     */
    private lib.image.loader.ImageLoader imageLoader;
    /**
     * listener
     */
    ItemActionListener listener;
    /**
     * 数据集合
     */
    private List<SystemNews> items;

    /**
     * 添加侧滑动画
     *
     * @param abutton
     */
    private void showSwipeAnim(Button abutton) {
        // A fresh animation is loaded on each call and run on a button whose visibility the caller
        // has already set to VISIBLE.
        Animation animation = AnimationUtils
                .loadAnimation(context, R.anim.swipe_button_appear);
        abutton.startAnimation(animation);
    }

    /**
     * 隐藏侧滑动画
     *
     * @param abutton
     */
    private void hideSwipeAnim(Button abutton) {
        // Runs after the caller has already set the button to GONE, so the animation plays on a
        // hidden view.
        Animation animation = AnimationUtils
                .loadAnimation(context, R.anim.swipe_button_disappear);
        abutton.startAnimation(animation);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param products 数据集合
     */
    public MovegodAdapter(Context context, List<SystemNews> products) {
        inflater = LayoutInflater.from(context);
        // The context is kept so that showSwipeAnim and hideSwipeAnim can load animation resources
        // later.
        this.context = context;
        assignItems(products);
        DataManager dataEngine = new DataManager(context);
        imageLoader = dataEngine.getManager();
    }

    /**
     * 为集合设置初始值
     *
     * @param items 数据集合
     */
    private void assignItems(List<SystemNews> items) {
        if (items != null) {
            // The caller's list is kept by reference, not copied, so the caller's later changes
            // show once notifyDataSetChanged is called.
            this.items = items;
        } else {
            this.items = new ArrayList<SystemNews>();
        }
    }

    /**
     * 根据位置获取对象
     *
     * @param position 位置
     * @return item 对象
     */
    public SystemNews itemAt(int position) {
        // Uses List.get, so a position outside 0 to getCount minus 1 throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * 设置事件监听
     *
     * @param listener 监听
     */
    public void setOnItemActionListener(ItemActionListener listener) {
        // Set this before rows are touched: onTouch calls onItemClick on it for a tap, and
        // SwipeDeleteClickListener calls onDelete on it.
        this.listener = listener;
    }

    /**
     * 更新集合
     *
     * @param items 新集合
     */
    public void updateItems(List<SystemNews> items) {
        assignItems(items);
        notifyDataSetChanged();
    }

    /**
     * @see BaseAdapter#getCount()
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * @see BaseAdapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    /**
     * @see BaseAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @see BaseAdapter#getView(int, View,
     * ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MovegodViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_message, null);

            viewHolder = new MovegodViewHolder(this);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.register_nickname_edit);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.info_text);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MovegodViewHolder) convertView.getTag();
        }
        // Each bind hides the delete button, so a recycled row never shows a button opened for
        // another message; openButton can still refer to that button, now GONE.
        convertView.findViewById(R.id.swipe_delete).setVisibility(View.GONE);
        SystemNews product = items.get(position);

        if (StringUtils.isEmpty(product.getSendIcon())) {
            viewHolder.image.setImageResource(R.drawable.ic_default_banner);
        } else {
            imageLoader.displayImage(viewHolder.image, product.getSendIcon());
        }
        viewHolder.nameText.setText(product.getSendName());
        viewHolder.infoText.setText(product.getNewContent());
        viewHolder.priceText.setText(StringUtils.formatTimeAgo(product.getNewTime()));
        // 已读未读
        if ("0".equals(product.getNewState())) {
            viewHolder.infoText.setTextColor(0xff666666);
            viewHolder.priceText.setTextColor(0xff666666);
        } else {
            viewHolder.infoText.setTextColor(0xffCCCCCC);
            viewHolder.priceText.setTextColor(0xffCCCCCC);
        }

        // With the adapter as the listener, onTouch receives the whole row as v and finds that
        // row's own delete button inside it.
        convertView.setOnTouchListener(this);

        return convertView;
    }

    /**
     * @see View.OnTouchListener#onTouch(View,
     * MotionEvent)
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the x of the press is kept, so vertical movement plays no part in telling a
                // swipe from a tap.
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float touchUpX = event.getX();
                Button abutton = (Button) v.findViewById(R.id.swipe_delete);
                // A new SwipeDeleteClickListener is set on each release and replaces the previous
                // one on the same button.
                abutton.setOnClickListener(new SwipeDeleteClickListener(this));
                // Trace: a press at x=100 and a release at x=70 give a distance of 30, which is
                // over 20, so the gesture counts as a swipe; a release at x=90 gives 10 and counts
                // as a tap.
                if (Math.abs(touchDownX - touchUpX) > 20) {
                    if (openButton == null) {
                        // This is the first swipe: no button has been opened yet, so this row's
                        // button is shown and remembered.
                        abutton.setVisibility(View.VISIBLE);
                        openButton = abutton;
                        showSwipeAnim(openButton);
                    } else if (openButton.getVisibility() == View.VISIBLE) {
                        // While a button is open, any swipe, on this row or another, only closes
                        // it, so opening another row's button takes a second swipe.
                        openButton.setVisibility((View.GONE));
                        hideSwipeAnim(openButton);
                    } else {
                        // The remembered button is already closed, so this row's button opens and
                        // becomes openButton.
                        abutton.setVisibility((View.VISIBLE));
                        showSwipeAnim(abutton);
                        openButton = abutton;
                    }
                } else {
                    if (openButton != null && openButton.getVisibility() == View.VISIBLE) {
                        // A tap while a button is open closes that button instead of opening the
                        // message.
                        openButton.setVisibility((View.GONE));
                        hideSwipeAnim(openButton);
                    } else {
                        // Only a tap with no open button reaches the listener, which is given the
                        // row view.
                        listener.onItemClick(v);
                    }
                }

                break;
            default:
                break;
        }
        // Returning true consumes every touch, so the row's own click handling does not run and
        // all actions come from this method.
        return true;
    }
}
