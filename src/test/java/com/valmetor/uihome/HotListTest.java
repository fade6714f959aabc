/*
 * Tests the hot app and hot game lists on the home. They load 15 items per page as the user
 * scrolls to the end, stop after a short page, download on a button tap, fall back to the cache
 * offline, and use bundled lists when no cache exists. The helpers read the list through its
 * wrapped adapter and fire the scroll listener that Robolectric records.
 */
package com.valmetor.uihome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velvinix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HotListTest {

    private static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.listview_lv_data);
    }

    /**
     * The list carries a footer, so its adapter is a HeaderViewListAdapter. Item counts and items
     * come from the wrapped adapter, which excludes the footer.
     */
    private static ListAdapter items(ListView lv) {
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /** True once n items show and the page's handler has hidden the footer's progress bar. */
    private static boolean shows(ListView lv, int n) {
        // The footer is the last position of the outer adapter. Its progress bar turning INVISIBLE
        // is taken to mean the load has finished.
        View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        return items(lv).getCount() == n
                && footer.findViewById(R.id.load_progressbar).getVisibility() == View.INVISIBLE;
    }

    private static String name(ListView lv, int i) {
        return ((GameIndex) items(lv).getItem(i)).name;
    }

    private static void scrollToEnd(ListView lv) {
        AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
        int all = lv.getAdapter().getCount();
        // Reports the whole list as visible (first 0, visible and total both equal to all) and
        // then an idle state, which tells the listener the end of the list was reached.
        l.onScroll(lv, 0, all, all);
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void pagesUntilShortPageAndDownloads(Fragment page, int total, String pageUrl, String file)
            throws Exception {
        final ListView lv = list(page);
        assertTrue(Home.await(() -> shows(lv, 15)));
        scrollToEnd(lv);
        scrollToEnd(lv); // again before page 2 has come: no second load
        // total is 15 plus a short second page: 5 more apps (20) or 3 more games (18). Because a
        // page shorter than 15 ends paging, the third scroll must not request page 3, while page 2
        // was requested.
        assertTrue(Home.await(() -> shows(lv, total)));
        scrollToEnd(lv);
        Home.settle();
        assertTrue(Home.requested(pageUrl + "2"));
        assertFalse(Home.requested(pageUrl + "3"));
        // Taps the download button of the first item. The stub must then see the request for the
        // apk file.
        items(lv).getView(0, null, lv).findViewById(R.id.gamebutton1).performClick();
        assertTrue(Home.await(() -> Home.requested(file)));
    }

    @Test
    public void hotAppsPageByFifteenStopAfterShortPageAndDownload() throws Exception {
        pagesUntilShortPageAndDownloads(Home.start().appsPage, 20, "m.shop.example/index/app?t=app&page=",
                "m.shop.example/files/app01.apk");
    }

    @Test
    public void hotGamesPageByFifteenStopAfterShortPageAndDownload() throws Exception {
        pagesUntilShortPageAndDownloads(Home.start().gamesPage, 18, "m.app-portal.example/index/app?t=game&page=",
                "m.app-portal.example/files/game01.apk");
    }

    @Test
    public void offlineShowsTheCachedPage() throws Exception {
        // An online start first puts page 1 in the cache. An offline start must then show the same
        // 15 items, beginning with "应用01".
        final ListView online = list(Home.start().appsPage);
        assertTrue(Home.await(() -> shows(online, 15)));
        Home.offline();
        final ListView offline = list(Home.start().appsPage);
        assertTrue(Home.await(() -> shows(offline, 15)));
        assertEquals("应用01", name(offline, 0));
    }

    @Test
    public void offlineWithoutCacheShowsBundledLists() throws Exception {
        // Offline with no cache, each list falls back to three bundled entries.
        Home.offline();
        MyMainFragment home = Home.start();
        final ListView apps = list(home.appsPage), games = list(home.gamesPage);
        assertTrue(Home.await(() -> shows(apps, 3) && shows(games, 3)));
        assertEquals("离线应用1", name(apps, 0));
        assertEquals("离线游戏1", name(games, 0));
    }
}
