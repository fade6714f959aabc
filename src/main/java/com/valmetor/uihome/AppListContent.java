/*
 * A fragment lists apps as GameIndex rows, each with a download button, and adds another page when
 * the user scrolls to the footer. huanc picks a source on a worker thread: network page PAGE, that
 * page's cache file, or lctool's bundled JSON. It posts the result to handler, which appends it to
 * list on the main thread, refreshes the adapter and decides isPage. loadMore increments PAGE and
 * clears isPage before calling huanc, so a new page is only requested after the previous result
 * has been handled. list, PAGE, isPage and myAdspter are shared between the worker threads and the
 * handlers.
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
public class AppListContent extends Fragment {
	private View view;
	private View loadMoreView; // 底部加载的布局
	private ListView listView;
	private LinearLayout load_progressbar;// 用于显示加载条的布局
	private List<GameIndex> list;
	private MyAdspter myAdspter;
	// True when another page may be requested; handler sets it from whether the running total is a
	// multiple of APPSIZE.
	private boolean isPage; 
	private final String JSONTXT = "json.txt";
	private final static String HOTAPP = "hotapp";
	private final static String HOTURL = "https://m.shop.example/index/app?t=app&page=";
	private final static String NOHOTURL = "file:///android_asset/home/app.htm";
	// One-based page number, appended to the request URL and used in the cache file name.
	private int PAGE = 1;//当前页
	private final int APPSIZE = 15;//每页最多多少
	private ListClassifyTool lctool;
	// Index of the last visible row, where the footer counts as the row after the last item.
	private int visibleLastIndex = 0; //最后可见条目Index 
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_listview, container, false);
			list = new ArrayList<GameIndex>();
			lctool= new ListClassifyTool(getActivity());
		// 下面代码用于监听底部自动加载数据
			
		loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.load_more, null);// 获取底部加载视图
		load_progressbar = (LinearLayout) loadMoreView.findViewById(R.id.load_progressbar);// 获取用于加载的进度条和文本
		load_progressbar.setVisibility(View.VISIBLE);
		// onCreateView can run again on the same fragment instance, so paging restarts from page
		// 1.
		PAGE = 1;
		isPage = true;
		listView = (ListView) view.findViewById(R.id.listview_lv_data);
		// The footer is added before setAdapter, as older ListView versions require.
		listView.addFooterView(loadMoreView);// 加入底部视图
		myAdspter = new MyAdspter(getActivity(), list);
		listView.setAdapter(myAdspter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
			@Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
				int itemsLastIndex = myAdspter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
				// Example: with 15 items the footer sits at index 15, so lastIndex is 14 + 1 = 15,
				// and a load starts once scrolling stops with the footer visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
					loadMore();
				}
			}
		});
		
		huanc();// 加载网络或缓存数据
		return view;
	}

	/*
	 * 加载到JSON后，用handler设置适配器，然后重新加载数据
	 */
	Handler getSDhandler = new Handler(){
		// Rebinds the list view to the list filled by getSDJSON, then starts a fresh empty list
		// and reloads through huanc.
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			myAdspter = new MyAdspter(getActivity(), list);
			listView.setAdapter(myAdspter);
			list = new ArrayList<GameIndex>();
			huanc();
		}
		
	};
	
	// Reads the bundled JSON off the main thread and hands the result to getSDhandler through the
	// shared list field.
	public void getSDJSON(){
		new Thread(){
			public void run(){
				list = lctool.getJson(true,HOTAPP);
				Message msg = new Message();
				getSDhandler.sendMessage(msg);
			}
		}.start();
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// The result may be null or empty when no source produced data; either way nothing is
			// appended.
			List<GameIndex> listlight = (List<GameIndex>) msg.obj;
			if(listlight!=null)if(listlight.size() > 0)
				list.addAll(listlight);
			if (myAdspter == null) {
				myAdspter = new MyAdspter(getActivity(), list);
				listView.setAdapter(myAdspter);
				} else {
				myAdspter.notifyDataSetChanged();
				}
			if(list!=null&&list.size()!=0){
				// Example: with APPSIZE 15, a first page of 15 gives 15 % 15 == 0, so paging
				// continues; a second page of 7 gives 22, so paging stops.
				if((list.size()%APPSIZE==0)){
				   isPage = true;
				 }else {
					 isPage = false;
				 }
			}else isPage = false;
			// The footer progress is hidden whether or not data arrived.
			load_progressbar.setVisibility(View.INVISIBLE);
		}
	};
	
	/*
	 * 有网络时从网络加载，否则从缓存文件或离线数据里面加载
	 */
	public void huanc(){
		new Thread(){
			public void run(){
				List<GameIndex> listlight = new ArrayList<GameIndex>();
				// Any nonzero network type counts as online, so the network is tried first. The
				// page's cache file is used only when offline, and the bundled JSON only when
				// offline, without a cache file and with an empty list. Otherwise an empty result
				// is posted.
				if(isWifiActive(view.getContext())!=0){//有网络
					listlight = lctool.getGameContent(HOTURL+PAGE,HOTAPP,PAGE);
				}
				else if(getFile().exists()){
					listlight = lctool.getFileJson(true,HOTAPP,getFile());
				}
				else if(list.size()<1){
					listlight = lctool.getJson(true,HOTAPP);
				}
		        Message msg = new Message();
		        msg.obj = listlight;
		        handler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * 得到当前页的缓存文件
	 */
	private File getFile() {
		// Example: for PAGE 2 the path is cacheDir/json/hotapp2json.txt.
		File file = new File(view.getContext().getCacheDir().getAbsolutePath() + File.separator + "json"+ File.separator + HOTAPP+PAGE + this.JSONTXT);
		return file;
	}
	
	public void loadMore() {
		// isPage is false while a page loads and, once a short page has arrived, stays false, so
		// no further page is requested.
		if(isPage){
			load_progressbar.setVisibility(View.VISIBLE);// 显示加载条与文本
			// PAGE is advanced before huanc so both the request URL and the cache file refer to
			// the new page.
			PAGE++;
			isPage = false;
			huanc();
		}
	}
	
	
	
	// Keeps the list it was given rather than a copy, so appending to that list and calling
	// notifyDataSetChanged shows the new rows.
	public class MyAdspter extends BaseAdapter{
		private Context context; // 运行上下文
		private List<GameIndex> data; // 信息集合
		private LayoutInflater layoutInflater;
		int count=10;
		
		ImageCache imageCache;
		
		public MyAdspter(Context context, List<GameIndex> list) {
			// 更新数据集合
			this.context = context;
			data = list;
			this.layoutInflater = LayoutInflater.from(context);
			 imageCache = ImageCache.getInstance(this.context);
		}
		@Override
		public int getCount() {
			return data.size();// 返回数组的长度
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * View holder stored in the row's tag so recycled rows skip the findViewById lookups.
		 */
		public final class Zujian {
			public ImageView image;
			public TextView title;
			public TextView info;
			public TextView time;
			public TextView path;
			public Button gamebutton1;
			public TextView infosize;
		}

		@Override
		@SuppressLint({ "NewApi", "ResourceAsColor" })
		
		public View getView(final int position, View convertView, ViewGroup parent) {
			Zujian zujian = null;
			if(convertView==null){				
				zujian = new Zujian();
				convertView = layoutInflater.inflate(R.layout.lay3_game,null);
				zujian.image = (ImageView) convertView.findViewById(R.id.gameImage1);
				zujian.title = (TextView) convertView.findViewById(R.id.gametextV1);
				zujian.info = (TextView) convertView.findViewById(R.id.gametextV2);
				zujian.time = (TextView) convertView.findViewById(R.id.gametexttime);
				zujian.path = (TextView) convertView.findViewById(R.id.gametextpath);
				zujian.gamebutton1 = (Button) convertView.findViewById(R.id.gamebutton1);
				convertView.setTag(zujian);
			}else{
				zujian = (Zujian) convertView.getTag();
			}

			// Every field is rebound on each call because a recycled row still shows the previous
			// item; the default drawable is shown until the icon loads.
			imageCache.displayImage(zujian.image, data.get(position).icon,R.drawable.fav_icn_default_toolbar);
			zujian.title.setText(data.get(position).name);
			zujian.info.setText(data.get(position).version);
			zujian.time.setText(data.get(position).size);
			zujian.path.setTextColor(context.getResources().getColor(R.color.text_brownred));
			zujian.path.setText(data.get(position).body);
			// A new listener is set on each bind so a click uses this row's position, not the one
			// the recycled view first had.
			zujian.gamebutton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

						// The host activity is cast to MainActivity, so the cast fails with a
						// ClassCastException under any other activity.
						String url = data.get(position).download; 
						((MainActivity) getActivity()).doDownloadStart(url, null, null, null, 0L);

				}
			});
			
			
			return convertView;
		}

	}
    /*
     * 判断当前网络类型：
     * WIFI已连接返回1，移动网络返回2，无网络返回0
     * */
    public int isWifiActive(Context icontext) {
    	// Starts at 0 and stays there when there is no connectivity service or no active network.
    	int targetNetworkType = 0;
        Context context = icontext.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
                	targetNetworkType = 1;
                }
                if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                	targetNetworkType = 2;
                }
            }
        }
        return targetNetworkType;
    }
	
}
