package cn.melnotec.app.view;

/**
 * 可滑动布局滑过最后一页时的监听
 */
public interface OnScrollFinishListener {
	// 滑过最后一页，进入主页面
	void enterMainActivity();
}
