package cn.melnotec.app.view;

/**
 * 可滑动布局的页面切换监听
 */
public interface OnViewChangeListener {
	// 切换到第 page 页（从 0 开始）
	void onPageChanged(int page);
}
