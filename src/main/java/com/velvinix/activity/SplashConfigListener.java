/*
 * Receives the NoHttp answer to the splash config request and keeps the body through
 * DeviceInfoUtil.saveSplashJson, where getSplashJson reads it on a later launch.
 */
package com.velvinix.activity;

import android.util.Log;

import com.velvinix.p.DeviceInfoUtil;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

/**
 * Stores the server's splash config for the next launch.
 */
class SplashConfigListener implements OnResponseListener<String> {

    private final RSplashActivity activity;

    SplashConfigListener(RSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        DeviceInfoUtil.saveSplashJson(activity, response.get());
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // On failure only the response code is logged, so the splash config stored earlier, if
        // any, stays as it was.
        Log.w(RSplashActivity.TAG, "splash config not fetched: " + response.responseCode());
    }
}
