/*
 * Runs the browser's main screen on the views that BrowserActivity binds. Tabs are kept in
 * mWebViews and as children of mBrowserFrame. mCurrentWebView is the tab on show, and showPage
 * keeps its tag and mBrowserFrame's visibility in step to switch between page and home. Each
 * finished page load is written to the history table through favAndHisManager and refreshes the
 * search suggestions. Downloads run on a worker thread whose events are posted back to the UI
 * thread for downloadTv.
 */
package com.valmetor.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valmetor.events.EventConstants;
import com.valmetor.events.IDownloadEventsListener;
import com.valmetor.model.adapters.Historyadapter;
import com.valmetor.providers.odb.FavAndHisManager;
import com.valmetor.providers.odb1.ListBaseAdapter;
import com.valmetor.ui.activities.preferences.HomepagePreferenceActivity;
import com.valmetor.ui.components.CustomWebView;
import com.valmetor.uihome.MyMainFragment;
import com.velvinix.R;
import com.velvinix.activity.BrowserActivity;
import com.velvinix.activity.CollectEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main browser screen. The home (MyMainFragment) sits in mContent; each tab is a CustomWebView
 * in mBrowserFrame, which covers the home while the current tab shows a page. A tab showing a page
 * carries the tag TRUE, a tab showing the home none.
 */
public class MainActivity extends BrowserActivity implements IDownloadEventsListener {

	/**
	 * Public, and read by the collect button for the title and url to edit. Null until addTabList
	 * runs in onCreate.
	 */
	public CustomWebView mCurrentWebView;
	private final List<CustomWebView> mWebViews = new ArrayList<CustomWebView>();
	private MyMainFragment mMainFragment;
	private MyPopupMenuList mMenuList;
	private FavAndHisManager favAndHisManager;
	private ListBaseAdapter mSearchAdapter;
	private boolean mNoPicture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainFragment = new MyMainFragment();
		// The home fragment is added once and stays in mContent; pages cover it by showing
		// mBrowserFrame.
		getSupportFragmentManager().beginTransaction().add(R.id.mContent, mMainFragment).commit();

		favAndHisManager = new FavAndHisManager(this);
		// The adapter reads its suggestions through the same manager that records the history.
		mSearchAdapter = new ListBaseAdapter(favAndHisManager, this);
		searchEt.setAdapter(mSearchAdapter);
		// Suggestion items are maps, and the page to open is under the "url" key.
		searchEt.setOnItemClickListener((parent, view, position, id) ->
				openUrl(((Map<String, String>) parent.getItemAtPosition(position)).get("url")));

		action_menu.setOnClickListener(v -> mPopupWindow.setVisibility(
				mPopupWindow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
		action_home.setOnClickListener(v -> {
			// The fragment is only reset when the homepage setting leads to the home rather than
			// to a loaded URL.
			if (openHomePage()) {
				mMainFragment.back();
			}
		});
		settingTv.setOnClickListener(v -> {
			mPopupWindow.setVisibility(View.GONE);
			startActivity(new Intent(this, HomepagePreferenceActivity.class));
		});
		bookmark.setOnClickListener(v -> {
			mPopupWindow.setVisibility(View.GONE);
			showHistory();
		});
		noPictureBtn.setOnClickListener(v -> {
			Isnopic isnopic = new Isnopic();
			// Stores the flipped state, keeping the second stored value as isNoStorage read it.
			isnopic.Storage(this, !mNoPicture, isnopic.isNoStorage(this)[1]);
			setNoPicture(!mNoPicture);
		});
		collectTv.setOnClickListener(v -> startActivity(new Intent(this, CollectEditActivity.class)
				.putExtra("web_title", mCurrentWebView.getTitle())
				.putExtra("web_url", mCurrentWebView.getUrl())));

		// Set before the first tab exists, so addTabList's applyNoPicture already sees the stored
		// state.
		setNoPicture(new Isnopic().isstrat(this)[0]);
		// One tab exists before any openUrl, which needs mCurrentWebView.
		addTabList();
		// A launching intent can carry web_url to open at once in the first tab.
		String url = getIntent().getStringExtra("web_url");
		if (url != null) {
			openUrl(url);
		}
	}

	/** Offers pages collected while another screen was in front. */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Rereads the suggestions so entries written while this screen was stopped show up.
		mSearchAdapter.notifyDataSet(favAndHisManager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showTabList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Lists the tabs (title and icon each) in a MyPopupMenuList. */
	private void showTabList() {
		List<String> names = new ArrayList<String>();
		List<Bitmap> images = new ArrayList<Bitmap>();
		for (CustomWebView webView : mWebViews) {
			// A tab that has no title yet is listed by its url.
			String title = webView.getTitle() != null ? webView.getTitle() : webView.getUrl();
			// A tab without the TRUE tag shows the home, so it gets the home label instead of a
			// page title.
			names.add(webView.getTag() == null ? getString(R.string.main_home_tab) : title);
			images.add(webView.getFavicon() != null ? webView.getFavicon()
					: BitmapFactory.decodeResource(getResources(), R.drawable.fav_icn_default_toolbar));
		}
		mMenuList = new MyPopupMenuList(this, names, images);
		mMenuList.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismissMenu() {
		// mMenuList is only set once showTabList has run.
		mMenuList.dismiss();
	}

	public void showAppointTab(int index, boolean requestFocus) {
		// index must lie within mWebViews.
		mCurrentWebView = mWebViews.get(index);
		for (CustomWebView webView : mWebViews) {
			webView.setVisibility(webView == mCurrentWebView ? View.VISIBLE : View.GONE);
		}
		// Restores this tab's own state from its tag: page if TRUE, home if null.
		showPage(mCurrentWebView.getTag() != null);
		if (requestFocus) {
			mCurrentWebView.requestFocus();
		}
	}

	public void removeAppointTab(int index) {
		CustomWebView webView = mWebViews.remove(index);
		mBrowserFrame.removeView(webView);
		webView.destroy();
		if (webView == mCurrentWebView) {
			// The tab now at the same index takes over, or the last one if the removed tab was
			// last. For example, removing index 2 of three tabs gives min(2, 1) = 1.
			showAppointTab(Math.min(index, mWebViews.size() - 1), true);
		}
	}

	/** Opens a new tab at the homepage. */
	public void addTabList() {
		CustomWebView webView = new CustomWebView(this);
		// Applied before any load, so the first page already follows the no-picture state.
		applyNoPicture(webView);
		webView.setDownloadListener(this::doDownloadStart);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs for every finished load in this tab and records the url as the name when
				// the page has no title.
				recordHistory(view.getTitle() != null ? view.getTitle() : url, url);
			}
		});
		mWebViews.add(webView);
		mBrowserFrame.addView(webView);
		// The new tab becomes current first, because openHomePage acts on mCurrentWebView.
		showAppointTab(mWebViews.size() - 1, true);
		openHomePage();
	}

	/** Closes every tab and leaves one new tab. */
	public void removeTabList() {
		for (CustomWebView webView : mWebViews) {
			mBrowserFrame.removeView(webView);
			webView.destroy();
		}
		mWebViews.clear();
		// Leaves exactly one fresh tab, so mCurrentWebView points to a live view again.
		addTabList();
	}

	public void myFragmentOnClick(String url) {
		openUrl(url);
	}

	/** Opens searchUrl with the URL-encoded word in place of its %s. */
	public void myFragmentOnClick(String searchUrl, String word) {
		// Uri.encode escapes the word, so "a b" goes in as a%20b.
		openUrl(searchUrl.replace("%s", Uri.encode(word)));
	}

	/** Loads url in the current tab, over the home. */
	private void openUrl(String url) {
		// Tags the tab and shows mBrowserFrame before loading, so the tab counts as a page from
		// the start.
		showPage(true);
		mCurrentWebView.loadUrl(url);
	}

	private void showPage(boolean page) {
		mCurrentWebView.setTag(page ? Boolean.TRUE : null);
		mBrowserFrame.setVisibility(page ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the GeneralHomePage preference in the current tab: about:start is the home,
	 * anything else (about:blank or a URL) is loaded. Returns whether the home is shown.
	 */
	private boolean openHomePage() {
		// When the preference was never set, the home is used.
		String homePage = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("GeneralHomePage", "about:start");
		if (homePage.equals("about:start")) {
			showPage(false);
			return true;
		}
		openUrl(homePage);
		return false;
	}

	private void setNoPicture(boolean noPicture) {
		mNoPicture = noPicture;
		for (CustomWebView webView : mWebViews) {
			applyNoPicture(webView);
		}
		noPictureBtn.setText(noPicture ? R.string.main_no_picture_on : R.string.main_no_picture_off);
	}

	private void applyNoPicture(WebView webView) {
		// Blocks network images and also turns off automatic image loading while the mode is on.
		webView.getSettings().setBlockNetworkImage(mNoPicture);
		webView.getSettings().setLoadsImagesAutomatically(!mNoPicture);
	}

	/** Records a finished page in the history with today's date, then refreshes the suggestions. */
	private void recordHistory(String title, String url) {
		// false because a single insert needs no transaction.
		favAndHisManager.transactionAround(false,
				db -> favAndHisManager.add(db, FavAndHisManager.TABLE_HISTORY, title, url, FavAndHisManager.today()));
		mSearchAdapter.notifyDataSet(favAndHisManager);
	}

	/** The history by day; a page tapped opens in the current tab. */
	private void showHistory() {
		ExpandableListView listView = new ExpandableListView(this);
		// Historyadapter receives the full history cursor and groups it.
		listView.setAdapter(new Historyadapter(this, favAndHisManager.getAllHistories()));
		AlertDialog dialog = new AlertDialog.Builder(this).setView(listView).show();
		// The listener is added after show because it needs the dialog to dismiss it before
		// opening the page.
		listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
			dialog.dismiss();
			// The url is read back from the row's item_url text view.
			openUrl(((TextView) v.findViewById(R.id.item_url)).getText().toString());
			return true;
		});
	}

	/**
	 * Downloads url in the background into the app's download folder, reporting start, progress
	 * (percent, when the length is known) and the end (the saved File, or the failure) to
	 * onDownloadEvent.
	 */
	public void doDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// URLUtil builds the file name from the Content-Disposition header, the URL and the MIME
		// type.
		String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
		// Called directly, since this already runs on the UI thread.
		onDownloadEvent(EventConstants.EVT_DOWNLOAD_ON_START, fileName);
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// getContentLength gives -1 when the server sends no length, and then the length >
				// 0 test below skips progress.
				long length = connection.getContentLength();
				try (InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					long done = 0;
					int count, percent = -1;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
						done += count;
						// Posts only when the whole percent changes. For example, with a length of
						// 200000, the first 8192 bytes give 819200 / 200000 = 4, and the next read
						// gives 8.
						if (length > 0 && done * 100 / length != percent) {
							percent = (int) (done * 100 / length);
							postDownloadEvent(EventConstants.EVT_DOWNLOAD_ON_PROGRESS, percent);
						}
					}
				}
				// Reached after try-with-resources has closed both streams, so the file is
				// complete when reported.
				postDownloadEvent(EventConstants.EVT_DOWNLOAD_ON_FINISHED, file);
			} catch (IOException e) {
				// A failure uses the same finished event with the exception as data, and
				// onDownloadEvent tells the two apart by type.
				postDownloadEvent(EventConstants.EVT_DOWNLOAD_ON_FINISHED, e);
			}
		}).start();
	}

	private void postDownloadEvent(String eventName, Object eventData) {
		// onDownloadEvent updates a view, so it must run on the UI thread.
		runOnUiThread(() -> onDownloadEvent(eventName, eventData));
	}

	@Override
	public void onDownloadEvent(String eventName, Object eventData) {
		if (EventConstants.EVT_DOWNLOAD_ON_START.equals(eventName)) {
			downloadTv.setText(getString(R.string.download_start, eventData));
		} else if (EventConstants.EVT_DOWNLOAD_ON_PROGRESS.equals(eventName)) {
			downloadTv.setText(getString(R.string.download_progress, eventData));
		} else if (eventData instanceof File) {
			downloadTv.setText(getString(R.string.download_finished, ((File) eventData).getPath()));
		} else {
			downloadTv.setText(getString(R.string.download_failed, ((Exception) eventData).getMessage()));
		}
	}
}
