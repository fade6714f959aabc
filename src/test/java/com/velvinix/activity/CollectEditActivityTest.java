/*
 * Tests CollectEditActivity, which opens from MainActivity's collectTv for the URL the main screen
 * shows. Toggling the bookmarks and home choices and confirming stores one entry whose mark
 * encodes the choice: 0 for bookmarks only, 1 for home only. Reopening shows the stored choices,
 * and confirming with neither chosen removes the entry. open() keeps the main activity in a field
 * so that its search suggestions can be read afterwards.
 */
package com.velvinix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.robolectric.RuntimeEnvironment;

import com.valmetor.providers.odb.FavAndHisManager;
import com.valmetor.providers.odb1.ListBaseAdapter;
import com.valmetor.ui.activities.MainActivity;
import com.velvinix.R;
import com.velvinix.data.CollectStore;
import com.velvinix.parcelable.HistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
public class CollectEditActivityTest {

    private static final String URL = "http://m.news-host.example/a.html";
    private MainActivity main;

    // collectTv on the main screen showing URL opens the editor for it.
    private CollectEditActivity open() {
        // Each call builds a new main screen with the web_url extra and replaces the field. The
        // editor is then built from the very intent that the collectTv click started.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("web_url", URL)).setup().get();
        main.findViewById(R.id.collectTv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(URL, intent.getStringExtra("web_url"));
        return Robolectric.buildActivity(CollectEditActivity.class, intent).setup().get();
    }

    private List<HistoryBean> stored() {
        return new CollectStore(RuntimeEnvironment.getApplication()).getCollectList();
    }

    // Collected as both, reopened with both markers, the edited title suggested, then home alone.
    @Test
    public void collectAsBothThenHomeAlone() {
        CollectEditActivity activity = open();
        // The layout clicks toggle each choice. Here both are selected and the title is edited,
        // and confirm must finish the editor.
        activity.mCollectBookmarksLayout.performClick();
        activity.mCollectHomeLayout.performClick();
        activity.mCollectWebTitleET.setText("Edited news");
        activity.mCollectWebConfirmBtn.performClick();
        assertTrue(activity.isFinishing());

        activity = open();
        assertEquals(View.VISIBLE, activity.mCollectBookmarksSelectedIV.getVisibility());
        assertEquals(View.VISIBLE, activity.mCollectHomeSelectedIV.getVisibility());
        // The search box of the newest main screen must suggest the edited title as its first
        // item.
        ListAdapter suggestions = ((AutoCompleteTextView) main.findViewById(R.id.searchEt)).getAdapter();
        assertEquals("Edited news", ((Map<?, ?>) suggestions.getItem(0)).get("name"));

        // A second click on bookmarks deselects it, leaving home alone: one stored entry with mark
        // 1, and a list adapter over FavAndHisManager that counts zero items.
        activity.mCollectBookmarksLayout.performClick();
        activity.mCollectWebConfirmBtn.performClick();
        assertEquals(1, stored().size());
        assertEquals(1, stored().get(0).getMark());
        assertEquals(0, new ListBaseAdapter(new FavAndHisManager(activity), activity).getCount());
    }

    // Bookmarks alone stores mark 0; choosing neither removes the entry.
    @Test
    public void markMapping() {
        CollectEditActivity activity = open();
        activity.mCollectBookmarksLayout.performClick();
        activity.mCollectWebConfirmBtn.performClick();
        // Bookmarks alone store mark 0, and on reopening the home marker is GONE. Deselecting the
        // only choice and confirming deletes the entry.
        assertEquals(0, stored().get(0).getMark());

        activity = open();
        assertEquals(View.GONE, activity.mCollectHomeSelectedIV.getVisibility());
        activity.mCollectBookmarksLayout.performClick();
        activity.mCollectWebConfirmBtn.performClick();
        assertEquals(0, stored().size());
    }
}
