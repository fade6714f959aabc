/*
 * Drives MainActivity under Robolectric for downloads, the tab menu, the homepage setting and
 * no-picture mode. start builds the activity with an optional web_url extra, menu sends a menu key
 * and returns the newest popup, and row builds one tab row from the popup's grid. Tests that wait
 * for background work alternate sleeping with idling the main looper.
 */
package com.valmetor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.valmetor.ui.activities.preferences.HomepagePreferenceActivity;
import com.velvinix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * Also the download fixture: the saved file must match
     * stubs/data/m.news-host.example/files/manual.txt byte for byte.
     */
    private static final String PAGE = "http://m.news-host.example/files/manual.txt";

    private static MainActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (url != null) {
            intent.putExtra("web_url", url);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static PopupWindow menu(MainActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(PopupWindow menu, int position) {
        // The grid is taken to be the second child of the popup's content view.
        GridView grid = (GridView) ((ViewGroup) menu.getContentView()).getChildAt(1);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void downloadShowsStartProgressFinishAndFailure() throws Exception {
        MainActivity a = start(null);
        TextView downloadTv = a.findViewById(R.id.downloadTv);
        List<String> shown = new ArrayList<>();
        // Every text the view shows is recorded, so the whole sequence of messages can be checked.
        downloadTv.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        // The download starts through the WebView's download listener with no user agent, content
        // disposition or mime type and a length of 0.
        shadowOf(a.mCurrentWebView).getDownloadListener().onDownloadStart(PAGE, null, null, null, 0L);
        waitFor(downloadTv, "已保存到 ");
        // The saved path is whatever follows the 已保存到 prefix in the final message.
        File saved = new File(downloadTv.getText().toString().substring("已保存到 ".length()));
        // Exactly three texts are expected: downloading manual.txt, downloading 100%, then the
        // saved message, with no other percentages between them.
        assertEquals("[正在下载 manual.txt, 正在下载：100%, " + downloadTv.getText() + "]", shown.toString());
        assertEquals(new String(Files.readAllBytes(new File("stubs/data/m.news-host.example/files/manual.txt").toPath())),
                new String(Files.readAllBytes(saved.toPath())));

        // A missing file on the same host is expected to end in the 下载失败 failure message.
        a.doDownloadStart("http://m.news-host.example/files/missing.txt", null, null, null, 0L);
        waitFor(downloadTv, "下载失败：");
    }

    private static void waitFor(TextView view, String prefix) throws InterruptedException {
        // At most 200 rounds of 50 ms; the final assert prints the text shown if the prefix never
        // appeared.
        for (int i = 0; i < 200 && !view.getText().toString().startsWith(prefix); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getText().toString(), view.getText().toString().startsWith(prefix));
    }

    @Test
    public void menuKeyListsSwitchesAndClosesTabs() {
        MainActivity a = start(PAGE);
        ViewGroup frame = a.findViewById(R.id.mBrowserFrame);
        // The test expects each click on the view with id 1 to add a tab, giving three WebViews
        // with the opened page.
        menu(a).getContentView().findViewById(1).performClick();
        menu(a).getContentView().findViewById(1).performClick();
        assertEquals(3, frame.getChildCount());
        // Adding tabs leaves the frame hidden.
        assertEquals(View.GONE, frame.getVisibility());

        PopupWindow menu = menu(a);
        assertEquals(3, ((GridView) ((ViewGroup) menu.getContentView()).getChildAt(1)).getAdapter().getCount());
        // a row view the grid recycles from tab 2 shows and opens tab 0
        View recycled = ((GridView) ((ViewGroup) menu.getContentView()).getChildAt(1)).getAdapter()
                .getView(0, row(menu, 2), null);
        // Handing row 2 in as convertView checks that getView rewrites every field of a reused
        // row.
        assertEquals(PAGE, ((TextView) recycled.findViewById(R.id.tv_item)).getText().toString());
        // Picking a row closes the menu, makes tab 0 current and shows the frame again.
        recycled.findViewById(R.id.popmenu_itemyout).performClick();
        assertFalse(menu.isShowing());
        assertSame(frame.getChildAt(0), a.mCurrentWebView);
        assertEquals(View.VISIBLE, frame.getVisibility());

        // Deleting tab 2 from its own row leaves two tabs.
        row(menu(a), 2).findViewById(R.id.img_del).performClick();
        assertEquals(2, frame.getChildCount());
        // The view with id 2 is expected to remove one more tab, leaving a WebView that has loaded
        // nothing.
        menu(a).getContentView().findViewById(2).performClick();
        assertEquals(1, frame.getChildCount());
        assertNull(shadowOf(a.mCurrentWebView).getLastLoadedUrl());

        menu = menu(a);
        View del = row(menu, 0).findViewById(R.id.img_del);
        // With one tab left its delete icon is hidden, and clicking it anyway keeps the tab.
        assertEquals(View.GONE, del.getVisibility());
        del.performClick();
        assertEquals(1, frame.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        menu.getContentView().requestFocus();
        // A menu key sent to the popup's own window closes it.
        menu.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(menu.isShowing());
    }

    private static HomepagePreferenceActivity openSetting(MainActivity a) {
        a.findViewById(R.id.action_menu).performClick();
        a.findViewById(R.id.settingTv).performClick();
        // The settings screen is built from the intent MainActivity started, since Robolectric
        // does not launch it.
        return Robolectric.buildActivity(HomepagePreferenceActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
    }

    /**
     * position picks the spinner entry, and custom text is typed only when given; OK must finish
     * the settings screen before action_home is pressed.
     */
    private static void setHome(MainActivity a, int position, String custom) {
        HomepagePreferenceActivity p = openSetting(a);
        ((Spinner) p.findViewById(R.id.SpinnerCustomPreferenceSpinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (custom != null) {
            ((TextView) p.findViewById(R.id.SpinnerCustomPreferenceEditText)).setText(custom);
        }
        p.findViewById(R.id.SpinnerCustomPreferenceOk).performClick();
        assertTrue(p.isFinishing());
        a.findViewById(R.id.action_home).performClick();
    }

    @Test
    public void homepageSettingDrivesActionHome() {
        MainActivity a = start(PAGE);
        View frame = a.findViewById(R.id.mBrowserFrame);
        setHome(a, 1, null);
        // Entry 1 makes action_home load about:blank.
        assertEquals("about:blank", shadowOf(a.mCurrentWebView).getLastLoadedUrl());
        String custom = "http://m.news-host.example/files/home.html";
        setHome(a, 2, custom);
        // Entry 2 loads the custom URL and shows the frame.
        assertEquals(custom, shadowOf(a.mCurrentWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, frame.getVisibility());
        HomepagePreferenceActivity again = openSetting(a);
        // Reopened settings show the stored entry and text, and Cancel leaves both unchanged.
        assertEquals(2, ((Spinner) again.findViewById(R.id.SpinnerCustomPreferenceSpinner)).getSelectedItemPosition());
        assertEquals(custom, ((TextView) again.findViewById(R.id.SpinnerCustomPreferenceEditText)).getText().toString());
        again.findViewById(R.id.SpinnerCustomPreferenceCancel).performClick();
        setHome(a, 0, null);
        // Entry 0 hides the frame instead of loading a page.
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void noPictureModeSurvivesRestartAndCoversTabs() {
        // The stored flags are set to false and true before the activity starts; after the button
        // is pressed both must read true.
        new Isnopic().Storage(RuntimeEnvironment.getApplication(), false, true);
        MainActivity a = start(PAGE);
        WebView open = a.mCurrentWebView;
        a.findViewById(R.id.noPictureBtn).performClick();
        // A tab opened after the toggle must block images as well.
        a.addTabList();
        for (WebView w : new WebView[] { open, a.mCurrentWebView }) {
            assertTrue(w.getSettings().getBlockNetworkImage());
            assertFalse(w.getSettings().getLoadsImagesAutomatically());
        }
        boolean[] stored = new Isnopic().isNoStorage(RuntimeEnvironment.getApplication());
        assertTrue(stored[0] && stored[1]);

        MainActivity restarted = start(null);
        // A new instance with no URL reads the stored mode, and one more click turns it off.
        assertTrue(restarted.mCurrentWebView.getSettings().getBlockNetworkImage());
        restarted.findViewById(R.id.noPictureBtn).performClick();
        assertFalse(restarted.mCurrentWebView.getSettings().getBlockNetworkImage());
    }
}
