/*
 * Parses the ad server's response into a BiddingOSAppInfo kept on the splash activity. It shows
 * the first delivery's image in splashImage and then arms the download-on-tap flag that the
 * activity checks. A failed request is only logged.
 */
package com.velvinix.activity;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.velvinix.p.JsonConverter;
import com.velvinix.parcelable.BiddingOSAppInfo;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

/**
 * Shows the ad server's app ad on the splash image; a tap on it then downloads the app.
 */
class BiddingOSResponseListener implements OnResponseListener<String> {

    private final RSplashActivity activity;

    BiddingOSResponseListener(RSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Stored on the activity so the tap handler can find the app to download.
        activity.appInfo = JsonConverter.fromJson(response.get(), BiddingOSAppInfo.class);
        activity.splashImage.setVisibility(View.VISIBLE);
        // Uses the image of the first delivery entry only.
        Glide.with(activity)
                .load(activity.appInfo.getDelivery().get(0).getAssets().getImage_url())
                .centerCrop()
                .into(activity.splashImage);
        // Set only after the image is shown, so a tap before a successful response does not
        // download.
        activity.downloadOnTap = true;
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // On failure the flag stays as it was and the image is not changed.
        Log.w(RSplashActivity.TAG, "no app ad: " + response.responseCode());
    }
}
