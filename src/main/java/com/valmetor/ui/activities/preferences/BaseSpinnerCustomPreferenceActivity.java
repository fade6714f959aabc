/*
 * Builds a preference screen from the spinner_custom_preference layout and leaves the choices and
 * stored value to subclasses. onCreate fills the Spinner from the array resource named by
 * getSpinnerValuesArrayId. Once the adapter is in place, it asks setSpinnerValueFromPreferences
 * for the current value, then forwards each later selection to onSpinnerItemSelected. mSpinner and
 * mCustomEditText are protected so subclasses can read and set them.
 */
package com.valmetor.ui.activities.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.velvinix.R;

/**
 * A preference screen with a Spinner of fixed choices and an edit field for a custom value.
 * OK calls onOk and closes, Cancel just closes.
 */
public abstract class BaseSpinnerCustomPreferenceActivity extends Activity {

	protected Spinner mSpinner;
	protected EditText mCustomEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spinner_custom_preference);
		mSpinner = (Spinner) findViewById(R.id.SpinnerCustomPreferenceSpinner);
		mCustomEditText = (EditText) findViewById(R.id.SpinnerCustomPreferenceEditText);

		// Each choice is one entry of the string array resource the subclass names.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				getSpinnerValuesArrayId(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		mSpinner.setPromptId(getSpinnerPromptId());
		// Runs after setAdapter, so the subclass can select any position of the array.
		setSpinnerValueFromPreferences();

		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				onSpinnerItemSelected(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		findViewById(R.id.SpinnerCustomPreferenceOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onOk runs before finish, while both views still hold what the user entered.
				onOk();
				finish();
			}
		});
		findViewById(R.id.SpinnerCustomPreferenceCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected abstract int getSpinnerPromptId();

	protected abstract int getSpinnerValuesArrayId();

	protected abstract void onOk();

	/**
	 * position indexes the array from getSpinnerValuesArrayId.
	 */
	protected abstract void onSpinnerItemSelected(int position);

	protected abstract void setSpinnerValueFromPreferences();
}
