// Stand-in for the ad helper plugin's listener type of its own (inside) splash view.
package com.plugin.adhelper.adview;

public interface InsideSplashAdListener {
    void onAdDismissed();

    void onAdFailed();
}
