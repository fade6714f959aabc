package com.velvinix.activity;

import com.plugin.adhelper.adview.InsideSplashAdListener;

/**
 * Goes on to the main screen when the app's own splash ad closes or fails.
 */
class InsideSplashListener implements InsideSplashAdListener {

    private final RSplashActivity activity;

    InsideSplashListener(RSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.goToMainOnFocus();
    }

    @Override
    public void onAdFailed() {
        activity.goToMainOnFocus();
    }
}
