/*
 * Click handler for hot-keyword tags. For a TextView it takes the keyword from the view's tag and
 * opens SearchResultActivity with it under initValues, the same form SearchClickListener uses.
 * Other view types are ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 热门标签检索词按钮监听器
 */
final class SearchTagClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;


    @Override
    public final void onClick(View view) {
        if (view instanceof TextView) {
            // The tag must be a String or null; a tag of any other type throws ClassCastException,
            // and a null tag passes on as a null keyword.
            String keyword = (String) ((TextView) view).getTag();
            //结果页
            Intent intent = new Intent(this.activity.context, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            intent.putExtra("initValues", bundle);
            this.activity.startActivity(intent);
        }
    }


    SearchTagClickListener(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }
}
