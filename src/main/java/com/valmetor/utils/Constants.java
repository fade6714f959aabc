package com.valmetor.utils;

import android.content.Context;

/**
 * The home's search URLs, each with %s where the URL-encoded word goes. Empty until
 * initializeConstantsURL gives them the list from raw/appurl or the server.
 */
public class Constants {

	public static String URL_GOOGLE_MOBILE_VIEW = "";
	public static String URL_TAOBAO_MOBILE_VIEW = "";
	public static String URL_YOUKU_MOBILE_VIEW = "";
	public static String URL_BAIDU_MOBILE_VIEW = "";

	/**
	 * Takes the list in the order ListClassifyTool reads it (360, taobao, youku, baidu); the home
	 * keeps its first engine in URL_GOOGLE_MOBILE_VIEW.
	 */
	public static void initializeConstantsURL(Context context, String[] urls) {
		URL_GOOGLE_MOBILE_VIEW = urls[0];
		URL_TAOBAO_MOBILE_VIEW = urls[1];
		URL_YOUKU_MOBILE_VIEW = urls[2];
		URL_BAIDU_MOBILE_VIEW = urls[3];
	}

	/** The English home's one engine. */
	public static void initializeConstantsURL(Context context, String googleUrl) {
		URL_GOOGLE_MOBILE_VIEW = googleUrl;
	}
}
