// Stand-in for the location SDK's client (a device): while started it reports, on the main thread,
// a location whose city is the system property "stub.location.city" (the setting), repeating every
// scan span; set empty, it reports a fix without a city; unset, it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            report();
            if (mStarted && mOption.mScanSpan >= 1000) {
                mMainHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    private final Runnable mSingle = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        mMainHandler.post(mScan);
    }

    public void requestLocation() {
        mMainHandler.post(mSingle);
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mScan);
        mMainHandler.removeCallbacks(mSingle);
    }

    private void report() {
        String city = System.getProperty("stub.location.city");
        if (!mStarted || city == null) {
            return;
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(new BDLocation(city.isEmpty() ? null : city));
        }
    }
}
