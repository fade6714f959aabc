// Stand-in for the mobile ads SDK's banner view (not rebuilt): it keeps its settings and loads
// nothing, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdRequest mRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    /** No ad is ever served: the request is only kept. */
    public void loadAd(AdRequest request) {
        mRequest = request;
    }
}
