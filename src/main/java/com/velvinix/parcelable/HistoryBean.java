package com.velvinix.parcelable;

/**
 * A collected page: its url and mark (0 bookmarks, 1 home, 2 both).
 */
public class HistoryBean {

    private String url;
    private int mark;

    public HistoryBean(String url, int mark) {
        this.url = url;
        this.mark = mark;
    }

    public String getUrl() {
        return url;
    }

    public int getMark() {
        return mark;
    }
}
