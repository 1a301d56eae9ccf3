/*
 * Keeps FilterActivity.sexIndex in step with the spinner: each selection stores masterValues at
 * the chosen position. An exception from the lookup is handed to ExceptionReporter instead of
 * propagating, and onNothingSelected leaves the field alone.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class FilterMasterSelectListener implements AdapterView.OnItemSelectedListener
{
	final  FilterActivity  activity;

		FilterMasterSelectListener(FilterActivity filterActivity)
		{
			super();
			activity = filterActivity;
		}

		@Override
		public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
		{
			try
			{
				// Choosing the entry that already equals sexIndex (the master choice, read back by
				// FilterConfirmClickListener) returns early; positions 0 to 3 are checked.
				switch(i)
				{
				case 0:
					if (activity.masterValues[0] == activity.sexIndex)
					{
						return;
					}
					break;

				case 1: 
					if (activity.masterValues[1] == activity.sexIndex)
					{
						return;
					}
					break;
					
				case 2:
					if (activity.masterValues[2] == activity.sexIndex){
						return;
					}
					break;
					
				case 3:
					if (activity.masterValues[3] == activity.sexIndex){
						return;
					}
					break;

				default:
					break;
				}
				// Reached for positions 0 to 3 when the value differs, and for any higher position
				// with no check. For example, position 5 stores masterValues[5], or throws
				// ArrayIndexOutOfBoundsException into the catch if the array is shorter.
				activity.sexIndex = activity.masterValues[i];
			}
			catch(Exception e)
			{
				ExceptionReporter.report(e);
			}				
		}

		@Override
		public final void onNothingSelected(AdapterView<?> adapterView)
		{	
		}
}
