// Stand-in for the banner ad SDK's view (not rebuilt): it shows nothing and, once given a listener,
// reports on the main thread that no ad came.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static String sAppSid;
    private static String sAppSec;

    public AdView(Context context) {
        super(context);
    }

    public static void setAppSid(Context context, String appSid) {
        sAppSid = appSid;
    }

    public static void setAppSec(Context context, String appSec) {
        sAppSec = appSec;
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}
