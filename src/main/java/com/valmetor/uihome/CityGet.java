/*
 * Obtains the device's city from the Baidu location client and passes it to a weather lookup. The
 * constructor registers the listener and sets GPS, address results and a 4000 ms polling interval.
 * startLocationClient must be called for requests to begin. On the first fix that carries a city,
 * the listener stops the client and creates a WeatherGet with the context, city and fragment.
 */
package com.valmetor.uihome;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class CityGet {
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private String loc = null;
	/**
	 * Stays null until a fix with a city arrives.
	 */
	public String city=null;
	private Context mContext;
	private HomeFragment1 myFragment;
	
	protected CityGet(Context context,HomeFragment1 myFragment) {
		mContext = context;
		this.myFragment = myFragment;
		// 定位初始化
		mLocationClient = new LocationClient(mContext.getApplicationContext());
		// The listener is registered before start, so the first result is delivered to it.
		mLocationClient.registerLocationListener(myListener); // 注册定位监听并设置定位参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(4000);// 设置发起定位请求的间隔时间为4000ms
		option.setPriority(2);
		mLocationClient.setLocOption(option);
		Log.v("1111-------------------", "1111-------------这里可以进来吗");
	}

	public void startLocationClient() {

		mLocationClient.start();
		// 调用 LocationClient的start()方法，便可发起定位请求
		mLocationClient.requestLocation();

	}

	public void stopListener() {
		mLocationClient.stop();
	}

	// 定位回调监听
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null && location.getCity() != null) {
				// Stopping on the first fix with a city means one WeatherGet per start.
				stopListener();
				StringBuffer sb = new StringBuffer(128);
				sb.append(location.getCity());
				loc = sb.toString().trim();
				city=loc;
				// The WeatherGet instance is not kept; the context, city and fragment are handed
				// to it.
				new WeatherGet(mContext, city, myFragment);

			} else {
				// city stays unchanged, no weather lookup is started and the client keeps asking.
				loc = "无法定位";
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {

		}
	}
}
