/*
 * Binds and clears the eight view fields of a CollectEditActivity target through ButterKnife's
 * ViewBinder, with the same find-then-cast pattern as the browser binder: bind stores each
 * looked-up view on the target, and unbind resets exactly those fields to null.
 */
package com.velvinix.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CollectEditActivity$$ViewBinder<T extends CollectEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in CollectEditActivity.onCreate, after setContentView, so every id
   * here must exist in that layout or findRequiredView throws and onCreate fails before any
   * listener is attached.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689630, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131689630, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131689631, "field 'mCollectWebConfirmBtn'");
    target.mCollectWebConfirmBtn = finder.castView(view, 2131689631, "field 'mCollectWebConfirmBtn'");
    view = finder.findRequiredView(source, 2131689632, "field 'mCollectWebTitleET'");
    target.mCollectWebTitleET = finder.castView(view, 2131689632, "field 'mCollectWebTitleET'");
    view = finder.findRequiredView(source, 2131689633, "field 'mCollectWebUrlET'");
    target.mCollectWebUrlET = finder.castView(view, 2131689633, "field 'mCollectWebUrlET'");
    view = finder.findRequiredView(source, 2131689636, "field 'mCollectBookmarksLayout'");
    target.mCollectBookmarksLayout = finder.castView(view, 2131689636, "field 'mCollectBookmarksLayout'");
    view = finder.findRequiredView(source, 2131689639, "field 'mCollectHomeLayout'");
    target.mCollectHomeLayout = finder.castView(view, 2131689639, "field 'mCollectHomeLayout'");
    view = finder.findRequiredView(source, 2131689637, "field 'mCollectBookmarksSelectedIV'");
    target.mCollectBookmarksSelectedIV = finder.castView(view, 2131689637, "field 'mCollectBookmarksSelectedIV'");
    view = finder.findRequiredView(source, 2131689640, "field 'mCollectHomeSelectedIV'");
    target.mCollectHomeSelectedIV = finder.castView(view, 2131689640, "field 'mCollectHomeSelectedIV'");
  }

  /**
   * Nulls the same eight fields bind set; the activity's other fields, such as collectStore and
   * the check flags, are left alone.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mCollectWebConfirmBtn = null;
    target.mCollectWebTitleET = null;
    target.mCollectWebUrlET = null;
    target.mCollectBookmarksLayout = null;
    target.mCollectHomeLayout = null;
    target.mCollectBookmarksSelectedIV = null;
    target.mCollectHomeSelectedIV = null;
  }
}
