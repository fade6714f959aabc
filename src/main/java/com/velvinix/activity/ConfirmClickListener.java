package com.velvinix.activity;

import android.view.View;

/**
 * Stores the edited title and url with the chosen mark in place of the page's earlier entry, or
 * removes that entry when neither bookmarks nor home is chosen; then closes the editor.
 */
public class ConfirmClickListener implements View.OnClickListener {

    private final CollectEditActivity activity;

    public ConfirmClickListener(CollectEditActivity activity) {
        this.activity = activity;
    }

    // 0 bookmarks, 1 home, 2 both, -1 neither.
    static int markFor(boolean bookmarksChecked, boolean homeChecked) {
        if (bookmarksChecked && homeChecked) {
            return 2;
        }
        return bookmarksChecked ? 0 : homeChecked ? 1 : -1;
    }

    @Override
    public void onClick(View v) {
        activity.collectStore.save(activity.webUrl, activity.mCollectWebTitleET.getText().toString(),
                activity.mCollectWebUrlET.getText().toString(), markFor(activity.bookmarksChecked, activity.homeChecked));
        activity.finish();
    }
}
