/*
 * Tests RSplashActivity, which waits or is skipped before opening MainActivity and shows an ad
 * chosen by the splash config saved beforehand (adtypes 1, 2 and 6). It also merges server channel
 * lists by vcode and splits them into enabled and disabled lists in shared preferences, and it
 * fetches its config once a day while caching the start-URL answer. StubServer is set down in some
 * tests to force the offline paths.
 */
package com.velvinix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.valmetor.ui.activities.MainActivity;
import com.velvinix.R;
import com.velvinix.p.ChannelCacheStore;
import com.velvinix.p.DeviceInfoUtil;
import com.velvinix.p.JsonConverter;
import com.velvinix.parcelable.NewsChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubhost.AppTestRunner;
import stubhost.StubServer;

@RunWith(AppTestRunner.class)
public class RSplashActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // a device has an Android id; Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    private static RSplashActivity launch() {
        // Window focus is delivered after setup(), as on a device, before any test reads the
        // activity.
        return Robolectric.buildActivity(RSplashActivity.class).setup().windowFocusChanged(true).get();
    }

    /**
     * Unlike Home.await, this checks once before idling and asserts by itself. The limit is 200
     * rounds of about 50 ms.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        boolean ok = done.call();
        for (int i = 0; i < 200 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            ok = done.call();
        }
        assertTrue(ok);
    }

    private static void assertMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static List<String> names(NewsChannel channel) {
        List<String> names = new ArrayList<>();
        for (NewsChannel.ChannelBean bean : channel.getData()) {
            names.add(bean.getName());
        }
        return names;
    }

    private NewsChannel disabled() {
        // Disabled channels are kept as JSON under disabled_channel in the channel_cache
        // preferences.
        return JsonConverter.fromJson(app.getSharedPreferences("channel_cache", Context.MODE_PRIVATE)
                .getString("disabled_channel", null), NewsChannel.class);
    }

    /**
     * Returns a count rather than a yes or no, so that a test can compare the log before and
     * after.
     */
    private static long count(String prefix) {
        return StubServer.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    // Offline (so the bundled list stays as it is), with the own splash image configured
    @Test
    public void skipAndCountdownOpenMainAndBundledChannelsAreSplit() {
        DeviceInfoUtil.saveSplashJson(app, "{\"adtype\":2,\"data\":{\"adimg\":"
                + "\"http://m.news-host.example/ad/splash.png\",\"adurl\":\"http://m.shop.example/sale\"}}");
        StubServer.setDown(true);
        try {
            RSplashActivity waited = launch();
            // Nothing starts right away. After 3 s of looper time, the countdown opens main on its
            // own.
            assertNull(shadowOf(waited).getNextStartedActivity());
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertMain(shadowOf(waited).getNextStartedActivity());

            // A second splash is skipped by a click, which must open main at once.
            RSplashActivity skipped = launch();
            skipped.findViewById(R.id.skip_view).performClick();
            assertMain(shadowOf(skipped).getNextStartedActivity());
            // The bundled list has four channels. The first two end up enabled and the last two
            // disabled.
            assertEquals(Arrays.asList("头条", "科技", "体育", "财经"), names(ChannelCacheStore.getChannel(app)));
            assertEquals(Arrays.asList("头条", "科技"), names(ChannelCacheStore.getEnabledChannel(app)));
            assertEquals(Arrays.asList("体育", "财经"), names(disabled()));
        } finally {
            StubServer.setDown(false);
        }
    }

    // adtype 2: the configured image, its adurl on a tap
    @Test
    public void ownAdShowsImageAndOpensItsUrl() throws Exception {
        DeviceInfoUtil.saveSplashJson(app, "{\"adtype\":2,\"data\":{\"adimg\":"
                + "\"http://m.news-host.example/ad/splash.png\",\"adurl\":\"http://m.shop.example/sale\"}}");
        final RSplashActivity activity = launch();
        // Once the configured image has loaded, a tap opens main with the adurl as its web_url.
        waitFor(() -> activity.splashImage.getDrawable() != null);
        activity.splashImage.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertMain(next);
        assertEquals("http://m.shop.example/sale", next.getStringExtra("web_url"));
    }

    // adtype 6: the ad server's app is downloaded, handed to the installer, the click tracked
    @Test
    public void appAdTapDownloadsApkAndTracksClick() throws Exception {
        DeviceInfoUtil.saveSplashJson(app, "{\"adtype\":6}");
        final RSplashActivity activity = launch();
        // downloadOnTap marks the app ad as ready. The tap then downloads the apk and hands it
        // over through ACTION_VIEW with the package-archive type and a file that exists, and
        // finally the click-tracking request must follow.
        waitFor(() -> activity.downloadOnTap);
        activity.splashImage.performClick();
        final Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it took.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        assertTrue(new File(next[0].getData().getPath()).isFile());
        waitFor(() -> count("dsp.biddingos.com/up/www/delivery/ck") > 0);
    }

    // adtype 1 with no fill: its onNoAD stops the countdown, and the inside splash, then the
    // network splash, having none either, open the main screen at once
    @Test
    public void noFillTypeStillOpensMain() {
        DeviceInfoUtil.saveSplashJson(app, "{\"adtype\":1}");
        RSplashActivity activity = launch();
        // A single idle is enough, since with no ad filled main opens at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertMain(shadowOf(activity).getNextStartedActivity());
    }

    // A newer list from the server: changed, added, removed, split again
    @Test
    public void serverChannelListIsMergedAndSplit() throws Exception {
        launch();
        // vcode 2 shows that the server list has been merged. 头条 keeps its place with a new ways
        // URL, 财经 is gone, 汽车 is added, and 体育 stays disabled.
        waitFor(() -> ChannelCacheStore.getChannel(app).getVcode() == 2);
        NewsChannel all = ChannelCacheStore.getChannel(app);
        assertEquals(Arrays.asList("头条", "科技", "体育", "汽车"), names(all));
        assertEquals("http://m.news-host.example/news/headline", all.getData().get(0).getWays());
        assertEquals(Arrays.asList("头条", "科技", "汽车"), names(ChannelCacheStore.getEnabledChannel(app)));
        assertEquals(Arrays.asList("体育"), names(disabled()));
    }

    @Test
    public void olderListChangesNothingAndOtherStatusesAreDropped() {
        StubServer.setDown(true);
        try {
            RSplashActivity activity = launch();
            // A JSON snapshot of the cache. Merging a list with vcode 0 must leave it
            // byte-for-byte unchanged.
            String cached = JsonConverter.toJson(ChannelCacheStore.getChannel(app));
            activity.mergeChannels(JsonConverter.fromJson("{\"vcode\":0,\"data\":[{\"name\":\"新\"}]}",
                    NewsChannel.class));
            assertEquals(cached, JsonConverter.toJson(ChannelCacheStore.getChannel(app)));

            // Status 1 goes to the enabled list and 0 to the disabled list. Status 2 goes to
            // neither.
            activity.splitAndSaveChannels(JsonConverter.fromJson("{\"vcode\":3,\"data\":[{\"name\":\"a\","
                    + "\"status\":1},{\"name\":\"b\",\"status\":0},{\"name\":\"c\",\"status\":2}]}", NewsChannel.class));
            assertEquals(Arrays.asList("a"), names(ChannelCacheStore.getEnabledChannel(app)));
            assertEquals(Arrays.asList("b"), names(disabled()));
        } finally {
            StubServer.setDown(false);
        }
    }

    // Config fetched once a day and used on the next launch, as is the start URL answered;
    // when the server is down, the start-URL answer comes from the cache
    @Test
    public void splashConfigOnceADayAndStartUrlFromCache() throws Exception {
        // Counts taken before any launch, so that the daily config fetch can be compared.
        long configs = count("m.news-host.example/index/splash?");
        long starts = count("m.news-host.example/index/start?");
        launch();
        // The first launch saves both the splash config and the start-URL answer.
        waitFor(() -> DeviceInfoUtil.getSplashJson(app) != null && DeviceInfoUtil.getClInterface(app) != null);
        RSplashActivity second = launch();
        // The second launch asks for the start URL again but not for the config, so the config
        // count rises by exactly one. Its adtype 2 comes from the saved config.
        waitFor(() -> count("m.news-host.example/index/start?") > starts);
        assertEquals(2, second.splashModel.getAdtype());
        assertEquals(configs + 1, count("m.news-host.example/index/splash?"));

        // With the splash URL reset and the server down, the start-URL answer still comes from the
        // cache.
        DeviceInfoUtil.resetSplashUrl(app);
        StubServer.setDown(true);
        try {
            launch();
            waitFor(() -> DeviceInfoUtil.getClInterface(app) != null);
            assertEquals("http://m.news-host.example/index/start", DeviceInfoUtil.getClInterface(app).getSplahurl());
        } finally {
            StubServer.setDown(false);
        }
    }
}
