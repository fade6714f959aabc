/*
 * Fetches weather for a city in the background and passes it to a HomeFragment1. The constructor
 * maps the name to a code with findId, builds the request URL and at once starts MyThread. The
 * thread reads the reply through WeatherTool, copies the values into the fragment and posts
 * message 0 to the fragment's handler.
 */
package com.valmetor.uihome;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class WeatherGet {
	Context mContext;
	private HomeFragment1 myFragment;
	private String cityUrl;
	private List cityId, cityInfo;
	private WeatherTool weatherInfo;
	private String city, webContent;
	private Button button1;

	public WeatherGet(Context context, String city, HomeFragment1 cfragment) {
		mContext = context;
		this.myFragment = cfragment;
		this.city = city;
		cityUrl = "http://www.weather.com.cn/data/cityinfo/" + findId(city)
				+ ".html";
		new MyThread().start();
	}

	class MyThread extends Thread {
		@Override
		public void run() {
			super.run();
			weatherInfo = new WeatherTool(mContext);
			
			
			webContent = weatherInfo.getWebContent(cityUrl);
			
			
			Message msg = new Message();
			msg.what = 0x00;
			myFragment.str1 = weatherInfo.getCity();
			myFragment.str2 = weatherInfo.getTemp1();
			myFragment.str3 = weatherInfo.getTemp2();
			myFragment.str4 = weatherInfo.getWeather();
			// The fields are assigned before the message is posted; with an empty or null city no
			// message is sent.
			if (myFragment.str1 != null && !myFragment.str1.equals(""))
			{
				
				myFragment.handler.sendMessage(msg);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		}

	};
	
	private String findId(String cityname){
		
		String sCode = null;
		if (cityname == null || "".equals(cityname)){
			return sCode;
		}
		
		// Text from the first '市' on is dropped, so a name ending in it matches the bare name in
		// the file.
		if(cityname.indexOf("市")!=-1)
			cityname = cityname.substring(0, cityname.indexOf("市"));
		
		try {
			InputStreamReader inputReader = new InputStreamReader(mContext.getResources().getAssets().open("citycode.txt"));
	    	BufferedReader  bufReader = new BufferedReader(inputReader );
	        String line="";
	        
	        // each line of citycode.txt has the form id=cityname
	        while((line = bufReader.readLine()) != null) 
	        {	
	        	String[] t = line.split("=");
	        	// Lines without exactly two parts or with an empty name are skipped; the first
	        	// match wins, e.g. '12=Foo' gives '12' for Foo.
	        	if (t.length != 2 || t[1] == null || "".equals(t[1]))
	        		continue;
	        	if(cityname.equals(t[1]))
	        	{
	        		sCode = t[0];
	        		break;
	        	}
	        }
	        bufReader.close();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return sCode;
		
	}
	
	
	

}
