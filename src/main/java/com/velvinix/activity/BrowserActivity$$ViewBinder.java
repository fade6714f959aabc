/*
 * Binds the view fields of a BrowserActivity-based target to views found in a source hierarchy,
 * and clears them again, through ButterKnife's ViewBinder contract. bind looks up each view by
 * integer id with findRequiredView, then casts it to the field's type with castView before storing
 * it on the target. unbind sets each of those fields back to null. The two methods keep no state
 * of their own, only the target's fields, so the set of fields assigned in bind and nulled in
 * unbind must stay identical. bind needs a source whose layout is already inflated.
 */
package com.velvinix.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T lets one binder serve BrowserActivity and its subclasses, because every write goes through
 * fields reachable on BrowserActivity; those fields cannot be private, or the assignments here
 * would not compile.
 */
public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound by two calls in sequence: findRequiredView fetches the view with the given
   * id from source, then castView converts it to the field's declared type. ButterKnife throws
   * IllegalStateException for a missing view or a wrong type, so one bad id stops bind partway,
   * leaving earlier fields set and later ones untouched.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; its value carries no meaning from one pair
    // of lines to the next.
    View view;
    // The id and the quoted label appear on both lines of each pair and must match, because the
    // label is only text placed in the error message; for container both calls pass 2131689679 and
    // "field 'container'".
    view = finder.findRequiredView(source, 2131689679, "field 'container'");
    target.container = finder.castView(view, 2131689679, "field 'container'");
    view = finder.findRequiredView(source, 2131689691, "field 'mActionBottomLayout'");
    target.mActionBottomLayout = finder.castView(view, 2131689691, "field 'mActionBottomLayout'");
    view = finder.findRequiredView(source, 2131689693, "field 'action_back'");
    target.action_back = finder.castView(view, 2131689693, "field 'action_back'");
    view = finder.findRequiredView(source, 2131689695, "field 'action_forward'");
    target.action_forward = finder.castView(view, 2131689695, "field 'action_forward'");
    view = finder.findRequiredView(source, 2131689697, "field 'action_menu'");
    target.action_menu = finder.castView(view, 2131689697, "field 'action_menu'");
    view = finder.findRequiredView(source, 2131689701, "field 'action_home'");
    target.action_home = finder.castView(view, 2131689701, "field 'action_home'");
    view = finder.findRequiredView(source, 2131689689, "field 'mGridModeLayout'");
    target.mGridModeLayout = finder.castView(view, 2131689689, "field 'mGridModeLayout'");
    // Lookups run in field order, not id order: mContent's 2131689646 is lower than
    // mActionBottomLayout's 2131689691, yet it is fetched later, which only changes which missing
    // view is reported first.
    view = finder.findRequiredView(source, 2131689646, "field 'mContent'");
    target.mContent = finder.castView(view, 2131689646, "field 'mContent'");
    view = finder.findRequiredView(source, 2131690003, "field 'mPopupWindow'");
    target.mPopupWindow = finder.castView(view, 2131690003, "field 'mPopupWindow'");
    view = finder.findRequiredView(source, 2131690017, "field 'mCollectPopupWindow'");
    target.mCollectPopupWindow = finder.castView(view, 2131690017, "field 'mCollectPopupWindow'");
    view = finder.findRequiredView(source, 2131690018, "field 'mCollectPopupLayout'");
    target.mCollectPopupLayout = finder.castView(view, 2131690018, "field 'mCollectPopupLayout'");
    view = finder.findRequiredView(source, 2131690008, "field 'mPopupLayout2'");
    target.mPopupLayout2 = finder.castView(view, 2131690008, "field 'mPopupLayout2'");
    view = finder.findRequiredView(source, 2131690012, "field 'mPopupLayout3'");
    target.mPopupLayout3 = finder.castView(view, 2131690012, "field 'mPopupLayout3'");
    view = finder.findRequiredView(source, 2131690007, "field 'mPopupLine'");
    // mPopupLine gets the raw View with no castView, which compiles only because its field type
    // accepts a plain View; narrowing that field to a subclass would need a castView call here as
    // on the other lines.
    target.mPopupLine = view;
    // The ids for mCollectBookmarksLayout, mCollectHomeLayout and their two selected images are
    // the same numbers CollectEditActivity's binder uses for fields of the same names, so the
    // layouts of both activities must contain views with these ids.
    view = finder.findRequiredView(source, 2131689636, "field 'mCollectBookmarksLayout'");
    target.mCollectBookmarksLayout = finder.castView(view, 2131689636, "field 'mCollectBookmarksLayout'");
    view = finder.findRequiredView(source, 2131689639, "field 'mCollectHomeLayout'");
    target.mCollectHomeLayout = finder.castView(view, 2131689639, "field 'mCollectHomeLayout'");
    view = finder.findRequiredView(source, 2131689637, "field 'mCollectBookmarksSelectedIV'");
    target.mCollectBookmarksSelectedIV = finder.castView(view, 2131689637, "field 'mCollectBookmarksSelectedIV'");
    view = finder.findRequiredView(source, 2131689640, "field 'mCollectHomeSelectedIV'");
    target.mCollectHomeSelectedIV = finder.castView(view, 2131689640, "field 'mCollectHomeSelectedIV'");
    view = finder.findRequiredView(source, 2131690020, "field 'mCollectEditIV'");
    target.mCollectEditIV = finder.castView(view, 2131690020, "field 'mCollectEditIV'");
    view = finder.findRequiredView(source, 2131690097, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, 2131690097, "field 'searchContainer'");
    view = finder.findRequiredView(source, 2131689699, "field 'arrowButton'");
    target.arrowButton = finder.castView(view, 2131689699, "field 'arrowButton'");
    view = finder.findRequiredView(source, 2131689700, "field 'mArrowImage'");
    target.mArrowImage = finder.castView(view, 2131689700, "field 'mArrowImage'");
    view = finder.findRequiredView(source, 2131689707, "field 'mTabsBottomLayout'");
    target.mTabsBottomLayout = finder.castView(view, 2131689707, "field 'mTabsBottomLayout'");
    // Every lookup here is required, with no optional variant, so the layout must include these
    // views in every configuration the activity inflates, or bind throws.
    view = finder.findRequiredView(source, 2131689708, "field 'mTabsNewTabButton'");
    target.mTabsNewTabButton = finder.castView(view, 2131689708, "field 'mTabsNewTabButton'");
    view = finder.findRequiredView(source, 2131689710, "field 'mTabsActionBack'");
    target.mTabsActionBack = finder.castView(view, 2131689710, "field 'mTabsActionBack'");
    view = finder.findRequiredView(source, 2131689712, "field 'mTabsIncognitoButton'");
    target.mTabsIncognitoButton = finder.castView(view, 2131689712, "field 'mTabsIncognitoButton'");
    view = finder.findRequiredView(source, 2131689714, "field 'black'");
    target.black = finder.castView(view, 2131689714, "field 'black'");
    view = finder.findRequiredView(source, 2131689681, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131689681, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131689694, "field 'backIv'");
    target.backIv = finder.castView(view, 2131689694, "field 'backIv'");
    view = finder.findRequiredView(source, 2131689696, "field 'forwardIv'");
    target.forwardIv = finder.castView(view, 2131689696, "field 'forwardIv'");
    view = finder.findRequiredView(source, 2131690029, "field 'classifyMenuContainer'");
    target.classifyMenuContainer = finder.castView(view, 2131690029, "field 'classifyMenuContainer'");
    view = finder.findRequiredView(source, 2131690030, "field 'classifyBack'");
    // Like mPopupLine, classifyBack is stored as the uncast View.
    target.classifyBack = view;
    view = finder.findRequiredView(source, 2131690031, "field 'classifyMenu'");
    target.classifyMenu = finder.castView(view, 2131690031, "field 'classifyMenu'");
    view = finder.findRequiredView(source, 2131689704, "field 'classifyBackTop'");
    target.classifyBackTop = finder.castView(view, 2131689704, "field 'classifyBackTop'");
    view = finder.findRequiredView(source, 2131689706, "field 'classifyHome'");
    target.classifyHome = finder.castView(view, 2131689706, "field 'classifyHome'");
    view = finder.findRequiredView(source, 2131689705, "field 'classifyShare'");
    target.classifyShare = finder.castView(view, 2131689705, "field 'classifyShare'");
    view = finder.findRequiredView(source, 2131689683, "field 'classifymenuIv'");
    target.classifymenuIv = finder.castView(view, 2131689683, "field 'classifymenuIv'");
    view = finder.findRequiredView(source, 2131690032, "field 'customSeekBar'");
    // castView infers its return type from the field being assigned, so a view of an incompatible
    // class in the layout fails here at bind time instead of later when the field is used.
    target.customSeekBar = finder.castView(view, 2131690032, "field 'customSeekBar'");
    view = finder.findRequiredView(source, 2131690033, "field 'nigthView'");
    target.nigthView = finder.castView(view, 2131690033, "field 'nigthView'");
    view = finder.findRequiredView(source, 2131689546, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, 2131689546, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, 2131689680, "field 'searchTopBar'");
    target.searchTopBar = finder.castView(view, 2131689680, "field 'searchTopBar'");
    view = finder.findRequiredView(source, 2131689916, "field 'mTopSearchLayout'");
    target.mTopSearchLayout = finder.castView(view, 2131689916, "field 'mTopSearchLayout'");
    view = finder.findRequiredView(source, 2131689682, "field 'classifyDetailTop'");
    target.classifyDetailTop = finder.castView(view, 2131689682, "field 'classifyDetailTop'");
    view = finder.findRequiredView(source, 2131689703, "field 'classifyDetailBottom'");
    target.classifyDetailBottom = finder.castView(view, 2131689703, "field 'classifyDetailBottom'");
    view = finder.findRequiredView(source, 2131689684, "field 'classifypb'");
    target.classifypb = finder.castView(view, 2131689684, "field 'classifypb'");
    view = finder.findRequiredView(source, 2131689702, "field 'mHomeIV'");
    target.mHomeIV = finder.castView(view, 2131689702, "field 'mHomeIV'");
    view = finder.findRequiredView(source, 2131689698, "field 'mMenuIV'");
    target.mMenuIV = finder.castView(view, 2131689698, "field 'mMenuIV'");
    view = finder.findRequiredView(source, 2131689713, "field 'mTabsIncognitoIV'");
    target.mTabsIncognitoIV = finder.castView(view, 2131689713, "field 'mTabsIncognitoIV'");
    view = finder.findRequiredView(source, 2131689711, "field 'mTabsBackIV'");
    target.mTabsBackIV = finder.castView(view, 2131689711, "field 'mTabsBackIV'");
    view = finder.findRequiredView(source, 2131689709, "field 'mTabsPlusIV'");
    target.mTabsPlusIV = finder.castView(view, 2131689709, "field 'mTabsPlusIV'");
    // No id appears twice in this method, so each field refers to a distinct view.
    view = finder.findRequiredView(source, 2131689869, "field 'downloadTv'");
    target.downloadTv = finder.castView(view, 2131689869, "field 'downloadTv'");
    view = finder.findRequiredView(source, 2131690009, "field 'bookmark'");
    target.bookmark = finder.castView(view, 2131690009, "field 'bookmark'");
    view = finder.findRequiredView(source, 2131689914, "field 'collectTv'");
    target.collectTv = finder.castView(view, 2131689914, "field 'collectTv'");
    view = finder.findRequiredView(source, 2131690014, "field 'markTv'");
    target.markTv = finder.castView(view, 2131690014, "field 'markTv'");
    view = finder.findRequiredView(source, 2131690013, "field 'modeTv'");
    target.modeTv = finder.castView(view, 2131690013, "field 'modeTv'");
    view = finder.findRequiredView(source, 2131690010, "field 'settingTv'");
    target.settingTv = finder.castView(view, 2131690010, "field 'settingTv'");
    view = finder.findRequiredView(source, 2131690011, "field 'refreshTv'");
    target.refreshTv = finder.castView(view, 2131690011, "field 'refreshTv'");
    view = finder.findRequiredView(source, 2131689839, "field 'exitTv'");
    target.exitTv = finder.castView(view, 2131689839, "field 'exitTv'");
    // Because findRequiredView throws rather than returning null, searchEt and every other field
    // here is non-null after a successful bind, until unbind runs.
    view = finder.findRequiredView(source, 2131689919, "field 'searchEt'");
    target.searchEt = finder.castView(view, 2131689919, "field 'searchEt'");
    view = finder.findRequiredView(source, 2131689920, "field 'mScanBtn'");
    target.mScanBtn = finder.castView(view, 2131689920, "field 'mScanBtn'");
    view = finder.findRequiredView(source, 2131690015, "field 'noPictureBtn'");
    target.noPictureBtn = finder.castView(view, 2131690015, "field 'noPictureBtn'");
    view = finder.findRequiredView(source, 2131689627, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, 2131689627, "field 'mShareBtn'");
    view = finder.findRequiredView(source, 2131689692, "field 'menuLine'");
    // menuLine is one of three fields stored without a cast, alongside mPopupLine and
    // classifyBack.
    target.menuLine = view;
    view = finder.findRequiredView(source, 2131690019, "field 'mPopCollectTitle'");
    target.mPopCollectTitle = finder.castView(view, 2131690019, "field 'mPopCollectTitle'");
    view = finder.findRequiredView(source, 2131689635, "field 'mPopCollectLable'");
    target.mPopCollectLable = finder.castView(view, 2131689635, "field 'mPopCollectLable'");
    view = finder.findRequiredView(source, 2131689638, "field 'mPopCollectBookMarks'");
    target.mPopCollectBookMarks = finder.castView(view, 2131689638, "field 'mPopCollectBookMarks'");
    view = finder.findRequiredView(source, 2131689641, "field 'mPopCollectHome'");
    target.mPopCollectHome = finder.castView(view, 2131689641, "field 'mPopCollectHome'");
    // mBrowserFrame, mWGallery and mScreenShotIV are bound like the rest; their classes come only
    // from the field declarations, since no type is named anywhere in this method.
    view = finder.findRequiredView(source, 2131689687, "field 'mBrowserFrame'");
    target.mBrowserFrame = finder.castView(view, 2131689687, "field 'mBrowserFrame'");
    view = finder.findRequiredView(source, 2131689686, "field 'mWGallery'");
    target.mWGallery = finder.castView(view, 2131689686, "field 'mWGallery'");
    view = finder.findRequiredView(source, 2131689688, "field 'mScreenShotIV'");
    target.mScreenShotIV = finder.castView(view, 2131689688, "field 'mScreenShotIV'");
    view = finder.findRequiredView(source, 2131690006, "field 'mPopCll'");
    target.mPopCll = finder.castView(view, 2131690006, "field 'mPopCll'");
    view = finder.findRequiredView(source, 2131689715, "field 'videoFullContainer'");
    target.videoFullContainer = finder.castView(view, 2131689715, "field 'videoFullContainer'");
    // Adding a field to the target means adding a lookup pair here and a matching null assignment
    // in unbind; missing the second leaves a view reference behind after unbind.
    view = finder.findRequiredView(source, 2131690005, "field 'menuADIv'");
    target.menuADIv = finder.castView(view, 2131690005, "field 'menuADIv'");
  }

  /**
   * Nulls every field that bind assigns, so an unbound target holds no view references and the
   * views can be garbage collected once nothing else refers to them. It neither detaches listeners
   * nor touches the views, and on a target never bound it simply writes nulls.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the order bind set them, which makes a missed pair easy to spot; the
    // order itself has no effect.
    target.container = null;
    target.mActionBottomLayout = null;
    target.action_back = null;
    target.action_forward = null;
    target.action_menu = null;
    target.action_home = null;
    target.mGridModeLayout = null;
    target.mContent = null;
    target.mPopupWindow = null;
    target.mCollectPopupWindow = null;
    target.mCollectPopupLayout = null;
    target.mPopupLayout2 = null;
    target.mPopupLayout3 = null;
    target.mPopupLine = null;
    target.mCollectBookmarksLayout = null;
    target.mCollectHomeLayout = null;
    target.mCollectBookmarksSelectedIV = null;
    target.mCollectHomeSelectedIV = null;
    target.mCollectEditIV = null;
    target.searchContainer = null;
    target.arrowButton = null;
    target.mArrowImage = null;
    target.mTabsBottomLayout = null;
    target.mTabsNewTabButton = null;
    target.mTabsActionBack = null;
    target.mTabsIncognitoButton = null;
    target.black = null;
    target.mProgressBar = null;
    target.backIv = null;
    target.forwardIv = null;
    target.classifyMenuContainer = null;
    target.classifyBack = null;
    target.classifyMenu = null;
    target.classifyBackTop = null;
    target.classifyHome = null;
    target.classifyShare = null;
    target.classifymenuIv = null;
    target.customSeekBar = null;
    target.nigthView = null;
    target.mSearchLayout = null;
    target.searchTopBar = null;
    target.mTopSearchLayout = null;
    target.classifyDetailTop = null;
    target.classifyDetailBottom = null;
    target.classifypb = null;
    target.mHomeIV = null;
    target.mMenuIV = null;
    target.mTabsIncognitoIV = null;
    target.mTabsBackIV = null;
    target.mTabsPlusIV = null;
    target.downloadTv = null;
    target.bookmark = null;
    target.collectTv = null;
    target.markTv = null;
    target.modeTv = null;
    target.settingTv = null;
    target.refreshTv = null;
    target.exitTv = null;
    target.searchEt = null;
    target.mScanBtn = null;
    target.noPictureBtn = null;
    target.mShareBtn = null;
    target.menuLine = null;
    target.mPopCollectTitle = null;
    target.mPopCollectLable = null;
    target.mPopCollectBookMarks = null;
    target.mPopCollectHome = null;
    target.mBrowserFrame = null;
    target.mWGallery = null;
    target.mScreenShotIV = null;
    target.mPopCll = null;
    target.videoFullContainer = null;
    // After this line none of the bound fields is usable until bind runs again and repopulates
    // them from a fresh lookup.
    target.menuADIv = null;
  }
}
