/*
 * Shows a paged list of game entries whose pages load on a worker thread and are merged into the
 * list on the main thread. onCreateView binds an adapter to the shared list, adds a footer spinner
 * and calls huanc for page 1. huanc picks a source for the current PAGE: the network, a cached
 * file for that page, or bundled data. It posts the result to handler, which appends it, refreshes
 * the adapter and sets isPage. Scrolling onto the footer calls loadMore, which advances PAGE and
 * calls huanc again, so the pages come in order one at a time.
 */
package com.valmetor.uihome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetor.ui.activities.MainActivity;
import com.valmetor.uihome.image.ImageCache;
import com.velvinix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class GameListContent extends Fragment {
	private View view;
	private ListView listView;
	private View loadMoreView;
	private LinearLayout load_progressbar;
	private MyAdspter myAdspter;
	// Written by the worker thread in getSDJSON and appended to by handler on the main thread;
	// MyAdspter reads the same instance.
	private List<GameIndex> list;
	private final String JSONTXT = "json.txt";
	private static final String HOTURL = "http://m.app-portal.example/index/app?t=game&page=";
	private static final String HOTAPP = "hotgame";
	// One-based page number, appended to HOTURL and used in the cache file name.
	private int PAGE = 1;
	// Size of a full page, used to tell whether another page may exist.
	private int APPSIZE = 15;
	private int visibleLastIndex = 0;
	// True only while another page may be requested; loadMore clears it and handler sets it again.
	private boolean isPage;
	
	private ListClassifyTool lctool;// 解析工具类

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_listview, container, false);
		list = new ArrayList<GameIndex>();
		lctool = new ListClassifyTool(getActivity());// 解析工具类对象
		loadMoreView = getActivity().getLayoutInflater().inflate(
				R.layout.load_more, null);
		load_progressbar = (LinearLayout) loadMoreView
				.findViewById(R.id.load_progressbar);
		load_progressbar.setVisibility(View.VISIBLE);

		// Reset here so that a recreated view starts again from page 1.
		PAGE = 1;
		isPage = true;

		listView = (ListView) view.findViewById(R.id.listview_lv_data);
		// The footer is added before setAdapter, as older ListView versions require.
		listView.addFooterView(loadMoreView);
		myAdspter = new MyAdspter(getActivity(), list);
		listView.setAdapter(myAdspter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// With items 10 to 15 on screen, firstVisibleItem 10 and visibleItemCount 6 give a
			// last visible index of 15.
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			int itemsLastIndex = myAdspter.getCount() - 1;
			// lastIndex equals the item count, which is the footer's position; with 15 items the
			// footer is index 15, so stopping with it in view triggers loadMore.
			int lastIndex = itemsLastIndex + 1;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& visibleLastIndex == lastIndex) {
				loadMore();
			}
		}
		});
		
		huanc();
		return view;
	}

	private Handler getSDhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myAdspter = new MyAdspter(getActivity(), list);
			listView.setAdapter(myAdspter);
			list = new ArrayList<GameIndex>();
			huanc();
		}
	};

	public void getSDJSON() {
		
		new Thread() {
			
			@Override
			public void run() {
				list = lctool.getJson(false, HOTAPP);
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		}.start();
	}

	// Runs the fetch off the main thread and posts the result to handler. With any connection it
	// downloads the current page. Offline it reads the cached file for that page. Only when no
	// cache file exists and nothing is shown yet does it fall back to bundled data.
	public void huanc() {
		new Thread() {
			
			@Override
			public void run() {
				List<GameIndex> listlight = new ArrayList<GameIndex>();
				// A nonzero result means Wi-Fi is connected or the active network is mobile.
				if(isWifiActive(view.getContext())!=0){
					listlight = lctool.getGameContent(HOTURL + PAGE,HOTAPP,PAGE);
				}else{
					if(getFile().exists()){
						listlight = lctool.getFileJson(true, HOTAPP, getFile());
					}else{
						// Bundled data is added only to an empty list, so offline paging past the
						// cached pages adds nothing.
						if(list.size()<1){
							listlight = lctool.getJson(false, HOTAPP);
						}
					}
				}
				// The list and views may be touched only on the main thread, so the result travels
				// there in msg.obj.
				Message msg = new Message();
				msg.obj = listlight;
				handler.sendMessage(msg);
			}
		}.start();
	}

	
    private File getFile(){
    	// For page 2 this gives the cache directory plus json/hotgame2json.txt.
    	File file = new File(view.getContext().getCacheDir().getAbsolutePath() + File.separator +"json"+File.separator+HOTAPP+PAGE+JSONTXT);
    	return file;
    }
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			List<GameIndex> listlight = (List<GameIndex>) msg.obj;
			// A null or empty result appends nothing, but the adapter is still refreshed and
			// isPage is still recomputed.
			if(listlight!=null&&listlight.size()>0){
				list.addAll(listlight);
			}
			if (myAdspter == null) {
				myAdspter = new MyAdspter(getActivity(), list);
				listView.setAdapter(myAdspter);
			} else {
				myAdspter.notifyDataSetChanged();
			}
			if(list!=null&&list.size()!=0){
				// A multiple of 15 means the last page was full, so more may follow; for example
				// 30 items allow paging and 37 items stop it.
				if(list.size()%APPSIZE==0){
					isPage = true;
				}else{
					isPage = false;
				}
			}else{
				isPage = false;
			}
			// Hides the footer spinner once a result has been handled, even an empty one.
			load_progressbar.setVisibility(View.INVISIBLE);
		};
	};

	// Clearing isPage before the request stops repeated idle scroll events from requesting pages
	// until handler sets it again.
	public void loadMore() {
		if(isPage){
			load_progressbar.setVisibility(View.VISIBLE);
			PAGE++;
			isPage = false;
			huanc();
		}
	}

	// 适配器
	public class MyAdspter extends BaseAdapter {

		int count = 10;
		private LayoutInflater layoutInflater;
		private Context context;
		private List<GameIndex> data;
		ImageCache imageCache;

		/**
		 * Keeps a reference to the caller's list, not a copy, so entries appended by handler
		 * appear after notifyDataSetChanged.
		 */
		public MyAdspter(Context context, List<GameIndex> list) {
			this.context = context;
			this.data = list;
			layoutInflater = LayoutInflater.from(context);
			imageCache=ImageCache.getInstance(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint({ "NewApi", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Zujian zujian;
			// A new row view is inflated and its child views are stored in a Zujian tag only when
			// there is no recycled view to reuse.
			if (convertView == null) {
				zujian = new Zujian();
				convertView = layoutInflater.inflate(
						R.layout.lay3_game, null);
				zujian.image = (ImageView) convertView
						.findViewById(R.id.gameImage1);
				zujian.title = (TextView) convertView
						.findViewById(R.id.gametextV1);
				zujian.info = (TextView) convertView
						.findViewById(R.id.gametextV2);
				zujian.time = (TextView) convertView
						.findViewById(R.id.gametexttime);
				zujian.path = (TextView) convertView
						.findViewById(R.id.gametextpath);
			
				zujian.gamebutton1=  (Button) convertView
						.findViewById(R.id.gamebutton1);
	
				convertView.setTag(zujian);
			} else {
				zujian = (Zujian) convertView.getTag();
			}
			// 需要在listview上展示的数据
			imageCache.displayImage(zujian.image, data.get(position).icon,R.drawable.fav_icn_default_toolbar);
			zujian.title.setText(data.get(position).name);
			zujian.info.setText(data.get(position).version);
			zujian.time.setText(data.get(position).size);
			zujian.path.setTextColor(context.getResources().getColor(R.color.text_brownred));
			zujian.path.setText(data.get(position).body);
			
			// The listener is set again on every bind, so a recycled row downloads the entry for
			// its current position.
			zujian.gamebutton1.setOnClickListener(new View.OnClickListener() {
	    		GameIndex go;
	    		public void onClick(View v) {  
	                   go = data.get(position);
	                   String url = go.download;
	                   ((MainActivity) getActivity()).doDownloadStart(url, null, null, null, 0L);
	                  }
	           });
			return convertView;
		}

		public final class Zujian {
			public ImageView image;
			public TextView title;
			public TextView info;
			public TextView time;
			public TextView infosize;
			public TextView path;
			public Button gamebutton1;
		}
	}

	// Returns 1 for a connected Wi-Fi network, 2 when the active network is mobile (connected or
	// not), and 0 otherwise.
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
}
