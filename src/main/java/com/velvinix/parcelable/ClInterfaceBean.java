package com.velvinix.parcelable;

/**
 * The start-URL answer: the URL the app asks at its next start.
 */
public class ClInterfaceBean {

    private String splahurl;

    public String getSplahurl() {
        return splahurl;
    }
}
