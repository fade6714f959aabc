package start;

import stubhost.AppTestRunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvinix.activity.RSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start: the host's part of running the app as a phone would. Launches RSplashActivity (the
 * launcher) under a Chinese locale, or -Dstart.locale's, with the location at -Dstub.location.city
 * (default 北京), follows it into the main screen and prints what that screen shows.
 */
@RunWith(AppTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("start.locale", "zh-rCN"));
        System.setProperty("stub.location.city", System.getProperty("stub.location.city", "北京"));
        // A phone has an Android id, which the app sends as its device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a17c0de5a17c0de");
        ActivityController<RSplashActivity> splash = Robolectric.buildActivity(RSplashActivity.class).setup();
        splash.windowFocusChanged(true);
        settle(3500);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("RSplashActivity opened: " + next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle(8000);
        System.out.println("The main screen shows:");
        print(main.getWindow().getDecorView());
    }

    /** Lets the app's clocks and threads run for about the given time. */
    private static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
    }

    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (text.getHint() != null && shown.isEmpty()) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
