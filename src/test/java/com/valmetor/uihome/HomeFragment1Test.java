/*
 * Robolectric tests of HomeFragment1, the Chinese home page: search-engine switching, the
 * navigation icon grid, its cache and defaults, screen recreation, and weather for the located
 * city. Each test starts the home through the Home helpers. StubServer answers the network and can
 * be set down or delayed, and the stub.location.city system property supplies the located city.
 */
package com.valmetor.uihome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.ui.activities.MainActivity;
import com.velvinix.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.AppTestRunner;
import stubhost.StubServer;

/**
 * The zh-rCN qualifier runs the app with simplified-Chinese resources, matching the Chinese names
 * that the assertions expect.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeFragment1Test {

    @Test
    public void engineButtonsSwitchAndSearchOpensTheirUrlInCurrentTab() throws Exception {
        final HomeFragment1 page = (HomeFragment1) Home.start().homePage;
        // Waits until searchurl carries the ch=home suffix before any button is pressed, so every
        // search below builds on it.
        assertTrue(Home.await(() -> page.searchurl.endsWith("&ch=home")));
        MainActivity activity = (MainActivity) page.getActivity();
        // The three arrays are parallel: clicking buttons[i] must show icons[i], and searching
        // "lamp" must then load urls[i].
        int[] buttons = {R.id.btn_0, R.id.btn_2, R.id.btn_3, R.id.btn_1};
        int[] icons = {R.drawable.search_360, R.drawable.search_youku, R.drawable.search_baidu, R.drawable.search_taobao};
        String[] urls = {"http://so.search.example/s?q=lamp&ch=home", "http://video.search.example/s?q=lamp&ch=home",
                "http://web.search.example/s?wd=lamp&ch=home", "http://shop.search.example/s?q=lamp&ch=home"};
        for (int i = 0; i < buttons.length; i++) {
            page.getView().findViewById(buttons[i]).performClick();
            ImageView icon = (ImageView) page.getView().findViewById(R.id.search_iconback);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            page.search_text.setText("lamp");
            page.search_btn.performClick();
            // The query must land in the activity's current web view, the current tab, and the
            // search box must be empty afterwards.
            assertEquals(urls[i], shadowOf(activity.mCurrentWebView).getLastLoadedUrl());
            assertEquals("", page.search_text.getText().toString());
        }
    }

    @Test
    public void offlineWithoutCacheShowsTheFourDefaultIcons() throws Exception {
        // Going offline before start leaves the page with its built-in icon list, the four names
        // expected below.
        Home.offline();
        HomeFragment1 page = (HomeFragment1) Home.start().homePage;
        Home.settle();
        assertEquals(Arrays.asList("装机必备", "热门游戏", "充值中心", "聚划算"),
                Home.texts(page.getView().findViewById(R.id.home_item_click), R.id.icontext_id));
    }

    @Test
    public void serverIconsAreCachedShownOfflineAndTurnThePager() throws Exception {
        final MyMainFragment home = Home.start();
        final View grid = home.homePage.getView().findViewById(R.id.home_item_click);
        // The server list includes "新闻", so its appearance means the server list has replaced the
        // defaults. The exact five names are then checked in order, the first two matching the
        // defaults.
        assertTrue(Home.await(() -> Home.texts(grid, R.id.icontext_id).contains("新闻")));
        assertEquals(Arrays.asList("装机必备", "热门游戏", "新闻", "小说", "视频"), Home.texts(grid, R.id.icontext_id));
        // The icon images download after the names show, so they need a second wait.
        assertTrue(Home.await(() -> Home.requested("home-feed.example/icons/news.png")));
        assertTrue(new File(home.getActivity().getCacheDir(), "json/homejson.txt").isFile());
        // An icon click turns the home's pager: "装机必备" goes to page 0 and "热门游戏" to page 2.
        Home.icon(grid, "装机必备").performClick();
        assertEquals(0, home.mPager.getCurrentItem());
        Home.icon(grid, "热门游戏").performClick();
        assertEquals(2, home.mPager.getCurrentItem());

        // With the server down, a fresh home still shows "视频", which comes from the cache file
        // written above. The finally block brings the server back even if the assertion fails.
        StubServer.setDown(true);
        try {
            final View kept = Home.start().homePage.getView().findViewById(R.id.home_item_click);
            assertTrue(Home.await(() -> Home.texts(kept, R.id.icontext_id).contains("视频")));
        } finally {
            StubServer.setDown(false);
        }
        // Being fully offline, and not just having the server down, must also yield the cached
        // grid.
        Home.offline();
        final View cached = Home.start().homePage.getView().findViewById(R.id.home_item_click);
        assertTrue(Home.await(() -> Home.texts(cached, R.id.icontext_id).contains("视频")));
    }

    @Test
    public void twelveCachedIconsShowInThreeRows() throws Exception {
        // Twelve entries, 站点1 to 站点12, share one icon and have distinct download URLs. They are
        // wrapped as list.home with hide "0", a title and data.
        JSONArray data = new JSONArray();
        List<String> names = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            names.add("站点" + i);
            data.put(new JSONObject().put("name", "站点" + i).put("icon", "homeicon_jhs").put("download", "http://m.news-host.example/" + i));
        }
        // Written into the cache file before start and followed by going offline, so this file is
        // the grid's only source.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "json/homejson.txt");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new JSONObject().put("list", new JSONObject().put("home",
                new JSONObject().put("hide", "0").put("title", "导航").put("data", data))).toString().getBytes("UTF-8"));
        Home.offline();
        final View grid = Home.start().homePage.getView().findViewById(R.id.home_item_click);
        // More than four names rules out the four defaults. All twelve must then show, in file
        // order.
        assertTrue(Home.await(() -> Home.texts(grid, R.id.icontext_id).size() > 4));
        assertEquals(names, Home.texts(grid, R.id.icontext_id));
    }

    // the screen recreated: the old home's late lists are dropped, and the home the system restores
    // (through HomeFragment1's no-argument constructor) still turns its pager
    @Test
    public void recreatedScreenDropsLateListsAndRestoredIconsTurnThePager() throws Exception {
        ActivityController<MainActivity> screen;
        // Stub answers are delayed 2000 ms, so the first screen's lists arrive only after
        // recreate. The delay is reset in finally so that it does not carry into other tests.
        StubServer.setDelay(2000); // the first screen's lists come after it is gone
        try {
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            screen.recreate();
        } finally {
            StubServer.setDelay(0);
        }
        // Every HomeFragment1 among the child fragments of every top-level fragment is checked.
        // Exactly two must be found, each showing the server icons and turning its own home's
        // pager to page 2.
        int pages = 0;
        for (Fragment home : screen.get().getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof HomeFragment1) {
                    final View grid = page.getView().findViewById(R.id.home_item_click);
                    assertTrue(Home.await(() -> Home.texts(grid, R.id.icontext_id).contains("新闻")));
                    Home.icon(grid, "热门游戏").performClick();
                    assertEquals(2, ((MyMainFragment) home).mPager.getCurrentItem());
                    pages++;
                }
            }
        }
        assertEquals(2, pages);
    }

    @Test
    public void locatedCityIsLookedUpWithoutTrailingShiAndItsWeatherShown() throws Exception {
        // The stub location reports the city as "北京市", but weather_text1 must show "北京", which is
        // the name without the trailing 市. The other three fields show the stub weather for it.
        System.setProperty("stub.location.city", "北京市");
        try {
            final View view = Home.start().homePage.getView();
            final TextView city = (TextView) view.findViewById(R.id.weather_text1);
            assertTrue(Home.await(() -> "北京".equals(city.getText().toString())));
            assertEquals("-2℃", ((TextView) view.findViewById(R.id.weather_text2)).getText().toString());
            assertEquals("8℃", ((TextView) view.findViewById(R.id.weather_text3)).getText().toString());
            assertEquals("晴", ((TextView) view.findViewById(R.id.weather_text4)).getText().toString());
        } finally {
            System.clearProperty("stub.location.city");
        }
    }

    @Test
    public void fixWithoutCityFetchesNoWeather() throws Exception {
        // An empty city stands for a location fix that carries no city name.
        System.setProperty("stub.location.city", "");
        try {
            // The log size is taken before start, so that only this test's requests are scanned
            // below.
            int before = StubServer.requests().size();
            View view = Home.start().homePage.getView();
            Home.settle();
            // No request may go to the weather host, and the city field must stay empty.
            for (String r : StubServer.requests().subList(before, StubServer.requests().size())) {
                assertFalse(r, r.startsWith("www.weather.com.cn"));
            }
            assertEquals("", ((TextView) view.findViewById(R.id.weather_text1)).getText().toString());
        } finally {
            System.clearProperty("stub.location.city");
        }
    }
}
