/*
 * Drives ReadingActivity under AppTestRunner, whose stub server answers the article URL from its
 * data folder, and checks the screen, the menu items and the settings they store. Each test builds
 * the activity through start(). Loading tests then wait in awaitShown() until the title view is
 * visible, which follows a failed fetch as well as a good one.
 */
package com.velvinix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;

import com.velvinix.R;
import com.velvinix.p.ThemeColorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubhost.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ReadingActivityTest {

    private static final String ARTICLE = "http://m.news-host.example/article.html";

    /**
     * A null url leaves the extra out entirely, so the activity gets no URL rather than an empty
     * one.
     */
    private static ReadingActivity start(String url) {
        Intent intent = new Intent();
        if (url != null) intent.putExtra("ReadingUrl", url);
        return Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
    }

    /**
     * Polls at most 200 times with 50 ms sleeps, about 10 seconds, and idles the main looper each
     * round so results posted by the background fetch run; the final assert makes a timeout fail
     * the test.
     */
    private static void awaitShown(ReadingActivity activity) throws InterruptedException {
        for (int i = 0; i < 200 && activity.mTitle.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.mTitle.getVisibility());
    }

    @Test
    public void showsTitleAndTextOfThePage() throws Exception {
        ReadingActivity activity = start(ARTICLE);
        // This is checked before awaitShown, so the host title is set without waiting for the
        // fetch.
        assertEquals("m.news-host.example", activity.getSupportActionBar().getTitle());
        awaitShown(activity);
        assertEquals("River Town Opens New Bridge", activity.mTitle.getText().toString());
        assertTrue(activity.mBody.getText().toString().startsWith("The new bridge over the river"));
        assertTrue(activity.mBody.getText().toString().contains("five minutes"));
    }

    @Test
    public void noUrlOrFailingFetchShowsLoadError() throws Exception {
        ReadingActivity none = start(null);
        String error = none.getString(R.string.reading_load_error);
        assertEquals(error, none.mBody.getText().toString());
        // StubServer answers 404 for a path with no file in its data, so this fetch fails and the
        // error replaces the body.
        ReadingActivity missing = start("http://m.news-host.example/missing.html");
        awaitShown(missing);
        assertEquals(error, missing.mBody.getText().toString());
    }

    @Test
    public void nightModeItemRestartsInOtherTheme() {
        ReadingActivity activity = start(ARTICLE);
        shadowOf(activity).clickMenuItem(R.id.menu_night_mode);
        assertTrue(activity.settings.isNightMode());
        // The theme changes by finishing this screen and starting a new one with the same
        // ReadingUrl.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ARTICLE, next.getStringExtra("ReadingUrl"));
        ReadingActivity night = Robolectric.buildActivity(ReadingActivity.class, next).setup().get();
        assertEquals(ThemeColorUtil.getNightBackground(night),
                ((ColorDrawable) night.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void textSizeDialogStoresLevel() {
        ReadingActivity activity = start(null);
        assertEquals(18f, activity.mBody.getTextSize(), 0.01f);
        shadowOf(activity).clickMenuItem(R.id.menu_text_size);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.size_seekbar)).setProgress(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert controller delivers the positive button's listener through a Handler message,
        // so the looper must be idled before the stored level is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.settings.getTextSizeLevel());
        assertEquals(26f, activity.mBody.getTextSize(), 0.01f);
        // A fresh activity reads the stored level, so the size carries over to a new screen.
        assertEquals(26f, start(null).mBody.getTextSize(), 0.01f);
    }
}
