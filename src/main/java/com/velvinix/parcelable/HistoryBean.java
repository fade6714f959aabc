package com.velvinix.parcelable;

/**
 * A collected page: its title, url and mark (0 bookmarks, 1 home, 2 both).
 */
public class HistoryBean {

    private String title;
    private String url;
    private int mark;

    public HistoryBean(String title, String url, int mark) {
        this.title = title;
        this.url = url;
        this.mark = mark;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getMark() {
        return mark;
    }
}
