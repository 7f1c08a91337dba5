/*
 * Keeps the running Application in a static field for code that has no context of its own; it is
 * set in onCreate and is null before that.
 */
package com.hc.friendtrack;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context that the utils use.
 */
public class App extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
