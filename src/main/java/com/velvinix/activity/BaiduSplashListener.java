package com.velvinix.activity;

import android.util.Log;

import com.plugin.adhelper.adview.BaiduSplashAdListener;

/**
 * Goes on to the main screen when the network splash ad closes or has nothing to show.
 */
class BaiduSplashListener implements BaiduSplashAdListener {

    private final RSplashActivity activity;

    BaiduSplashListener(RSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdPresent() {
        // the ad runs its own time and closes itself
        activity.countDownTimer.cancel();
    }

    @Override
    public void onAdDismissed() {
        activity.goToMainOnFocus();
    }

    @Override
    public void onAdFailed(String reason) {
        Log.w(RSplashActivity.TAG, "splash ad failed: " + reason);
        activity.goToMainOnFocus();
    }

    @Override
    public void onAdClick() {
        Log.d(RSplashActivity.TAG, "splash ad clicked");
    }
}
