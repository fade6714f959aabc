package com.velvinix.parcelable;

/**
 * The splash config from the server: which ad network shows the splash (adtype 1-6) and, for the
 * app's own ad, its image and the page it opens.
 */
public class SplashModel {

    private int adtype;
    private DataBean data;

    public int getAdtype() {
        return adtype;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String adimg;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public String getAdurl() {
            return adurl;
        }
    }
}
