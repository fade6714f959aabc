/*
 * Lets the user choose the home page from a spinner of three choices (start page, blank page,
 * custom) and saves it under the "GeneralHomePage" default shared preference. The base class
 * supplies mSpinner and mCustomEditText and calls these hooks. setSpinnerValueFromPreferences maps
 * the saved string back to a spinner position, onSpinnerItemSelected fills or unlocks the text
 * field, and onOk stores whatever the field holds. Positions 0, 1 and 2 are hard-coded in both
 * hooks, so they must change together.
 */
package com.valmetor.ui.activities.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.velvinix.R;

public class HomepagePreferenceActivity extends BaseSpinnerCustomPreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getSpinnerPromptId() {
		return R.string.HomepagePreferenceActivity_Prompt;
	}

	@Override
	protected int getSpinnerValuesArrayId() {
		return R.array.HomepageValues;
	}

	@Override
	protected void onOk() {
		// Only the text field is saved, not the spinner position; for positions 0 and 1 the field
		// already holds the fixed about: value. commit() writes synchronously.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();		
		editor.putString("GeneralHomePage", mCustomEditText.getText().toString());
		editor.commit();
	}

	@Override
	protected void onSpinnerItemSelected(int position)
	{
		switch(position)
		{
		case 0: // Start page
			mCustomEditText.setEnabled(false);
			mCustomEditText.setText("about:start");
			break;
			
		case 1: // Blank page
			mCustomEditText.setEnabled(false);
			mCustomEditText.setText("about:blank");						
			break;
			
		case 2: // New custom
			// If was selected "start page" or "blank page" - reset it
			mCustomEditText.setEnabled(true);
			// Clearing happens only when the field still holds one of the two fixed values, so a
			// typed custom URL survives; switching from Blank page to custom turns "about:blank"
			// into an empty editable field.
			if( mCustomEditText.getText().toString().equals("about:start") || 
					mCustomEditText.getText().toString().equals("about:blank"))				
			{
				mCustomEditText.setText(null);						
			}
			break;
			
		// Any unexpected position falls back to the start page, the same as case 0.
		default:
			mCustomEditText.setEnabled(false);
			mCustomEditText.setText("about:start");
			break;
		}
	}
	
	@Override
	protected void setSpinnerValueFromPreferences()
	{
		final String currentHomepage = PreferenceManager.getDefaultSharedPreferences(this).
			getString("GeneralHomePage", "about:start"); // Default is "about:start"
		// Any value other than the two about: strings, including an empty string, is shown as
		// custom at position 2.
		if( currentHomepage.equals("about:start") )
		{			
			mSpinner.setSelection(0);
			mCustomEditText.setEnabled(false);
			mCustomEditText.setText("about:start");
		}
		else if( currentHomepage.equals("about:blank") )
		{
			mSpinner.setSelection(1);
			mCustomEditText.setEnabled(false);
			mCustomEditText.setText("about:blank");
		}
		else
		{
			mSpinner.setSelection(2);
			mCustomEditText.setEnabled(true);
			mCustomEditText.setText(currentHomepage);
		}
	}
}
