// Stand-in for the splash ad SDK's splash ad (not rebuilt): there is never an ad to fill it. Once
// the splash is on screen (its window has focus) it reports onNoAD, and the app's own fallback runs.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SplashAD {
    /** Error code reported when no ad fills the slot. */
    private static final int ERROR_NO_FILL = 1;

    public SplashAD(Activity activity, final ViewGroup container, View skipView, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        container.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    container.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNoAD(ERROR_NO_FILL);
                        }
                    });
                }
            }
        });
    }
}
