/*
 * Parses a successful response body into a NewsChannel and passes it to the splash activity's
 * mergeChannels. A failure is only logged with its response code.
 */
package com.velvinix.activity;

import android.util.Log;

import com.velvinix.p.JsonConverter;
import com.velvinix.parcelable.NewsChannel;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

/**
 * Hands the server's news channel list to the splash activity's merge.
 */
class InformationResponseListener implements OnResponseListener<String> {

    private final RSplashActivity activity;

    InformationResponseListener(RSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Parsing and merging both happen on the thread that delivers the response.
        activity.mergeChannels(JsonConverter.fromJson(response.get(), NewsChannel.class));
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Nothing is merged, so whatever channels the activity already holds stay as they are.
        Log.w(RSplashActivity.TAG, "channel list not fetched: " + response.responseCode());
    }
}
