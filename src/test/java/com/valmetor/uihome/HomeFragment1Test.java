package com.valmetor.uihome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.ui.activities.MainActivity;
import com.velvinix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import stubhost.AppTestRunner;
import stubhost.StubServer;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeFragment1Test {

    @Test
    public void engineButtonsSwitchAndSearchOpensTheirUrlInCurrentTab() throws Exception {
        final HomeFragment1 page = (HomeFragment1) Home.start().login1;
        assertTrue(Home.await(() -> page.searchurl.endsWith("&ch=home")));
        MainActivity activity = (MainActivity) page.getActivity();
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
            assertEquals(urls[i], shadowOf(activity.mCurrentWebView).getLastLoadedUrl());
            assertEquals("", page.search_text.getText().toString());
        }
    }

    @Test
    public void offlineWithoutCacheShowsTheFourDefaultIcons() throws Exception {
        Home.offline();
        HomeFragment1 page = (HomeFragment1) Home.start().login1;
        Home.settle();
        assertEquals(Arrays.asList("装机必备", "热门游戏", "充值中心", "聚划算"),
                Home.texts(page.getView().findViewById(R.id.home_item_click), R.id.icontext_id));
    }

    @Test
    public void serverIconsAreCachedShownOfflineAndTurnThePager() throws Exception {
        final MyMainFragment home = Home.start();
        final View grid = home.login1.getView().findViewById(R.id.home_item_click);
        assertTrue(Home.await(() -> Home.texts(grid, R.id.icontext_id).contains("新闻")));
        assertEquals(Arrays.asList("装机必备", "热门游戏", "新闻", "小说", "视频"), Home.texts(grid, R.id.icontext_id));
        assertTrue(Home.await(() -> Home.requested("home-feed.example/icons/news.png")));
        assertTrue(new File(home.getActivity().getCacheDir(), "json/homejson.txt").isFile());
        Home.icon(grid, "装机必备").performClick();
        assertEquals(0, home.mPager.getCurrentItem());
        Home.icon(grid, "热门游戏").performClick();
        assertEquals(2, home.mPager.getCurrentItem());

        StubServer.setDown(true);
        try {
            final View kept = Home.start().login1.getView().findViewById(R.id.home_item_click);
            assertTrue(Home.await(() -> Home.texts(kept, R.id.icontext_id).contains("视频")));
        } finally {
            StubServer.setDown(false);
        }
        Home.offline();
        final View cached = Home.start().login1.getView().findViewById(R.id.home_item_click);
        assertTrue(Home.await(() -> Home.texts(cached, R.id.icontext_id).contains("视频")));
    }

    @Test
    public void locatedCityIsLookedUpWithoutTrailingShiAndItsWeatherShown() throws Exception {
        System.setProperty("stub.location.city", "北京市");
        try {
            final View view = Home.start().login1.getView();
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
    public void noLocationFetchesNoWeather() throws Exception {
        int before = StubServer.requests().size();
        View view = Home.start().login1.getView();
        Home.settle();
        for (String r : StubServer.requests().subList(before, StubServer.requests().size())) {
            assertFalse(r, r.startsWith("www.weather.com.cn"));
        }
        assertEquals("", ((TextView) view.findViewById(R.id.weather_text1)).getText().toString());
    }
}
