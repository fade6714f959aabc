/*
 * Starts NoHttp and OkGo with one context; OkGo gets the application context cast to Application.
 */
package com.velvinix.p;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.yolanda.nohttp.NoHttp;

/**
 * Starts the HTTP libraries the app uses.
 */
public class AppInitializer {

    public static void init(Context context) {
        NoHttp.initialize(context);
        OkGo.init((Application) context.getApplicationContext());
    }
}
