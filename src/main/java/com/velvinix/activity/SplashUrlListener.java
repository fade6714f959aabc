package com.velvinix.activity;

import android.util.Log;

import com.velvinix.p.DeviceInfoUtil;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

/**
 * Stores the start-URL answer (from the server or, when it fails, its cache) for the next launch.
 */
class SplashUrlListener implements OnResponseListener<String> {

    private final RSplashActivity activity;

    SplashUrlListener(RSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        DeviceInfoUtil.saveClInterface(activity, response.get());
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        Log.w(RSplashActivity.TAG, "start URL not fetched: " + response.responseCode());
    }
}
