/*
 * Gson model of the channel list: gson fills the private fields by name from the JSON keys vcode,
 * data, name, ways and status, so renaming a field changes which key it reads.
 */
package com.velvinix.parcelable;

import java.util.List;

/**
 * The news channel list: its version code and the channels (status 1 enabled, 0 disabled).
 */
public class NewsChannel {

    private int vcode;
    /**
     * Null when the JSON has no data key.
     */
    private List<ChannelBean> data;

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public List<ChannelBean> getData() {
        return data;
    }

    public void setData(List<ChannelBean> data) {
        this.data = data;
    }

    public static class ChannelBean {

        private String name;
        private String ways;
        private int status;

        public String getName() {
            return name;
        }

        public String getWays() {
            return ways;
        }

        /**
         * After parsing, only ways and the list itself can be changed; name and status keep their
         * parsed values.
         */
        public void setWays(String ways) {
            this.ways = ways;
        }

        public int getStatus() {
            return status;
        }
    }
}
