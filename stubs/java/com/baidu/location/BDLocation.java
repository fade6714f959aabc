// Stand-in for the location SDK's location fix (a device): only its city.
package com.baidu.location;

public class BDLocation {
    private final String mCity;

    BDLocation(String city) {
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }
}
