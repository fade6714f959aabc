/*
 * Helpers that the home tests use to start MainActivity under Robolectric and to wait for the
 * background work it begins. start returns the MyMainFragment of a fully set-up activity, and
 * offline removes the active network. await and settle alternate sleeping with idling the main
 * looper, so that results posted by worker threads get applied. requested reads the StubServer
 * request log. texts and icon search the view tree depth-first.
 */
package com.valmetor.uihome;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmetor.ui.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubhost.StubServer;

/** Starts MainActivity's home and waits for its worker threads. */
final class Home {

    /**
     * setup() runs the activity through create, start and resume. Only the activity's top-level
     * support fragments are scanned. If none of them is a MyMainFragment, the test fails with an
     * AssertionError.
     */
    static MyMainFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyMainFragment) return (MyMainFragment) f;
        }
        throw new AssertionError("no home in mContent");
    }

    /**
     * Once the shadow reports a null active network, ConnectivityManager shows no connection to
     * any code that checks it later in the same test.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        // 200 rounds of a 50 ms sleep give the 10 s bound. The looper is idled before each check
        // so that posted results are applied first. On timeout this returns false instead of
        // throwing, which is why callers wrap it in assertTrue.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Waits a fixed 1 s (20 × 50 ms) with no condition, for assertions that read state only after
     * background work has had time to finish.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A prefix match on the logged requests, which the tests write as host plus path without a
     * scheme. For example, "m.shop.example/index/app?t=app&page=2" matches any request that starts
     * with it.
     */
    static boolean requested(String hostPath) {
        for (String r : StubServer.requests()) if (r.startsWith(hostPath)) return true;
        return false;
    }

    /** The non-empty texts of the TextViews with this id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<String>();
        // A view is checked before its children, so the texts come out in pre-order, top to bottom
        // as laid out.
        if (root.getId() == id && ((TextView) root).length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Finds the navigation icon named name under root. */
    static View icon(View root, String name) {
        // Matches a view with the icon-layout id whose icontext_id child shows exactly name. The
        // first match in pre-order wins, and null means no icon has that name.
        if (root.getId() == com.velvinix.R.id.iconlayout_id
                && name.equals(((TextView) root.findViewById(com.velvinix.R.id.icontext_id)).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = icon(((ViewGroup) root).getChildAt(i), name);
                if (v != null) return v;
            }
        }
        return null;
    }
}
