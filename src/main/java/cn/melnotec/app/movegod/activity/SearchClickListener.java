/*
 * Search-button handler on SearchActivity. An empty keyword shows a toast. Otherwise it hides the
 * soft keyboard and opens SearchResultActivity with the keyword in a Bundle under initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * “搜索”按钮监听器
 */
final class SearchClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;


    @Override
    public final void onClick(View view) {
        // Read fresh from searchInput on each click and not trimmed here, so the emptiness test is
        // whatever StringUtils.isEmpty applies.
        String keyword = this.activity.searchInput.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(this.activity.context, R.string.toast_search_keyword_empty);
        } else {
            //隐藏键盘
            ((InputMethodManager) this.activity.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            //结果页
            Intent intent = new Intent(this.activity.context, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            intent.putExtra("initValues", bundle);
            // Plain startActivity: SearchActivity stays on the stack and receives no result.
            this.activity.startActivity(intent);
        }
    }


    SearchClickListener(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }
}
