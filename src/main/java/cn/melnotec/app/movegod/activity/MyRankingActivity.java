/*
 * Hosts the ranking screen as a fragment activity: onCreate adds a friend-ranking fragment into
 * the ranking container and wires the back and switch buttons to listeners built from this
 * activity. Results from another screen with request code 0 reach myRankingFragment only when that
 * public field is non-null, and this class never assigns it itself. The back key restores the hint
 * text and the switch button's background before the default key handling runs.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.FriendRankingFragment;
import cn.melnotec.app.movegod.fragment.MyRankingFragment;
import cn.melnotec.app.utils.ExceptionReporter;

/**
  * 我的排名
  */
public class MyRankingActivity extends FragmentActivity  {
	Context context;
	private ImageButton backButton;
	/**
	 * Its background is reset to the default ranking drawable when back is pressed.
	 */
	Button rankButton;
	
	TextView hintText;
	
	public MyRankingFragment myRankingFragment;					// 我的排名
	FriendRankingFragment friendRankingFragment;				// 好友排名
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		try {
			super.onCreate( savedInstanceState );
			setContentView( R.layout.activity_my_ranking );
			try {
				backButton = (ImageButton) findViewById( R.id.title_back_button );
				rankButton = (Button) findViewById( R.id.ranking_switch_button );
				hintText = (TextView) findViewById( R.id.ranking_hint_text );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			try {
				context = this; 
				FragmentManager fm = this.getSupportFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				friendRankingFragment = new FriendRankingFragment(); // 好友排名
				transaction.add( R.id.my_ranking_fragment, friendRankingFragment );
				// The commit is posted to the fragment manager rather than run at once, so the
				// fragment is attached shortly after this line.
				transaction.commit();
				
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			backButton.setOnClickListener( new MyRankingBackClickListener( this ) );
			rankButton.setOnClickListener( new MyRankingSwitchClickListener( this ) );
		} catch( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// Only request code 0 with a non-null result is handled; the "initValues" bundle may still
		// be null and is passed on as it is.
		if( requestCode == 0 && data != null ) {
			Bundle bundle = data.getBundleExtra("initValues");
			if( myRankingFragment != null ) {
				myRankingFragment.onRegionChanged( bundle );
			}
		}
	}
	@Override
	public boolean onKeyDown( int keyCode , KeyEvent event ) {
		try {
			// Only the first back event, not key repeats, resets the hint and button.
			if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
				hintText.setText( R.string.ranking_hint_text );
				rankButton.setBackgroundResource( R.drawable.btn_ranking );
			}
		} catch( Exception e ) {
			ExceptionReporter.report(e);
		}
		// Always passed on to the default handling, so back still works after the reset.
		return super.onKeyDown( keyCode, event );
	}
}
