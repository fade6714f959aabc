/*
 * Shows a web page inside a fragment and decides where link taps open. onCreateView creates
 * mCurrentWebView and loads the start page through MynewWebViewClient. initializeCurrentWebView
 * needs onCreateView to have run first; it later swaps in MynewWebViewClientOther once a page
 * finishes loading. Both clients can hand URLs to MainActivity's own web view, so the host must be
 * a MainActivity.
 */
package com.valmetor.uihome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmetor.ui.activities.MainActivity;
import com.valmetor.ui.components.CustomWebView;
import com.velvinix.R;

@SuppressLint({"NewApi", "ValidFragment"})
public class TaoFragment extends Fragment {
	// Assigned in onCreateView and null before that, so initializeCurrentWebView must not be
	// called earlier.
	public CustomWebView mCurrentWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View w = inflater.inflate(R.layout.webview, container, false);

		mCurrentWebView = (CustomWebView) w.findViewById(R.id.webview);

		mCurrentWebView.setWebViewClient(new MynewWebViewClient());
		mCurrentWebView.loadUrl("http://r.m.taobao.com/m3?p=YOUR_TAOBAO_PID&c=1043") ;
		

		// If there is history and the shown page is one of the two bundled error pages, a tap on
		// the view goes back.
		if (mCurrentWebView.canGoBack()) {
			if (mCurrentWebView.getUrl().equals(
					"file:///android_asset/home/error_page.html")
					|| mCurrentWebView.getUrl().equals(
							"file:///android_asset/home/error_page_english.html")) {
				mCurrentWebView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCurrentWebView.goBack();
					}
				});
			}
		}
		
		return w;
	}

	private class MynewWebViewClient extends WebViewClient {
	

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// With no back history the link opens here; once history exists, each link goes to
			// MainActivity's web view instead. Returning true stops the WebView from loading the
			// URL itself.
			if (!view.canGoBack()) {
				
				view.loadUrl(url);
				Log.v("2222222222222222222","22222222222222222222222"+url);
				
			}else{
				((MainActivity) getActivity()).mCurrentWebView.loadUrl(url);
				Log.v("2222222222222222222","2222222222222222444444"+url);
			}
			
		
			return true;

		}

		/**
		 * A load error replaces the page with the bundled error page that onCreateView checks for.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Handle the error
			view.loadUrl("file:///android_asset/home/error_page.html");

		}
	}

		private class MynewWebViewClientOther extends WebViewClient {
		
			
			@Override
			public void onPageFinished(WebView view, String url) {
			}
	
			/**
			 * Every link is sent to MainActivity's web view, whatever the history.
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
				
				((MainActivity) getActivity()).mCurrentWebView.loadUrl(url);
				
				return true;

			}
	
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
	
			}
		}

	@SuppressLint("NewApi")
	public void initializeCurrentWebView() {
		mCurrentWebView.setWebChromeClient(new WebChromeClient() {
	
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress 100 means a page has fully loaded; from then on links are only handed
				// to the activity.
				if(newProgress ==100){
						mCurrentWebView.setWebViewClient(new MynewWebViewClientOther());
				}
			}
	
		});
			
	}
	
}
