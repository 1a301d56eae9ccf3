/*
 * Builds a vertical stack of horizontal rows, with up to three keyword labels per row, from the
 * strings collected by feedKeyword. show rebuilds every row from scratch and records the row
 * count. getFlowHeight turns that count into pixels, so it is meaningful only after show. The
 * click listener is stored and also attached to labels that already exist, so it reaches labels
 * built before and after it is set.
 */
package cn.melnotec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 热门关键字云：feedKeyword 收集关键字，show 把它们按行排成可点击的标签，
 * 每个标签是 tag 为关键字的 TextView。
 */
public class KeywordsFlow extends LinearLayout {
	// 每行的标签数
	private static final int PER_ROW = 3;
	// 每行高度（dp）
	private static final int ROW_HEIGHT_DP = 44;
	// 标签字体颜色
	private static final int[] COLORS = { 0xFF78B91C, 0xFFE8574C, 0xFF3FA9E0, 0xFFF39A1E, 0xFF9B6FCF };
	/**
	 * Shared by every instance; show creates it itself if init was never called.
	 */
	private static Random random;

	private final List<String> keywords = new ArrayList<String>();
	private OnClickListener itemClickListener;
	private int rows;

	public KeywordsFlow(Context context) {
		this(context, null);
	}

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	// 初始化标签颜色的随机数
	public static void init() {
		random = new Random();
	}

	// 加入一个关键字，成功返回 true
	public boolean feedKeyword(String keyword) {
		// Null, empty and duplicate keywords are refused with false, so each label text appears
		// once.
		if (keyword == null || keyword.length() == 0 || keywords.contains(keyword)) {
			return false;
		}
		return keywords.add(keyword);
	}

	public void clearKeywords() {
		keywords.clear();
	}

	public void clearViews() {
		removeAllViews();
		rows = 0;
	}

	public void setOnItemClickListener(OnClickListener listener) {
		itemClickListener = listener;
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup row = (ViewGroup) getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				row.getChildAt(j).setOnClickListener(listener);
			}
		}
	}

	// 把收集的关键字排成标签
	public void show() {
		removeAllViews();
		if (random == null) {
			init();
		}
		int rowHeight = getRowHeight();
		LinearLayout row = null;
		for (int i = 0; i < keywords.size(); i++) {
			// Rows start at indexes 0, 3, 6 and so on. Because index 0 opens a row, row is set
			// before the first label is added.
			if (i % PER_ROW == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
			}
			TextView tag = new TextView(getContext());
			tag.setText(keywords.get(i));
			tag.setTag(keywords.get(i));
			tag.setGravity(Gravity.CENTER);
			tag.setSingleLine(true);
			// Text size is 14 to 18 sp, since nextInt(5) gives 0 to 4.
			tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + random.nextInt(5));
			tag.setTextColor(COLORS[random.nextInt(COLORS.length)]);
			tag.setBackgroundColor(Color.TRANSPARENT);
			tag.setOnClickListener(itemClickListener);
			// Zero width with weight 1 gives every label in a row an equal share, so a last row of
			// two labels splits the width in halves.
			row.addView(tag, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Ceiling division: 7 keywords give (7 + 2) / 3 = 3 rows, and no keywords give 0.
		rows = (keywords.size() + PER_ROW - 1) / PER_ROW;
	}

	// 显示全部标签所需的高度（像素），至少一行
	public int getFlowHeight() {
		// With no rows this still reports one row's height.
		return Math.max(1, rows) * getRowHeight();
	}

	private int getRowHeight() {
		// Converts dp to pixels, e.g. 44 dp at density 2.0 gives 88 px; the cast drops any
		// fraction.
		return (int) (ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}
}
