package com.velvinix.activity;

import android.util.Pair;

import com.velvinix.R;

/**
 * Shows the loaded title and text in the reading activity, or the load error.
 */
public class ReadingResultListener implements com.anthonycr.a.d<Pair<String, String>> {

    private final ReadingActivity activity;

    public ReadingResultListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Pair<String, String> page) {
        activity.setTitleAndBody(page.first, page.second);
    }

    @Override
    public void a(Exception error) {
        activity.setTitleAndBody(activity.getString(R.string.reading_title),
                activity.getString(R.string.reading_load_error));
    }
}
