package com.velvinix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvinix.R;

public class ReadingActivity$$ViewBinder<T extends ReadingActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View v;
        v = finder.findRequiredView(source, R.id.reading_title, "field 'mTitle'");
        target.mTitle = finder.castView(v, R.id.reading_title, "field 'mTitle'");
        v = finder.findRequiredView(source, R.id.reading_body, "field 'mBody'");
        target.mBody = finder.castView(v, R.id.reading_body, "field 'mBody'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mBody = null;
    }
}
