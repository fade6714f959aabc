package com.velvinix.e;

/**
 * The app's own server URLs.
 */
public class ApiConfig {

    public static String splashConfigUrl = "http://m.news-host.example/index/splash";

    public static String defaultSplashUrl = "http://m.news-host.example/index/clinterface";
}
