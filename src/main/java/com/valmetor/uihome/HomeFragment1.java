/*
 * Builds a home screen fragment with a search box, a weather strip and a grid of shortcut icons
 * laid out four per row. onCreateView wires the views and starts worker threads: one loads the
 * four search URL templates from a bundled resource and then from the network, one reads a cached
 * JSON icon list, and one fetches the icon list from the web when isWifiActive reports non-zero.
 * The threads post their lists to main-thread Handlers, which rebuild the grid inside linerlayout.
 * The network list sets wifiShown, so a cached list that arrives later no longer replaces it. The
 * URL fields are volatile because the worker threads write them while search clicks read them.
 */
package com.valmetor.uihome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdViewListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valmetor.ui.activities.MainActivity;
import com.valmetor.uihome.image.ImageCache;
import com.valmetor.utils.Constants;
import com.velvinix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ValidFragment is suppressed because of the constructor that takes the parent; when the system
 * re-creates the fragment through the no-argument constructor, onCreateView fills myfragment from
 * getParentFragment instead.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class HomeFragment1 extends Fragment {
	private Context mContext;
	private View mView;

	//搜索按钮
	public Button search_btn;
	// Cleared after every search through setTextNull.
	public AutoCompleteTextView search_text; //搜索框
	
	//选项按钮
	RadioGroup raGroup1;
	// Shows the logo of the selected search target; setSearch switches it together with the button
	// background.
	ImageView searchicon;
	int[] colorid = new int[]{R.color.item_deepblue,R.color.item_deeppurple,R.color.item_lightblue,
			R.color.item_lightgreen,R.color.item_lightpurple,R.color.item_orange,R.color.item_yellow};
	
	//天气
	public String str1,str2,str3,str4;//用于存储天气信息
	// The weather Handler looks these up again from mView on every message and fills them from
	// str1 to str4.
	private TextView tv1,tv2,tv3,tv4,tv5;

	//本地存储的json文件名
	private static final String HOTAPP = "home";
	// Joined with HOTAPP in getFile, giving a cache file named "homejson.txt" inside a "json"
	// folder of the cache directory.
	private final String JSONTXT = "json.txt";

	// Each worker thread assigns a new instance here before using it, so the field holds whichever
	// thread assigned last.
	ListClassifyTool lctool;
	// linerlayout is the grid container; homeIcon is the default four-icon row shown only when no
	// cached list exists.
	LinearLayout linerlayout,homeIcon;
	// Assigned at the end of onCreateView; the grid builders that call displayImage run from
	// handler messages, which the main looper delivers after onCreateView has returned.
	ImageCache imageCache;

	//切换搜索URL
	private volatile String searchurl_360 ="http://m.so.com/s?q=%s&src=lm&ls=YOUR_SO_PARTNER_ID",
			searchurl_taobao = "http://r.m.taobao.com/s?p=YOUR_TAOBAO_PID&q=%s",
			searchurl_youku = "http://www.soku.com/m/y/video?q=%s",
			searchurl_baidu="http://www.baidu.com/s?from=YOUR_BAIDU_CHANNEL_ID&wd=%s",
			searchurl_google="";
	// The template handed to MainActivity on search; it is reset to the second template whenever a
	// URL array is loaded, whatever radio button is checked.
	public volatile String searchurl;

	// Supplies mPager, which icon links "1" and "2" switch to pages 0 and 2.
	private MyMainFragment myfragment;
	// Set once a network list has been drawn; newTitle checks it so cached data cannot overwrite
	// the newer grid.
	private boolean wifiShown;

	// Takes the parent directly so the icon click handlers can reach its pager.
	public HomeFragment1(MyMainFragment fragment){
		myfragment = fragment;
	}

	// Used when the system re-creates the fragment; myfragment then stays null until onCreateView
	// looks it up.
	public HomeFragment1(){

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View m = inflater.inflate(R.layout.search_main, container, false);
		// Needed before any icon is clicked, because every click handler dereferences
		// myfragment.mPager.
		if(myfragment == null) myfragment = (MyMainFragment) getParentFragment();
		// Replaces the built-in defaults with the Constants values; MySDThreadurl and MyThreadurl
		// may overwrite them again later.
		searchurl_360 = Constants.URL_GOOGLE_MOBILE_VIEW;
		searchurl_taobao = Constants.URL_TAOBAO_MOBILE_VIEW;
		searchurl_youku = Constants.URL_YOUKU_MOBILE_VIEW;
		searchurl_baidu=Constants.URL_BAIDU_MOBILE_VIEW;
		searchurl = searchurl_taobao;
		// Location is only requested when isWifiActive returns 1 or 2; this fragment is passed so
		// the result can reach the weather fields.
		if(isWifiActive(getActivity()) != 0){
			CityGet citygetteset = new CityGet(getActivity(), this);
			citygetteset.startLocationClient();
		}
		// Always started; it in turn starts MyThreadurl, so network URLs arrive after, and
		// override, the bundled ones.
		new MySDThreadurl().start();
		//先创建view类
		mView = m;

		//设置搜索框体
		search_btn = (Button) mView.findViewById(R.id.search_btn1);
		raGroup1 = (RadioGroup) m.findViewById(R.id.radioGroup1);
		searchicon = (ImageView) m.findViewById(R.id.search_iconback);
		// The initial logo and button match the default searchurl set above, the second template.
		searchicon.setImageResource(R.drawable.search_taobao);
		search_btn.setBackgroundResource(R.drawable.seachbtn_tb);
		search_text = (AutoCompleteTextView) mView.findViewById(R.id.search_text1);
		search_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				((MainActivity)getActivity()).myFragmentOnClick(searchurl,search_text.getText().toString());
				setTextNull();
			}

		});
		setSearch(m);
		linerlayout = (LinearLayout) mView.findViewById(R.id.home_item_click);
		// A missing file also reports length 0, so both a missing and an empty cache fall back to
		// the default row.
		if(getFile().length() > 0){
			new MySDThread().start();
		}else{
			homeIcon = newsdIcon();
			linerlayout.addView(homeIcon);
		}
		// Runs alongside MySDThread; whichever list arrives later decides the grid, subject to the
		// wifiShown rule.
		if(isWifiActive(getActivity()) != 0){
			new MyThread().start();
		}

		//缓存初始化
		imageCache = ImageCache.getInstance(getActivity());

		return m;
	}

	// When search_text is null this call only looks the view up again and does not clear it; the
	// text is cleared on the next call.
	public void setTextNull(){
		if(search_text == null){
			search_text = (AutoCompleteTextView) mView.findViewById(R.id.search_text1);
		}else{
			search_text.setText(null);
		}
	}
	// Maps btn_0, btn_1 and btn_2 to the first three templates; any other checked id, including -1
	// when the group is cleared, selects the fourth.
	private void setSearch(View m) {
		raGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.btn_0){
					searchicon.setImageResource(R.drawable.search_360);
					search_btn.setBackgroundResource(R.drawable.seachbtn_360);
					searchurl = searchurl_360;
				}else if (checkedId == R.id.btn_1){
					searchicon.setImageResource(R.drawable.search_taobao);
					search_btn.setBackgroundResource(R.drawable.seachbtn_tb);
					searchurl = searchurl_taobao;
				}else if (checkedId == R.id.btn_2){
					searchicon.setImageResource(R.drawable.search_youku);
					search_btn.setBackgroundResource(R.drawable.seachbtn_yk);
					searchurl = searchurl_youku;
				}else {
					searchicon.setImageResource(R.drawable.search_baidu);
					search_btn.setBackgroundResource(R.drawable.seachbtn_bd);
					searchurl = searchurl_baidu;
				}
			}
		});
	}

	// Scales to exactly w by h without keeping the aspect ratio: a 200 by 100 bitmap scaled to 120
	// by 120 uses factors 0.6 and 1.2. A null input returns null.
	public static Bitmap getMyBitmap(Bitmap imagebmp,int w,int h){
		Bitmap bitmap = null;
		if(imagebmp != null){
			int width = imagebmp.getWidth();
			int height = imagebmp.getHeight();
			int newWidth = w;
			int newHeight = h;
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
			bitmap = Bitmap.createBitmap(imagebmp, 0, 0, width, height, matrix,true);
		}
		return bitmap;

	}

	public void onImgClick(View view) {

	}

	public void onPhotoClick(View view) {

	}
	//点击展示
	public void onTile1Click(View m){
		// Toggles between VISIBLE and GONE; a view that is INVISIBLE becomes VISIBLE.
		if (m.getVisibility() == View.VISIBLE) {
			m.setVisibility(View.GONE);
		} else {
			m.setVisibility(View.VISIBLE);
		}
	}

	private File getFile(){
		// Built from getActivity, so it needs the fragment to be attached when called, including
		// from MySDThread.
		File file = new File(getActivity().getCacheDir().getAbsolutePath()+File.separator+
				"json"+File.separator+HOTAPP+JSONTXT);
		return file;
	}

	// Reads the "list" entry of the cached JSON file off the main thread and posts the result,
	// possibly null, to myhandler.
	class MySDThread extends Thread{
		@Override
		public void run() {
			super.run();
			lctool=new ListClassifyTool(getActivity());
			List<DataBase> list = lctool.getFileJsonhome("list",getFile());//读取缓存中的json文件
			Message msg = new Message();
			msg.obj = list;
			msg.what=0;
			myhandler.sendMessage(msg);
		}
	}

	// Loads the URL array from the bundled appurl resource; at least four entries are required,
	// and indices 0 to 3 map to the four templates in radio order.
	class MySDThreadurl extends Thread{
		@Override
		public void run() {
			super.run();
			lctool=new ListClassifyTool(getActivity());
			urlstr = lctool.getJson(R.raw.appurl, "home");
			if(urlstr != null && urlstr.length > 3){
				Constants.initializeConstantsURL(getActivity(), urlstr);
				searchurl_360 = urlstr[0];
				searchurl_taobao = urlstr[1];
				searchurl_youku = urlstr[2];
				searchurl_baidu=urlstr[3];
				searchurl = searchurl_taobao;
			}
			//从网络更新url
			new MyThreadurl().start();
		}
	}
	//----------------------------重新定义listview数据列表-----------------------------------
	private void newTitle(LinearLayout layout,List<DataBase> slist){
		// Skips null or empty lists, and any cached list that arrives after the network grid has
		// been drawn.
		if(slist == null || slist.size() == 0 || wifiShown){

		}else{
			// homeIcon exists only when there was no cache file, so in the cached path nothing is
			// removed before the new grid is added.
			if(homeIcon != null){
				layout.removeView(homeIcon);
			}
			newLayoutIcon(layout,slist);
		}
	}

	//重新定义listview数据列表
	private void newTitleWifi(LinearLayout layout,List<DataBase> slist){
		// Draws the network list even if the cached grid is already showing.
		if(slist == null || slist.size() == 0){

		}else{
			// If the default row is present only it is removed; otherwise everything, including a
			// cached grid drawn earlier, is cleared so the two grids never stack.
			if(homeIcon != null){
				layout.removeView(homeIcon);
			}else if(!slist.isEmpty()){
				layout.removeAllViews();
			}
			//网络连接可用的时候
			newLayoutIconWifi(layout,slist);
			wifiShown = true;
		}
	}

	// Lays the items out in rows of four: each row is a horizontal LinearLayout added to the
	// vertical llayout1 and followed by a spacer with 28 px bottom padding. The last row is filled
	// with invisible cells so its icons keep the same widths as full rows.
	private void newLayoutIcon(LinearLayout layout,List<DataBase> slist1){
		if(slist1 == null || slist1.size() == 0){
		}else{
			//判断应用图标是否存在
			String[] iconsid = new String[]{"homeicon_app","homeicon_game","homeicon_recharge","homeicon_jhs"};
			int[] icons = new int[]{R.drawable.homeicon_app,R.drawable.homeicon_game,R.drawable.homeicon_recharge,
					R.drawable.homeicon_jhs};
			LinearLayout llayout1 = new LinearLayout(getActivity());
			llayout1.setOrientation(LinearLayout.VERTICAL);
			LinearLayout llayout = new LinearLayout(getActivity());
			for(int i=0;i<slist1.size();i++){
				DataBase dbs = slist1.get(i);
				//绘制列表
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				//自定义图标LayoutId
				RelativeLayout Gamelayout = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
						.findViewById(R.id.iconlayout_id);
				LinearLayout.LayoutParams Game_lpara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				LinearLayout.LayoutParams Game_lparaimage = new LinearLayout.LayoutParams(120
						,120);
				Game_lparaimage.gravity = Gravity.CENTER_HORIZONTAL;
				//自定义LayoutImage
				ImageView gameImage = (ImageView) Gamelayout.findViewById(R.id.iconimage_id);
				boolean isicon = false;
				for(int m=0;m<iconsid.length;m++){
					if(dbs.Image.indexOf(iconsid[m]) != -1){
						isicon = true;
						gameImage.setImageResource(icons[m]);
						break;
					}
				}
				if(!isicon){
					// Any other image string is loaded through the cache, with the app icon shown
					// as fallback.
					imageCache.displayImage(gameImage,dbs.Image,R.drawable.homeicon_app);
				}

				//自定义LayoutText
				TextView textView = (TextView) Gamelayout.findViewById(R.id.icontext_id);
				textView.setText(dbs.Name);
				textView.setTextColor(getResources().getColor(R.color.textcolorgray));
				textView.setTextSize(11.0f);
				textView.setSingleLine(true);
				// Copied into a final local so each anonymous listener captures its own item's
				// link.
				final String strlink = dbs.Link;
				Gamelayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						// "1" and "2" are in-app links that switch the parent's pager; anything
						// else is passed to MainActivity as a URL.
						if(strlink.equals("1")){
							myfragment.mPager.setCurrentItem(0);
						}else if(strlink.equals("2")){
							myfragment.mPager.setCurrentItem(2);
						}else{
							((MainActivity)getActivity()).myFragmentOnClick(strlink);
						}

					}
				});
				//自定义
				llayout.addView(Gamelayout,Game_lpara);
				//循环条件
				if(i == slist1.size()-1){
					//最后一项
					//判断模4
					if(slist1.size()%4 != 0){
						// With 3 items the last index is 2, so j runs only at 4 and one invisible
						// cell is added, giving a full row of four.
						if(slist1.size() < 4){
							for(int j=4;j>i+1;j--){
								RelativeLayout Gamelayout1 = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
										.findViewById(R.id.iconlayout_id);
								Gamelayout1.setVisibility(View.INVISIBLE);
								llayout.addView(Gamelayout1,Game_lpara);
							}
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
						}else if(slist1.size() < 8){
							for(int j=8;j>i+1;j--){
								RelativeLayout Gamelayout1 = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
										.findViewById(R.id.iconlayout_id);
								Gamelayout1.setVisibility(View.INVISIBLE);
								llayout.addView(Gamelayout1,Game_lpara);
							}
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
						}else{
							// With 10 items, 10 % 4 = 2 items sit in the last row; j runs at 4 and
							// 3, adding two cells.
							for(int j=4;j>slist1.size()%4;j--){
								RelativeLayout Gamelayout1 = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
										.findViewById(R.id.iconlayout_id);
								Gamelayout1.setVisibility(View.INVISIBLE);
								llayout.addView(Gamelayout1,Game_lpara);
							}
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
						}
					}else{
						// Sizes divisible by four need no padding cells; both branches just close
						// the last row.
						if(slist1.size() == 4){
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
						}else{
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
						}
					}
				}else{
					//每4个换一行
					if((i+1)%4 == 0){
						llayout1.addView(llayout);
						RelativeLayout emptylayout = new RelativeLayout(getActivity());
						emptylayout.setPadding(0, 0, 0, 28);
						llayout1.addView(emptylayout);
						llayout = new LinearLayout(getActivity());
					}
				}
			}
			layout.addView(llayout1);
		}
	}

	// The same grid as newLayoutIcon, with ads placed between rows: the adview banner after the
	// first row and the AdMob banner after the second, or both after the only row when there are
	// at most four items. Each ad is added only if isWifiActive is non-zero when the call is made.
	private void newLayoutIconWifi(LinearLayout layout,List<DataBase> slist1){
		if(slist1 == null || slist1.size() == 0){
		}else{
			//判断应用图标是否存在
			String[] iconsid = new String[]{"homeicon_app","homeicon_game","homeicon_recharge","homeicon_jhs"};
			int[] icons = new int[]{R.drawable.homeicon_app,R.drawable.homeicon_game,R.drawable.homeicon_recharge,
					R.drawable.homeicon_jhs};
			LinearLayout llayout1 = new LinearLayout(getActivity());
			llayout1.setOrientation(LinearLayout.VERTICAL);
			LinearLayout llayout = new LinearLayout(getActivity());
			for(int i=0;i<slist1.size();i++){
				DataBase dbs = slist1.get(i);
				//绘制列表
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				//自定义图标LayoutId
				RelativeLayout Gamelayout = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
						.findViewById(R.id.iconlayout_id);
				LinearLayout.LayoutParams Game_lpara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				LinearLayout.LayoutParams Game_lparaimage = new LinearLayout.LayoutParams(120,120);
				Game_lparaimage.gravity = Gravity.CENTER_HORIZONTAL;
				//自定义LayoutImage
				ImageView gameImage = (ImageView) Gamelayout.findViewById(R.id.iconimage_id);
				boolean isicon = false;
				for(int m=0;m<iconsid.length;m++){
					if(dbs.Image.indexOf(iconsid[m]) != -1){
						isicon = true;
						gameImage.setImageResource(icons[m]);
						break;
					}
				}
				if(!isicon){
					imageCache.displayImage(gameImage,dbs.Image,R.drawable.homeicon_app);
				}

				//自定义LayoutText
				TextView textView = (TextView) Gamelayout.findViewById(R.id.icontext_id);
				textView.setText(dbs.Name);
				textView.setTextColor(getResources().getColor(R.color.textcolorgray));
				textView.setTextSize(11.0f);
				textView.setSingleLine(true);
				final String strlink = dbs.Link;
				Gamelayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						if(strlink.equals("1")){
							myfragment.mPager.setCurrentItem(0);
						}else if(strlink.equals("2")){
							myfragment.mPager.setCurrentItem(2);
						}else {
							((MainActivity)getActivity()).myFragmentOnClick(strlink);
						}
					}
				});
				//自定义
				llayout.addView(Gamelayout,Game_lpara);
				//循环条件
				if(i == slist1.size()-1){
					//最后一项
					//判断模4
					if(slist1.size()%4 != 0){
						if(slist1.size() < 4){
							for(int j=4;j>i+1;j--){
								RelativeLayout Gamelayout1 = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
										.findViewById(R.id.iconlayout_id);
								Gamelayout1.setVisibility(View.INVISIBLE);
								llayout.addView(Gamelayout1,Game_lpara);
							}
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
							// A single short row gets both ads directly below it.
							layoutaddView(llayout1);
							layoutaddAdmob(llayout1);
						}else if(slist1.size() < 8){
							for(int j=8;j>i+1;j--){
								RelativeLayout Gamelayout1 = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
										.findViewById(R.id.iconlayout_id);
								Gamelayout1.setVisibility(View.INVISIBLE);
								llayout.addView(Gamelayout1,Game_lpara);
							}
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
							// For 5 to 7 items the adview banner was already added at i == 3, so
							// only the AdMob banner follows here.
							layoutaddAdmob(llayout1);
						}else{
							for(int j=4;j>slist1.size()%4;j--){
								RelativeLayout Gamelayout1 = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
										.findViewById(R.id.iconlayout_id);
								Gamelayout1.setVisibility(View.INVISIBLE);
								llayout.addView(Gamelayout1,Game_lpara);
							}
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
						}
					}else{
						if(slist1.size() == 4){
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
							layoutaddView(llayout1);
							layoutaddAdmob(llayout1);
						}else{
							llayout1.addView(llayout);
							RelativeLayout emptylayout = new RelativeLayout(getActivity());
							emptylayout.setPadding(0, 0, 0, 28);
							llayout1.addView(emptylayout);
							// from 12 on, the ad after the second row came at i == 7
							if(slist1.size() == 8) layoutaddAdmob(llayout1);
						}
					}
				}else{
					//每4个换一行
					if((i+1)%4 == 0){
						llayout1.addView(llayout);
						RelativeLayout emptylayout = new RelativeLayout(getActivity());
						emptylayout.setPadding(0, 0, 0, 28);
						llayout1.addView(emptylayout);
						llayout = new LinearLayout(getActivity());
						// Index 3 ends the first row and index 7 the second; when index 7 is
						// itself the last item, the ad is added in the last-item branch instead.
						if(i == 3){
							layoutaddView(llayout1);
						}else if(i == 7){
							layoutaddAdmob(llayout1);
						}
					}
				}
			}
			layout.addView(llayout1);
		}
	}

	// The built-in fallback entries: local drawables, display names, and links where "1" and "2"
	// switch pager pages and the other two are URLs.
	private List<DataBase> newlist(){
		int[] icons = new int[]{R.drawable.homeicon_app,R.drawable.homeicon_game,R.drawable.homeicon_recharge,
				R.drawable.homeicon_jhs};
		String[] names = new String[]{"装机必备","热门游戏","充值中心","聚划算"};
		String[] links = new String[]{"1","2",
				"http://r.m.taobao.com/m3?p=YOUR_TAOBAO_PID&c=1561",
				"http://r.m.taobao.com/m3?p=YOUR_TAOBAO_PID&c=1005"};
		List<DataBase> list = new ArrayList<DataBase>();
		for(int i=0;i<icons.length;i++){
			DataBase dbase = new DataBase();
			dbase.icon = icons[i];
			dbase.Name = names[i];
			dbase.Link = links[i];
			list.add(dbase);
		}
		return list;
	}
	// Builds one row from newlist; with exactly four entries no invisible padding cells are
	// needed.
	private LinearLayout newsdIcon(){
		LinearLayout layout = new LinearLayout(getActivity());
		List<DataBase> list = newlist();
		LinearLayout llayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams Vi_lpara = new LinearLayout.LayoutParams(1,
				LinearLayout.LayoutParams.MATCH_PARENT);
		for(int i=0;i<list.size();i++){
			DataBase dbs = list.get(i);
			//绘制列表
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			//自定义图标LayoutId
			RelativeLayout Gamelayout = (RelativeLayout) inflater.inflate(R.layout.iconitem,null)
					.findViewById(R.id.iconlayout_id);
			LinearLayout.LayoutParams Game_lpara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			LinearLayout.LayoutParams Game_lparaimage = new LinearLayout.LayoutParams(120,
					120);
			Game_lparaimage.gravity = Gravity.CENTER_HORIZONTAL;
			//自定义LayoutImage
			ImageView gameImage = (ImageView) Gamelayout.findViewById(R.id.iconimage_id);
			gameImage.setImageResource(dbs.icon);
			//自定义LayoutText
			TextView textView = (TextView) Gamelayout.findViewById(R.id.icontext_id);
			textView.setText(dbs.Name);
			textView.setTextColor(getResources().getColor(R.color.textcolorgray));
			textView.setTextSize(11.0f);
			// Unlike the grid builders, these labels get side padding and centered text.
			textView.setPadding(20, 0, 20, 0);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setSingleLine(true);
			final String strlink = dbs.Link;
			Gamelayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					if(strlink.equals("1")){
						myfragment.mPager.setCurrentItem(0);
					}else if(strlink.equals("2")){
						myfragment.mPager.setCurrentItem(2);
					}else {
						((MainActivity)getActivity()).myFragmentOnClick(strlink);
					}
				}
			});
			//自定义
			llayout.addView(Gamelayout,Game_lpara);
		}
		layout.addView(llayout,ll_lpara);
		return layout;
	}

	//admob
	public void layoutaddAdmob(LinearLayout layout){
		// Adds an AdMob banner and a spacer, only while isWifiActive reports a network.
		if(isWifiActive(getActivity()) != 0){
			RelativeLayout emptylayout = new RelativeLayout(getActivity());
			emptylayout.setPadding(0, 0, 0, 28);
			String MY_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
			AdView adView = new AdView(getActivity());
			adView.setAdUnitId(MY_AD_UNIT_ID);
			adView.setAdSize(AdSize.BANNER);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			// 开始加载广告
			adView.loadAd(adRequest);
			layout.addView(emptylayout);
		}
	}

	public void layoutaddView(LinearLayout layout){
		// Adds the adview banner and a spacer under the same network check as layoutaddAdmob.
		if(isWifiActive(getActivity()) != 0){
			RelativeLayout emptylayout = new RelativeLayout(getActivity());
			emptylayout.setPadding(0, 0, 0, 28);
			adview(layout);
			layout.addView(emptylayout);
		}
	}
	//广告条
	public void adview(LinearLayout view){
		//接入百度广告
		com.baidu.mobads.AdView adview = new com.baidu.mobads.AdView(getActivity());
		com.baidu.mobads.AdView.setAppSid(getActivity(),"YOUR_BAIDU_APP_SID");
		com.baidu.mobads.AdView.setAppSec(getActivity(),"YOUR_BAIDU_APP_SEC");
		// Every callback only writes a warning log with an empty tag; none of them changes the
		// layout.
		AdViewListener lis = new AdViewListener() {

			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			@Override
			public void onAdReady(com.baidu.mobads.AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			@Override
			public void onAdClick(JSONObject info) {
				Log.w("", "onAdClick " + info.toString());
			}

			@Override
			public void onVideoStart() {
				Log.w("", "onVideoStart");
			}

			@Override
			public void onVideoFinish() {
				Log.w("", "onVideoFinish");
			}

			@Override
			public void onVideoClickAd() {
				Log.w("", "onVideoFinish");
			}

			@Override
			public void onVideoClickClose() {
				Log.w("", "onVideoFinish");
			}

			@Override
			public void onVideoClickReplay() {
				Log.w("", "onVideoFinish");
			}

			@Override
			public void onVideoError() {
				Log.w("", "onVideoFinish");
			}
		};
		adview.setListener(lis);
		view.addView(adview);
	}
	//判断网络连接情况
	public int  isWifiActive(Context icontext) {
		// Uses the application context so the lookup does not depend on the activity passed in.
		Context context = icontext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		int isInfo=0;
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				// Returns 1 for a connected Wi-Fi network and 2 for any active network of mobile
				// type, even when it is not connected; callers only compare the result with 0.
				if (info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
					isInfo=1;
				}
				if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
					isInfo=2;
				}
			}
		}
		return isInfo;
	}
	//title
	class MyThread extends Thread{
		@Override
		public void run() {
			super.run();
			lctool=new ListClassifyTool(getActivity());
			List<DataBase> list=lctool.getWebContent("http://home-feed.example/index/ceshi");
			Message msg = new Message();
			msg.obj = list;
			msg.what=0;
			myhandlerWifi.sendMessage(msg);
		}
	}
	//动态设置url
	class MyThreadurl extends Thread{
		@Override
		public void run() {
			super.run();
			lctool=new ListClassifyTool(getActivity());
			urlstr=lctool.getUrlContent("http://home-feed.example/index/s");
			if(urlstr != null && urlstr.length > 3){
				Constants.initializeConstantsURL(getActivity(), urlstr);
				searchurl_360 = urlstr[0];
				searchurl_taobao = urlstr[1];
				searchurl_youku = urlstr[2];
				searchurl_baidu=urlstr[3];
				searchurl = searchurl_taobao;
			}
		}
	}

	//url
	String[] urlstr;
	// Applies urlstr only when it has at least four entries and the first is neither null nor
	// empty.
	private Handler myhandlerUrl = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//网页地址
			if(urlstr != null && urlstr.length > 3){
				if(urlstr[0] == null || urlstr[0].equals("")){
				}else{
					Constants.initializeConstantsURL(getActivity(), urlstr);
					searchurl_360 = urlstr[0];
					searchurl_taobao = urlstr[1];
					searchurl_youku = urlstr[2];
					searchurl_baidu=urlstr[3];
					searchurl = searchurl_taobao;
				}
			}
		}
	};
	//网络连接时更新
	private Handler myhandlerWifi = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The list can arrive after the fragment has been detached; building views then would
			// need getActivity and getResources, so the message is dropped.
			if(!isAdded()) return;
			newTitleWifi(linerlayout,(List<DataBase>) msg.obj);
		}
	};

	private Handler myhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(!isAdded()) return;
			// Same detachment guard as myhandlerWifi, for the cached list.
			newTitle(linerlayout,(List<DataBase>) msg.obj);
		}
	};

	//---------------天气信息---------------------
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//重新设置加载
			tv1 = (TextView) mView.findViewById(R.id.weather_text1);
			tv2 = (TextView) mView.findViewById(R.id.weather_text2);
			tv3 = (TextView) mView.findViewById(R.id.weather_text3);
			tv4 = (TextView) mView.findViewById(R.id.weather_text4);
			tv5 = (TextView) mView.findViewById(R.id.weather_text5);
			tv1.setText(str1);
			tv2.setText(str2);
			tv3.setText(str3);
			tv4.setText(str4);
			tv5.setText("~");
		}
	};
}
