/*
 * Forwards a delete-button click to the SwipeAdapter's listener with the button as argument, then
 * hides the adapter's currently opened button.
 */
package cn.melnotec.app.movegod.adapter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final SwipeAdapter parent;
	
	DeleteClickListener(SwipeAdapter adapter){
		this.parent = adapter;
	}

	@Override
	public void onClick(View v){
		parent.listener.onDeleteClick(v);
		parent.openedButton.setVisibility(View.GONE);
	}
}
