package com.valmetor.uihome;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a city's weather page ({"weatherinfo":{"city","temp1","temp2","weather",...}}) and keeps
 * what it read. The getters return null when the fetch or the parse failed.
 */
public class WeatherTool {
	private Context mContext;
	private String city, temp1, temp2, weather;

	public WeatherTool(Context context) {
		mContext = context;
	}

	/** Returns the page body, or null when it could not be fetched. */
	public String getWebContent(String url) {
		String content = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
				content = builder.toString();
				JSONObject info = new JSONObject(content).getJSONObject("weatherinfo");
				city = info.getString("city");
				temp1 = info.getString("temp1");
				temp2 = info.getString("temp2");
				weather = info.getString("weather");
			}
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}

	public String getCity() {
		return city;
	}

	public String getTemp1() {
		return temp1;
	}

	public String getTemp2() {
		return temp2;
	}

	public String getWeather() {
		return weather;
	}
}
