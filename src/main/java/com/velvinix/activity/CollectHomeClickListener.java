/*
 * Flips homeChecked on its CollectEditActivity and shows mCollectHomeSelectedIV only while the
 * flag is true.
 */
package com.velvinix.activity;

import android.view.View;

/**
 * Toggles the home choice and its marker.
 */
public class CollectHomeClickListener implements View.OnClickListener {

    private final CollectEditActivity activity;

    public CollectHomeClickListener(CollectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ConfirmClickListener combines this with bookmarksChecked to choose the mark.
        activity.homeChecked = !activity.homeChecked;
        activity.mCollectHomeSelectedIV.setVisibility(activity.homeChecked ? View.VISIBLE : View.GONE);
    }
}
