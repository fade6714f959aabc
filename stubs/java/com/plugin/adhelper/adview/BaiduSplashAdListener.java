// Stand-in for the ad helper plugin's splash listener type (the network-ad splash callbacks).
package com.plugin.adhelper.adview;

public interface BaiduSplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
