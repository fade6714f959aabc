/*
 * Fetches one page with Jsoup. It returns its title as the pair's first value and the text of its
 * p elements, joined by blank lines, as the second.
 */
package com.velvinix.activity;

import android.util.Pair;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Fetches a page and extracts its title and main text (its paragraphs).
 */
public class ReadingLoadAction implements com.anthonycr.a.c<Pair<String, String>> {

    /**
     * The address that each call to a fetches anew.
     */
    private final String url;

    public ReadingLoadAction(String url) {
        this.url = url;
    }

    @Override
    public Pair<String, String> a() throws Exception {
        // Throws when the page cannot be fetched or parsed, and the caller of a gets the
        // exception.
        Document document = Jsoup.connect(url).get();
        StringBuilder body = new StringBuilder();
        for (Element paragraph : document.select("p")) {
            // A blank line goes between paragraphs but not before the first, so three paragraphs
            // get two separators.
            if (body.length() > 0) {
                body.append("\n\n");
            }
            body.append(paragraph.text());
        }
        return new Pair<>(document.title(), body.toString());
    }
}
