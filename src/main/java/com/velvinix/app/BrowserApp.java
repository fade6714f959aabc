package com.velvinix.app;

import android.app.Application;

/**
 * The application: builds the Dagger component that injects the activities.
 */
public class BrowserApp extends Application {

    private static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }
}
