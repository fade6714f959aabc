/*
 * Supplies the app's Dagger dependencies, built on the application context.
 */
package com.velvinix.app;

import android.content.Context;

import javax.inject.Singleton;

import com.velvinix.n.ReadingSettings;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Only the application context is kept, so the singleton ReadingSettings is built on it
        // and not on whichever activity created the module.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    ReadingSettings provideReadingSettings() {
        return new ReadingSettings(context);
    }
}
