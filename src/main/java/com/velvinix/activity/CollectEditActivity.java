/*
 * Lets the user edit the title and URL of one page, received as intent extras, and shows whether
 * that URL is already stored with a bookmarks mark, a home mark or both. onCreate reads the
 * extras, asks getMarkForUrl for the stored mark, sets bookmarksChecked, homeChecked and two check
 * images from it, and only then attaches click listeners; the up arrow finishes the activity.
 */
package com.velvinix.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvinix.R;
import com.velvinix.app.BrowserApp;
import com.velvinix.data.CollectStore;
import com.velvinix.parcelable.HistoryBean;

public class CollectEditActivity extends ThemableBrowserActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.zcollect_web_confirm_btn)
    AppCompatTextView mCollectWebConfirmBtn;

    @Bind(R.id.zcollect_web_title_edittext)
    AppCompatEditText mCollectWebTitleET;

    @Bind(R.id.zcollect_web_url_edittext)
    AppCompatEditText mCollectWebUrlET;

    @Bind(R.id.zcollect_bookmarks_layout)
    LinearLayout mCollectBookmarksLayout;

    @Bind(R.id.zcollect_home_layout)
    LinearLayout mCollectHomeLayout;

    @Bind(R.id.zcollect_bookmarks_selected_image)
    ImageView mCollectBookmarksSelectedIV;

    @Bind(R.id.zcollect_home_selected_imageview)
    ImageView mCollectHomeSelectedIV;

    CollectEditActivity activity;

    CollectStore collectStore;
    private final String TAG = CollectEditActivity.class.getSimpleName();
    String webTitle;
    String webUrl;

    /**
     * Both start false and are set only from the stored mark in onCreate.
     */
    boolean bookmarksChecked;
    boolean homeChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        collectStore = new CollectStore(activity);
        BrowserApp.getAppComponent().inject(this);
        setContentView(R.layout.activity_collect_edit_layout);
        // Must follow setContentView, since the binder searches the inflated layout.
        ButterKnife.bind(activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("编辑网址");

        Bundle bundle = getIntent().getExtras();
        // Without extras both strings stay null: the edit texts show empty text and no stored url
        // matches, because String.equals(null) is false.
        if(null != bundle){
            webTitle = bundle.getString("web_title");
            webUrl = bundle.getString("web_url");
        }
        mCollectWebTitleET.setText(webTitle);
        mCollectWebUrlET.setText(webUrl);

        // If the first entry with webUrl has mark 2, both flags turn true and both images show; an
        // unmatched url returns -1 and hides both.
        switch (getMarkForUrl(collectStore,webUrl)){
            case 0:
                bookmarksChecked = true;
                mCollectBookmarksSelectedIV.setVisibility(View.VISIBLE);
                break;
            case 1:
                homeChecked = true;
                mCollectHomeSelectedIV.setVisibility(View.VISIBLE);
                break;
            case 2:
                bookmarksChecked = true;
                homeChecked = true;
                mCollectBookmarksSelectedIV.setVisibility(View.VISIBLE);
                mCollectHomeSelectedIV.setVisibility(View.VISIBLE);
                break;
            default:
                // Only this branch hides the images; cases 0 and 1 leave the other image as the
                // layout set it.
                mCollectBookmarksSelectedIV.setVisibility(View.GONE);
                mCollectHomeSelectedIV.setVisibility(View.GONE);
                break;
        }

        mCollectWebConfirmBtn.setOnClickListener(new ConfirmClickListener(activity));
        mCollectBookmarksLayout.setOnClickListener(new CollectBookmarksClickListener(activity));
        mCollectHomeLayout.setOnClickListener(new CollectHomeClickListener(activity));
    }


    // Mark of the first stored entry with this url (0 bookmarks, 1 home, 2 both), or -1 if none.
    static int getMarkForUrl(CollectStore collectStore,String currentWebUrl){
        // Stays -1 for an empty list or no matching url.
        int mark = -1;
        for (HistoryBean bookmark : collectStore.getCollectList()) {
            if (bookmark.getUrl().equals(currentWebUrl)) {
                mark = bookmark.getMark();
                  break;
            }
        }
      return mark;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; the item still goes to the
        // superclass for the return value.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
