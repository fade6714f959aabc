package com.velvinix.p;

import android.util.Log;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

/**
 * Reports an ad click by requesting the ad's click URL.
 */
public class ClickTracker {

    private static final String TAG = "ClickTracker";

    private static final OnResponseListener<String> LOG_LISTENER = new OnResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.d(TAG, "click tracked: " + response.responseCode());
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Log.w(TAG, "click not tracked: " + response.responseCode());
        }
    };

    /** Requests the click URL; the listener (or, when null, the log) gets the answer. */
    public static void trackClick(String url, OnResponseListener<String> listener) {
        NoHttp.getRequestQueueInstance().add(0, NoHttp.createStringRequest(url, RequestMethod.GET),
                listener != null ? listener : LOG_LISTENER);
    }
}
