package com.velvinix.parcelable;

import java.util.List;

/**
 * The ad server's answer: the app ads delivered, each with its assets and its click tracking URL.
 */
public class BiddingOSAppInfo {

    private List<DeliveryBean> delivery;

    public List<DeliveryBean> getDelivery() {
        return delivery;
    }

    public static class DeliveryBean {

        private AssetsBean assets;
        private String clickUrl;

        public AssetsBean getAssets() {
            return assets;
        }

        public String getClickUrl() {
            return clickUrl;
        }
    }

    public static class AssetsBean {

        private String image_url;
        private String app_download_url;

        public String getImage_url() {
            return image_url;
        }

        public String getApp_download_url() {
            return app_download_url;
        }
    }
}
