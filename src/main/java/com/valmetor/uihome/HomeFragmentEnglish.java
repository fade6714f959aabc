/*
 * Builds an English search home screen: a search box and button, blank spacer views, and ad
 * banners. The search URL template starts as a default with a %s placeholder and background
 * threads replace it. MySDThreadurl reads a URL list from a raw resource and then starts
 * MyThreadurl, which reads a list from a remote endpoint. Each thread takes the fifth entry when
 * there is one, so the remote value, written last, wins. A button click passes the current
 * template and the typed text to MainActivity and then clears the box.
 */
package com.valmetor.uihome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdViewListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valmetor.ui.activities.MainActivity;
import com.valmetor.utils.Constants;
import com.velvinix.R;

import org.json.JSONObject;

@SuppressLint({ "NewApi", "ValidFragment" })
public class HomeFragmentEnglish extends Fragment {
	private View mView;// 全局的View对象
	public AutoCompleteTextView search_text;// 获取搜索框对象
	public Button search_btn;// 获取搜索按钮对象
	ImageView searchicon;
	RadioGroup raGroup1;
	LinearLayout linerlayout;// 获取Linearlayout布局
	private final String JSONTXT = "json.txt";
	String[] urlstr;// 接收解析到的json文件，得到URL
	private static final String HOTAPP = "home";
	ListClassifyTool lctool;// 解析工具类
	// Volatile because the URL threads write it while click handlers read it on the main thread.
	public volatile String searchurl;
	private String searchurl_360 = "";
	private String searchurl_taobao = "";
	private String searchurl_youku = "";
	private String searchurl_baidu = "";
	private String searchurl_google = "http://www.google.com/search?q=%s";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_main_english, container,
				false);
		searchurl = searchurl_google;
		mView = view;

		// Started before the views are set up, so a click may still use the default template until
		// the lists have loaded.
		new MySDThreadurl().start();

		search_btn = (Button) mView.findViewById(R.id.search_btn1_english);
		search_btn.setBackgroundResource(R.drawable.seachbtn_yk);
		search_text = (AutoCompleteTextView) mView
				.findViewById(R.id.search_text1_english);
		search_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {				
			     ((MainActivity) getActivity()).myFragmentOnClick(searchurl,search_text.getText().toString());
				setTextNull();// 点击之后，设置文本框数据为空
			}
		});

		linerlayout = (LinearLayout) mView
				.findViewById(R.id.home_item_click_english);

		// An empty view with 100 pixels of bottom padding serves as vertical spacing.
		RelativeLayout emptylayout = new RelativeLayout(getActivity());
		emptylayout.setPadding(0, 0, 0, 100);
		linerlayout.addView(emptylayout);

		// Both ad banners are added after the first spacer, each followed by its own spacer.
		layoutaddAdmob(linerlayout);
		layoutaddView(linerlayout);
		return view;
	}

	// 设置文本框数据为空的方法
	public void setTextNull() {
		// 首先做对象的非空判断
		if (search_text == null) {
			// When the field is null it is only looked up again, under a different id, and no text
			// is cleared on this call.
			search_text = (AutoCompleteTextView) mView
					.findViewById(R.id.search_text1);
		} else {
			search_text.setText(null);
		}
	}

	// Scales by the target size over the source size; a 200x100 bitmap with w and h of 100 gets
	// factors 0.5 and 1.0. A null input returns null.
	public static Bitmap getMyBitmap(Bitmap imagebmp, int w, int h) {
		Bitmap bitmap = null;
		if (imagebmp != null) {
			int width = imagebmp.getWidth();
			int height = imagebmp.getHeight();
			Matrix matrix = new Matrix();
			float scaleWidth = ((float) w / width);
			float scaleHeight = ((float) h / height);
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(imagebmp, 0, 0, width, height, matrix,
					true);
		}
		return bitmap;
	}

	public void layoutaddAdmob(LinearLayout layout) {
		// Adds the banner only when isWifiActive reports a network, meaning connected Wi-Fi or a
		// mobile network.
		if (isWifiActive(getActivity()) != 0) {
			String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
			AdView adView = new AdView(getActivity());
			adView.setAdUnitId(MY_AD_UNIT_ID);
			adView.setAdSize(AdSize.BANNER);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad.
			adView.loadAd(adRequest);
			RelativeLayout emptylayout = new RelativeLayout(getActivity());
			emptylayout.setPadding(0, 0, 0, 100);
			layout.addView(emptylayout);
		}
	}

	public void layoutaddView(LinearLayout layout) {
		if (isWifiActive(getActivity()) != 0) {
			adview(layout);
			RelativeLayout emptylayout = new RelativeLayout(getActivity());
			emptylayout.setPadding(0, 0, 0, 100);
			layout.addView(emptylayout);
		}
	}

	public void adview(LinearLayout view) {
		com.baidu.mobads.AdView adview = new com.baidu.mobads.AdView(
				getActivity());
		// The app credentials are set on the ad library before the view is added to the layout.
		com.baidu.mobads.AdView.setAppSid(getActivity(), "YOUR_APP_SID");
		com.baidu.mobads.AdView.setAppSec(getActivity(), "YOUR_APP_SEC");
		// Each callback only writes a log line and has no effect on the layout.
		adview.setListener(new AdViewListener() {
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			public void onAdReady(com.baidu.mobads.AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			public void onAdClick(JSONObject info) {
				Log.w("", "onAdClick " + info.toString());
			}
			
			public void onVideoStart(){
				Log.w("", "onVideoStart");
			}
			public void onVideoFinish(){
				Log.w("", "onVideoFinish");
			}
			public void onVideoClickAd(){
				Log.w("", "onVideoFinish");
			}
			public void onVideoClickClose(){
				Log.w("", "onVideoFinish");
			}
			public void onVideoClickReplay(){
				Log.w("", "onVideoFinish");
			}
			public void onVideoError(){
				Log.w("", "onVideoFinish");
			}
		});
		view.addView(adview);
	}

	public int isWifiActive(Context icontext) {
		int isInfo = 0;
		Context context = icontext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI
						&& info.isConnected()) {
					isInfo = 1;
				}
				if (info != null
						&& info.getType() == ConnectivityManager.TYPE_MOBILE) {
					isInfo = 2;
				}
			}
		}

		return isInfo;
	}

	class MySDThreadurl extends Thread {
		@Override
		public void run() {
			super.run();			
			lctool = new ListClassifyTool(getActivity());
			urlstr = lctool.getJson(R.raw.appurl,HOTAPP); 
			// Checks the length before reading index 4, so a null or short list leaves the current
			// template in place.
			if (urlstr != null && urlstr.length > 4) {
				Constants.initializeConstantsURL(getActivity(),urlstr[4]);	
				searchurl_google = urlstr[4];			
				searchurl = searchurl_google;			
			}
			// Started only after the bundled list has been read, so the remote value is written
			// second.
			new MyThreadurl().start();
		}
	}
	
	class MyThreadurl extends Thread {
		@Override
		public void run() {
			super.run();			
			lctool = new ListClassifyTool(getActivity());
			// Reads the list from a remote endpoint and applies its fifth entry the same way the
			// bundled list does.
			urlstr = lctool.getUrlContent("http://m.app-portal.example/index/s"); 
			if (urlstr != null && urlstr.length > 4) {
				Constants.initializeConstantsURL(getActivity(),urlstr[4]);	
				searchurl_google = urlstr[4];			
				searchurl = searchurl_google;			
			}
		}
	}
}
