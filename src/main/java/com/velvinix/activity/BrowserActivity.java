/*
 * Sets activity_browser as the content view and binds the view fields below to it. This way they
 * are ready when a subclass's onCreate continues after super.onCreate. The protected fields are
 * reachable from subclasses in other packages such as MainActivity; the rest only within this
 * package.
 */
package com.velvinix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvinix.R;

/**
 * The main browser screen's base: inflates activity_browser and lets BrowserActivity$$ViewBinder
 * fill the view fields below. The behaviour lives in the subclass.
 */
public class BrowserActivity extends ThemableBrowserActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate, like every field below.
     */
    FrameLayout container;
    LinearLayout mActionBottomLayout;
    LinearLayout action_back;
    LinearLayout action_forward;
    protected LinearLayout action_menu;
    protected LinearLayout action_home;
    LinearLayout mGridModeLayout;
    protected FrameLayout mContent;
    protected LinearLayout mPopupWindow;
    LinearLayout mCollectPopupWindow;
    LinearLayout mCollectPopupLayout;
    LinearLayout mPopupLayout2;
    LinearLayout mPopupLayout3;
    View mPopupLine;
    LinearLayout mCollectBookmarksLayout;
    LinearLayout mCollectHomeLayout;
    ImageView mCollectBookmarksSelectedIV;
    ImageView mCollectHomeSelectedIV;
    ImageView mCollectEditIV;
    LinearLayout searchContainer;
    LinearLayout arrowButton;
    ImageView mArrowImage;
    LinearLayout mTabsBottomLayout;
    LinearLayout mTabsNewTabButton;
    LinearLayout mTabsActionBack;
    LinearLayout mTabsIncognitoButton;
    View black;
    ProgressBar mProgressBar;
    ImageView backIv;
    ImageView forwardIv;
    LinearLayout classifyMenuContainer;
    View classifyBack;
    LinearLayout classifyMenu;
    ImageView classifyBackTop;
    ImageView classifyHome;
    ImageView classifyShare;
    ImageView classifymenuIv;
    SeekBar customSeekBar;
    View nigthView;
    LinearLayout mSearchLayout;
    LinearLayout searchTopBar;
    LinearLayout mTopSearchLayout;
    LinearLayout classifyDetailTop;
    LinearLayout classifyDetailBottom;
    ProgressBar classifypb;
    ImageView mHomeIV;
    ImageView mMenuIV;
    ImageView mTabsIncognitoIV;
    ImageView mTabsBackIV;
    ImageView mTabsPlusIV;
    protected TextView downloadTv;
    protected TextView bookmark;
    protected TextView collectTv;
    TextView markTv;
    TextView modeTv;
    protected TextView settingTv;
    TextView refreshTv;
    TextView exitTv;
    /**
     * MainActivity gives it the suggestion adapter and opens the url of a tapped item.
     */
    protected AutoCompleteTextView searchEt;
    ImageView mScanBtn;
    protected TextView noPictureBtn;
    ImageView mShareBtn;
    View menuLine;
    TextView mPopCollectTitle;
    TextView mPopCollectLable;
    TextView mPopCollectBookMarks;
    TextView mPopCollectHome;
    /**
     * Holds one web view per tab and covers the home while a page is shown.
     */
    protected FrameLayout mBrowserFrame;
    FrameLayout mWGallery;
    ImageView mScreenShotIV;
    LinearLayout mPopCll;
    FrameLayout videoFullContainer;
    ImageView menuADIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }
}
