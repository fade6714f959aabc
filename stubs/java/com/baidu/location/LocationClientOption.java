// Stand-in for the location SDK's client options (a device).
package com.baidu.location;

public class LocationClientOption {
    boolean mOpenGps;
    String mAddrType;
    String mCoorType;
    int mScanSpan;
    int mPriority;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setAddrType(String addrType) {
        mAddrType = addrType;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Interval between fixes in ms; below 1000 the client reports once per start. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }
}
