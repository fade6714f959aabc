/*
 * Builds a ViewPager of up to three fragments, chosen by the applanguage string, and a row of dots
 * that follows the selected page. onCreateView runs init, initViewPager and initDot in that order,
 * because the pager uses the fragments that init creates and the dots are counted from
 * fragmentsList. back() returns the pager to the middle page, and isWifiActive reports the network
 * type.
 */
package com.valmetor.uihome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvinix.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MyMainFragment extends Fragment {
	/**
	 * Holds up to three pages, with homePage in the middle slot.
	 */
	public ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentsList;
	public Fragment homePage;
	public Fragment appsPage;
	public Fragment gamesPage;

	ImageView[] dots;
	int currentIndex = 0;
	ImageView dot;
	LinearLayout viewGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_search_main, container,
				false);
		mPager = (ViewPager) view.findViewById(R.id.vPager);
		init();
		initViewPager();
		initDot(view);
		
		
		
		return view;
	}

	/**
	 * The English build creates only homePage. appsPage and gamesPage stay null, which leaves the pager
	 * with a single page.
	 */
	private void init() {	
		if(getActivity().getResources().getString(R.string.applanguage).equalsIgnoreCase("English")){
			homePage = new HomeFragmentEnglish();
		}else{
			
		homePage = new HomeFragment1(this);
		appsPage = new AppListContent();
		gamesPage = new GameListContent();
		}
		
	}

	/**
	 * Acts only in the non-English build, and only when the pager is away from page 1 and has more
	 * than one page.
	 */
	public void back() {
		if(!getActivity().getResources().getString(R.string.applanguage).equalsIgnoreCase("English")){
		if (mPager.getCurrentItem() != 1)
			if (mPager.getAdapter().getCount() > 1)
				mPager.setCurrentItem(1);
		
		}
	}

	/**
	 * Adding appsPage, homePage, gamesPage in this order puts homePage at index 1. That is why the pager
	 * opens on page 1, and only when a second page exists.
	 */
	private void initViewPager() {
		fragmentsList = new ArrayList<Fragment>();
	
		if (appsPage != null)
			fragmentsList.add(appsPage);
		if (homePage != null)
			fragmentsList.add(homePage);
		if (gamesPage != null)
			fragmentsList.add(gamesPage);
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),
				fragmentsList));
		if (mPager.getAdapter().getCount() > 1)
			mPager.setCurrentItem(1);
		
		// With at most three pages, a limit of 3 keeps every loaded page alive instead of
		// recreating it on swipe.
		mPager.setOffscreenPageLimit(3);
		// 设置ViewPager两个页面之间的距离
		mPager.setPageMargin(getResources().getDimensionPixelOffset(
				R.dimen.activity_horizontal_margin));
		
		// Only the non-English build has more than one page and a dots array, so the English build
		// never reaches onPageSelected with dots still null.
		if (mPager.getAdapter().getCount() > 1)
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 页面滚动时调用
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// 页面跳转完后调用
			@Override
			public void onPageSelected(int arg0) {

				// Marks the selected dot dotc and all others dotn; for example arg0 = 2 leaves
				// dots 0 and 1 dotn and dot 2 dotc.
				for (int i = 0; i < dots.length; i++) {
					dots[arg0].setBackgroundResource(R.drawable.dotc);
					if (arg0 != i) {
						dots[i].setBackgroundResource(R.drawable.dotn);
					}
				}

			}

			// 页面滚动状态发生改变时调用
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void initDot(View v) {
		if(!getActivity().getResources().getString(R.string.applanguage).equalsIgnoreCase("English")){
		viewGroup = (LinearLayout) v.findViewById(R.id.vPagerViewGround);
		// One dot per fragment; dot 1 starts selected to match setCurrentItem(1) in initViewPager.
		dots = new ImageView[fragmentsList.size()];
		// Sizes and margins are raw pixels, not dp.
		LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(40, 40);
		vl.setMargins(4, 3, 4, 3);
		// 循环取得小点图片
		for (int i = 0; i < fragmentsList.size(); i++) {
			dot = new ImageView(this.getActivity());
			dot.setLayoutParams(vl);

			dots[i] = dot;
			dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
			if (i == 1) {
				dots[i].setBackgroundResource(R.drawable.dotc);// 选中状态
			} else {
				dots[i].setBackgroundResource(R.drawable.dotn);// 未选中状态
			}
			viewGroup.addView(dots[i]);// 加入小点的LinearLayout

		}
		}
	}

	/**
	 * 当前网络类型：0 无网络，1 已连接的WIFI，2 移动网络
	 */
	public int isWifiActive(Context ctx) {
		int flag = 0;
		ConnectivityManager mConnectivity = (ConnectivityManager) ctx
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (mConnectivity == null) {
			return flag;
		}
		NetworkInfo info = mConnectivity.getActiveNetworkInfo();
		if (info == null) {
			return flag;
		}
		// A Wi-Fi network that is not connected leaves 0, while a mobile network gives 2 without
		// checking isConnected.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			if (info.isConnected()) {
				flag = 1;// wifi
			}
		}
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE)
				flag = 2;// 网络

		}
		return flag;
	}

}
