// Stand-in for the ad helper plugin's splash views (not rebuilt): no ad ever fills them, so the
// network splash reports a failure on the main thread and the inside splash says it showed nothing.
package com.plugin.adhelper.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdSplash {

    public static void addBaiduSplashView(Context context, RelativeLayout container, boolean canClick,
                                          final BaiduSplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }

    /** Returns whether an ad was shown: never, as there is none. */
    public static boolean showInsideSplashView(Context context, RelativeLayout container, Activity activity,
                                               int drawableRes, InsideSplashAdListener listener, Class<?> target) {
        return false;
    }
}
