/*
 * Drives MainActivity under Robolectric to check the history dialog and the search suggestions.
 * visit writes history rows straight through FavAndHisManager with a date some days back.
 * openHistory taps the bookmark button and finds the ExpandableListView in the newest dialog, and
 * shownUrl reads the URL last loaded into the current WebView. The main looper is idled after
 * clicks and loads so that posted work runs before the asserts, and await polls for suggestions
 * that need several passes.
 */
package com.valmetor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valmetor.providers.odb.FavAndHisManager;
import com.velvinix.R;
import com.velvinix.activity.CollectEditActivity;
import com.velvinix.data.CollectStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MainActivityHistoryTest {

    private static void visit(Context context, String title, String url, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The day is stored as the long value of its yyyyMMdd text, the same form the adapter test
        // writes.
        long date = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day.getTime()));
        FavAndHisManager m = new FavAndHisManager(context);
        m.transactionAround(false, db -> m.add(db, FavAndHisManager.TABLE_HISTORY, title, url, date));
    }

    private static ExpandableListView openHistory(MainActivity activity) {
        activity.findViewById(R.id.bookmark).performClick();
        // Idling lets the dialog posted by the click appear before ShadowDialog is asked for the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // Depth-first search: the loop only runs for ViewGroups, so a leaf of another type gives
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String shownUrl(MainActivity activity) {
        // Idling first lets a load posted by a click reach the WebView shadow.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.mCurrentWebView).getLastLoadedUrl();
    }

    // A loaded page is recorded; history grouped by day; tapping a page opens it.
    @Test
    public void historyByDay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ages = { 0, 1, 3, 10 };
        // The loop starts at 1, so ages 1, 3 and 10 are written directly as page1, page3 and
        // page10, while age 0 comes only from the real load below.
        for (int i = 1; i < 4; i++) visit(activity, "page" + ages[i], "http://m.news-host.example/" + ages[i] + ".html", ages[i]);
        shadowOf(activity.mCurrentWebView).performSuccessfulPageLoadClientCallbacks();
        // After the first load completes, opening the day-0 URL is what the test expects to be
        // recorded as today's entry; its child shows the URL, not a page title.
        activity.myFragmentOnClick("http://m.news-host.example/0.html");
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView list = openHistory(activity);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(4, adapter.getGroupCount());
        // Today, yesterday, 2 to 6 days ago, and older; the ages 0, 1, 3 and 10 put one page in
        // each group.
        String[] titles = { "今天", "昨天", "2至6天前", "更早" };
        for (int g = 0; g < 4; g++) {
            assertEquals(titles[g], adapter.getGroup(g));
            assertEquals(1, adapter.getChildrenCount(g));
            assertEquals(g == 0 ? "http://m.news-host.example/0.html" : "page" + ages[g], adapter.getChild(g, 0));
        }
        // The group is expanded so its child has a row in the flat list; getFlatListPosition turns
        // the packed group and child pair into the position performItemClick needs.
        list.expandGroup(2);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
        list.performItemClick(adapter.getChildView(2, 0, true, null, list), position, 0);
        // The only child of the 2-to-6-days group is the page 3 days old.
        assertEquals("http://m.news-host.example/3.html", shownUrl(activity));
    }

    @Test
    public void emptyHistoryOpensEmptyList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no history rows the test expects no groups at all, not four empty ones.
        assertEquals(0, openHistory(activity).getExpandableListAdapter().getGroupCount());
    }

    // Part of a name, or of a URL in other case, offers collected and visited pages, those of
    // this run too; a pick opens it and leaves its URL in the field.
    @Test
    public void suggestionsByNameOrUrl() throws Exception {
        // With a null oldUrl nothing is deleted, and the page is added with mark 0.
        new CollectStore(RuntimeEnvironment.getApplication()).save(null, "Shop deals", "http://m.shop.example/deals", 0);
        visit(RuntimeEnvironment.getApplication(), "Morning news", "http://m.news-host.example/shop.html", 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        shadowOf(activity.mCurrentWebView).performSuccessfulPageLoadClientCallbacks();
        // A page opened in this run adds visited.html as a third shop URL.
        activity.myFragmentOnClick("http://m.shop.example/visited.html");
        shadowOf(Looper.getMainLooper()).idle();
        // collectTv starts CollectEditActivity, which the test builds from the started intent
        // because Robolectric does not launch it.
        activity.findViewById(R.id.collectTv).performClick();
        Activity collect = Robolectric.buildActivity(CollectEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) collect.findViewById(R.id.zcollect_web_url_edittext)).setText("http://m.shop.example/later");
        collect.findViewById(R.id.zcollect_bookmarks_layout).performClick();
        // Choosing the bookmarks layout and confirming collects the later URL, the fourth entry
        // that contains shop.
        collect.findViewById(R.id.zcollect_web_confirm_btn).performClick();
        // The main activity goes through stop and restart, as when coming back from the editor,
        // before the search field is used.
        main.pause().stop().restart().start().resume();
        AutoCompleteTextView searchEt = activity.findViewById(R.id.searchEt);

        searchEt.requestFocus();
        searchEt.setText("SHOP");
        // SHOP is matched regardless of case: Shop deals by its name, and shop.html, visited.html
        // and later by their URLs, four in all.
        assertTrue(await(() -> searchEt.getAdapter().getCount() == 4));
        searchEt.setText("later");
        // later appears only in the URL collected from the editor, so a single suggestion is left.
        assertTrue(await(() -> searchEt.getAdapter().getCount() == 1));
        searchEt.showDropDown();
        // The looper is advanced 100 ms so the drop-down list has its rows before the first one is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0));
        assertEquals("http://m.shop.example/later", shownUrl(activity));
        assertEquals("http://m.shop.example/later", searchEt.getText().toString());
    }

    private static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of 50 ms, about ten seconds, idling the main looper each round; false
        // after that lets the caller's assert fail.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
