/*
 * Under the en qualifier, the home holds a single page, HomeFragmentEnglish, so the pager adapter
 * counts one. Once searchurl ends with the ch=en suffix, searching "lamp" must load the server's
 * Google-style search URL in the activity's current web view.
 */
package com.valmetor.uihome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valmetor.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "en")
public class HomeFragmentEnglishTest {

    @Test
    public void englishHomeAloneSearchesTheServersGoogleUrl() throws Exception {
        MyMainFragment home = Home.start();
        final HomeFragmentEnglish page = (HomeFragmentEnglish) home.homePage;
        assertEquals(1, home.mPager.getAdapter().getCount());
        assertTrue(Home.await(() -> page.searchurl.endsWith("&ch=en")));
        page.search_text.setText("lamp");
        page.search_btn.performClick();
        assertEquals("http://www.search.example/search?q=lamp&ch=en",
                shadowOf(((MainActivity) page.getActivity()).mCurrentWebView).getLastLoadedUrl());
    }
}
