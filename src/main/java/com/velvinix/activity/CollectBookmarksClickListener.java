/*
 * Flips bookmarksChecked on its CollectEditActivity and shows mCollectBookmarksSelectedIV only
 * while the flag is true.
 */
package com.velvinix.activity;

import android.view.View;

/**
 * Toggles the bookmarks choice and its marker.
 */
public class CollectBookmarksClickListener implements View.OnClickListener {

    private final CollectEditActivity activity;

    public CollectBookmarksClickListener(CollectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ConfirmClickListener reads this flag when choosing the stored mark.
        activity.bookmarksChecked = !activity.bookmarksChecked;
        activity.mCollectBookmarksSelectedIV.setVisibility(activity.bookmarksChecked ? View.VISIBLE : View.GONE);
    }
}
