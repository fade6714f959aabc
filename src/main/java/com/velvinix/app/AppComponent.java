/*
 * Singleton-scoped Dagger component built from AppModule that fills the injected fields of the
 * collect editor and the reading activity.
 */
package com.velvinix.app;

import javax.inject.Singleton;

import com.velvinix.activity.CollectEditActivity;
import com.velvinix.activity.ReadingActivity;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(CollectEditActivity activity);

    void inject(ReadingActivity activity);
}
